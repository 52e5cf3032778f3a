/*
 * Walks JcDEQueNode links forward and returns each following node's item.
 */
package jc.lib.container.collection;

import java.util.Iterator;

class JcDEQueIterator <T> implements Iterator <T>{
	private JcDEQueNode <T> mLink;

	public JcDEQueIterator(JcDEQueNode <T> pLink) {
		mLink = pLink;
	}

	@Override
	public boolean hasNext() {
		// True only when a node two links ahead exists, so a last node whose next is null is never
		// returned.
		if (mLink.next.next != null)
			return true;
		return false;
	}

	@Override
	public T next() {
		mLink = mLink.next;
		return mLink.item;
	}

	@Override
	public void remove() {
		throw new IllegalAccessError("Not implemented!");
	}

}
