/*
 * Stores items in a growable array and hands them out by index or through a nested iterator that
 * also serves as an Enumeration. addItem appends at mItemCount and doubles the array when it is
 * full, so an initial size of 50 grows to 100 on the 51st add. The iterator reads the live list
 * through getItemCount and getItem, so items added during iteration are still reached.
 */
package jc.lib.collection.list;

import java.util.Enumeration;
import java.util.Iterator;

/** Für Fälle, wo AbstractList und ArrayList nicht mehr gut genug sind.
 * Perfekt um einfach immer weiter zu iterieren.
 */
public class JcSimpleArrayList<T> implements Iterable<T> {
	protected T[] mItems;
	/**
	 * Number of used slots; array positions from this index on hold either nothing or an item left
	 * from before a reset.
	 */
	protected int mItemCount = 0;

	public JcSimpleArrayList() {
		this(50);	//Initial size	 //NOTE: immer mindestent 1 anlegen sonst resizing error
	}
	public JcSimpleArrayList(final int pInitialSize) {
		resize(pInitialSize);
	}
	protected void resize(final int pNewSize) {
		@SuppressWarnings("unchecked")
		final
		T[] newArr = (T[]) new Object[pNewSize];
		if (mItems != null && mItems.length > 0) {
			final int minLen = Math.min(mItems.length, pNewSize);
			System.arraycopy(mItems, 0, newArr, 0, minLen);
		}
		mItems = newArr;
	}
	public void addItem(final T pItem) {
		if (mItemCount >= mItems.length) {resize(mItems.length*2);}
		mItems[mItemCount++] = pItem;
	}
	/**
	 * Only resets the count, so old references stay in the array until later adds overwrite them.
	 */
	public void removeAllItems() {
		mItemCount = 0;
	}
	public T getItem(final int pIndex) {
		return mItems[pIndex];
	}
	public int getItemCount() {
		return mItemCount;
	}



	// INTERFACE ===================================================================
	public static class JcSimpleArrayListIterator<T> implements Iterator<T>, Enumeration<T> {

		private final JcSimpleArrayList<T> mParent;
		private int mNextIndex = 0;

		JcSimpleArrayListIterator(final JcSimpleArrayList<T> pJcSimpleArrayList) {
			this.mParent = pJcSimpleArrayList;
		}

		@Override public boolean hasNext() {if(this.mNextIndex < this.mParent.getItemCount()) {return true;} else {return false;}}
		@Override public T next() {return this.mParent.getItem(this.mNextIndex++);}

		@Override public boolean 	hasMoreElements	() 	{return this.hasNext();}
		@Override public T 			nextElement		() 	{return this.next();}
	} // END class JcSimpleArrayListIterator

	@Override public JcSimpleArrayListIterator<T> iterator() {return new JcSimpleArrayListIterator<>(this);}
	// ===================================================================
}
