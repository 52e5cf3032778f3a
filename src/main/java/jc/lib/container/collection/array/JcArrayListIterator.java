package jc.lib.container.collection.array;

import java.util.Enumeration;
import java.util.ListIterator;

public class JcArrayListIterator<T> implements ListIterator<T>, Enumeration<T>
{
	private final JcArrayList<T>	mParent;
	private int						mIndex;
	private int						mLastIndex	= -1;

	JcArrayListIterator(JcArrayList<T> pParent, int pStartIndex) {
		// NOTE must be in package, dont make public. Instead use JcArrayList.getIterator();
		mParent = pParent;
		mIndex = pStartIndex;
	}

	@Override
	public boolean hasNext() {
		// Return true if the iterator has more elements when traversing the list in the forward direction. (In other words, returns true if next would return an element rather than throwing an exception.)
		if (mParent.getItemCount() > mIndex)
			return true;
		return false;
	}

	@Override
	public T next() {
		mLastIndex = mIndex;
		return mParent.get(mIndex++);
	}

	@Override
	public boolean hasPrevious() {
		if (mIndex > 0)
			return true;
		return false; // mIndex == 0
	}

	@Override
	public T previous() {
		mLastIndex = --mIndex;
		return mParent.get(mIndex);
	}

	@Override
	public int nextIndex() {
		return mIndex;
	}

	@Override
	public int previousIndex() {
		return mIndex - 1;
	}

	@Override
	public void remove() {
		mParent.remove(mLastIndex);
		if (mLastIndex < mIndex) --mIndex;
		mLastIndex = -1;
	}

	@Override
	public void set(T pE) {
		mParent.set(mLastIndex, pE);
	}

	@Override
	public void add(T pE) {
		mParent.add(mIndex++, pE);
		mLastIndex = -1;
	}

	@Override
	public boolean hasMoreElements() {
		return hasNext();
	}

	@Override
	public T nextElement() {
		return next();
	}
}
