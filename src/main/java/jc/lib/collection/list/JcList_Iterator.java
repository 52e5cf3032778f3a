/*
 * Walks a JcIList in both directions as a ListIterator and an Enumeration. An mIndex of -1 means
 * there is no position yet, so forward calls start at 0 and backward calls start at the item
 * count. mLastIndex holds the index last returned, which remove and set act on; remove and add
 * reset it to -1.
 */
package jc.lib.collection.list;

import java.util.Enumeration;
import java.util.ListIterator;

public class JcList_Iterator<T> implements ListIterator<T>, Enumeration<T> {
	private final JcIList<T> mList;
	private int mIndex = -1;
	private int mLastIndex = -1;

	JcList_Iterator(final JcIList<T> pParent) {
		mList = pParent;
	}
	void setIndex(final int pIndex) {
		mIndex = pIndex;
	}
	/**
	 * With 3 items and no position, previous() starts here at 3 and returns item 2.
	 */
	private int getPseudoIndex(final boolean pReverse) {
		if (mIndex != -1) return mIndex;
		return pReverse ? mList.getItemCount() : 0;
	}
	//////////////////////////////
	/////// Interface ///////////
	////////////////////////////


	@Override public boolean hasNext() {
		if (getPseudoIndex(false) < mList.getItemCount())
			return true;
		return false;
	}
	@Override public T next() {
		mIndex = getPseudoIndex(false);
		mLastIndex = mIndex;
		return mList.getItem(mIndex++);
	}
	@Override
	public int nextIndex() {
		return getPseudoIndex(false);
	}
	@Override
	public boolean hasPrevious() {
		if (getPseudoIndex(true) > 0)
			return true;
		return false;
	}
	@Override
	public T previous() {
		mIndex = getPseudoIndex(true);
		mLastIndex = mIndex - 1;
		return mList.getItem(--mIndex);
	}
	@Override
	public int previousIndex() {
		return getPseudoIndex(true)-1;
	}
	@Override
	public void remove() {
		mList.removeItem(mLastIndex);
		// Removing an item before the cursor shifts later items left, so the cursor follows them;
		// after previous(), mLastIndex equals mIndex and nothing moves.
		if (mLastIndex < mIndex) --mIndex;
		mLastIndex = -1;
	}
	@Override
	public void set(final T pE) {
		mList.setItem(mLastIndex, pE);
	}
	@Override
	public void add(final T pE) {
		mIndex = getPseudoIndex(false);
		mList.addItem(mIndex++, pE);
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
	public static void main(final String[] args) {
		final JcList<String> l = new JcList<>();
		l.addItem("a");
		l.addItem("c");
		l.addItem("b");
		testList(l);
		testList(new JcList<>());
		final JcList<String> l2 = new JcList<>();
		l2.addItem("xXx");
		testList(l2);
		System.out.println("Done.");
	}
	private static void testList(final JcList<String> pList) {
		System.out.println("JcList_Iterator.testList("+pList+")");
		for(var s : pList)
			System.out.println("f: "+s);
		// A fresh iterator has no position, so the backward loop starts from the last item.
		final var iter = pList.getIterator();
		while(iter.hasPrevious())
			System.out.println("r: "+iter.previous());
	}
}
