/*
 * Stores values under int keys in two parallel arrays laid out as a binary heap, where index i has
 * its children at 2i+1 and 2i+2. addItem grows the arrays when full, writes at mCount and sifts
 * up. popKey and popValue read the root; pop then moves the last entry to the root and sifts down.
 * Keys and values are always swapped and copied together, so they stay paired. The iterator
 * consumes entries by popping.
 */
package jc.lib.container.collection.set;

import java.util.Iterator;

import jc.lib.exception.notimplemented.JcNotImplementedMethodException;

public final class JcHeap_IntKey<T> implements Iterable<T> {
	private int[] mKeys;
	private T[] mValues;
	private final class JcHeap_IntKey_Iterator implements Iterator<T> {

		private final JcHeap_IntKey<T> mList;

		protected JcHeap_IntKey_Iterator(JcHeap_IntKey<T> pList) {
			mList = pList;
		}

		@Override
		public boolean hasNext() {
			if (mList.getItemCount() > 0)
				return true;
			return false;
		}

		@Override
		public T next() {
			// Each step removes the root, so iterating empties the heap.
			return mList.popValue();
		}

		@Override
		public void remove() {
			throw new JcNotImplementedMethodException();
		}
	}

	/**
	 * Number of stored entries; slots at and beyond this index in both arrays hold nothing live.
	 */
	private int mCount = 0;

	public JcHeap_IntKey() {
		this(50);
	}
	@SuppressWarnings("unchecked")
	public JcHeap_IntKey(int pStartCapacity) {
		mKeys = new int[pStartCapacity];
		mValues = (T[]) new Object[pStartCapacity];
	}

	public void addItem(int pKey, T pItem) {
		checkResize();

		// The new entry takes the first free slot, then sortUp moves it toward the root while its
		// parent's key is not smaller.
		final int currentIndex = mCount;
		mKeys[currentIndex] = pKey;
		mValues[currentIndex] = pItem;
		mCount++;
		sortUp(currentIndex);
	}

	/**
	 * The heap must not be empty: on empty, pop drops mCount to -1 and indexing at -1 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public int popKey() {
		final int ret = mKeys[0];
		pop();
		return ret;
	}
	public T popValue() {
		final T ret = mValues[0];
		pop();
		return ret;
	}

	public boolean isEmpty() {
		if (mCount == 0)
			return true;
		return false;
	}

	public int getItemCount() {
		System.out.println("CAP: " + mValues.length);
		return mCount;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();

		int height = mCount < 1 ? mCount : (int) (Math.log(mCount) / Math.log(2));
		sb.append("count=" + mCount + " height=" + height);
		int next = 1;

		for (int c = 0; c < mCount; c++) {

			// A new row starts when c is 0, 1, 3, 7 and so on, so the rows hold 1, 2 and 4 keys,
			// each indented one tab less than the row above.
			if (c + 2 > next) {
				sb.append("\n");
				for (int d = 0; d < height; d++)
					sb.append("\t");
				height--;
				next *= 2;
			}

			sb.append("<" + mKeys[c] + ">\t");

		}

		return sb.toString();
	}

	private void sortUp(int pIndex) {
		int currentIndex = pIndex;
		while (true) {
			// Integer division truncates toward zero, so at the root (0-1)/2 is 0 and the next
			// check ends the loop.
			final int parentIndex = (currentIndex - 1) / 2;
			if (currentIndex == parentIndex) return;
			if (mKeys[parentIndex] < mKeys[currentIndex]) return;
			swap(currentIndex, parentIndex);
			currentIndex = parentIndex;
		}
	}

	private void sortDown() {
		int currentIndex = 0;
		while (true) {
			final int rChildIndex = 2 * currentIndex + 2;
			if (rChildIndex < mCount && mKeys[currentIndex] > mKeys[rChildIndex]) {
				swap(rChildIndex, currentIndex);
				currentIndex = rChildIndex;
				sortDown();
			} else {
				final int lChildIndex = 2 * currentIndex + 1;
				if (lChildIndex < mCount && mKeys[currentIndex] > mKeys[lChildIndex]) {
					swap(lChildIndex, currentIndex);
					currentIndex = lChildIndex;
					sortDown();
				} else return;
			}
		}
	}

	private void swap(int pCurrentIndex, int pParentIndex) {
		final int tmpParentKey = mKeys[pParentIndex];
		mKeys[pParentIndex] = mKeys[pCurrentIndex];
		mKeys[pCurrentIndex] = tmpParentKey;
		final T tmpItem = mValues[pParentIndex];
		mValues[pParentIndex] = mValues[pCurrentIndex];
		mValues[pCurrentIndex] = tmpItem;
	}

	private void pop() {
		mCount--;
		// The last entry fills the root, and sortDown then pushes it down.
		mKeys[0] = mKeys[mCount];
		mValues[0] = mValues[mCount];
		sortDown();
	}

	@SuppressWarnings("unchecked")
	private void checkResize() {
		if (mCount >= mValues.length) {
			// Adds 10 and then doubles, so a capacity of 50 becomes 120 and a capacity of 0
			// becomes 20.
			final int newSize = (mValues.length + 10) * 2;
			{
				final T[] tmp = (T[])new Object[newSize];
				if (mCount > 0)
					System.arraycopy(mValues, 0, tmp, 0, mCount);
				mValues = tmp;
			}
			{
				final int[] tmp = new int[newSize];
				if (mCount > 0)
					System.arraycopy(mKeys, 0, tmp, 0, mCount);
				mKeys = tmp;
			}

			System.out.println("Resized to " + newSize);
		}
	}

	@Override
	public Iterator<T> iterator() {
		return new JcHeap_IntKey_Iterator(this);
	}

}
