/*
 * List iterator walking the sentinel-bounded node chain of JcLinkedList. mCurrent is the node last
 * stepped onto and mIndex its position, starting at the head sentinel with -1; add and remove
 * throw.
 */
package jc.lib.container.collection;

import java.util.ListIterator;
import java.util.NoSuchElementException;

class JcLinkedListIterator<T> implements ListIterator<T> {
	/**
	 * Node last stepped onto; the head sentinel before the first next.
	 */
	private JcDEQueNode<T> mCurrent;
	private int mIndex;
	JcLinkedListIterator(JcDEQueNode<T> pFirst, int pIndex) {
		mCurrent = pFirst;
		mIndex   = pIndex;
	}

	@Override
	public void add(T pItem) {
		throw new IllegalStateException("No implemented yet!");
		
	}

	@Override
	public boolean hasNext() {
		// The tail sentinel is the only node whose next is null, so this tests that mCurrent.next
		// is a real item.
		if (mCurrent.next.next != null) return true;
		return false;
	}

	@Override
	public boolean hasPrevious() {
		if (mCurrent.prev!= null) return true;
		return false;
	}

	@Override
	public T next() {
		if (mCurrent == null) throw new NoSuchElementException();
		mIndex++;
		mCurrent = mCurrent.next;
		return mCurrent.item;
	}

	@Override
	public int nextIndex() {
		return mIndex+1;
	}

	@Override
	public T previous() {
		if (mCurrent.prev == null) throw new NoSuchElementException();
		// Returns the item at the current position, then steps back one node.
		final T ret = mCurrent.item;
		mIndex--;
		mCurrent = mCurrent.prev;
		return ret;
	}

	@Override
	public int previousIndex() {
		return mIndex;
	}

	@Override
	public void remove() {
		throw new IllegalStateException("No implemented yet!");
		
	}

	@Override
	public void set(T pItem) {
		mCurrent.setItem(pItem);
	}

}
