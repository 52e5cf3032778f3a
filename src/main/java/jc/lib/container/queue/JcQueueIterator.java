/*
 * Walks a chain of JcQueueNode links. The node given at construction is never returned itself,
 * because next first steps to the following node and then returns that node's item.
 */
package jc.lib.container.queue;

import java.util.Iterator;

public class JcQueueIterator<T> implements Iterator<T> {
	private JcQueueNode<T> mLink;

	JcQueueIterator(JcQueueNode<T> pLink) {
		mLink = pLink;
	}
	/**
	 * The copy starts at the same position as the other iterator and then moves on its own.
	 */
	public JcQueueIterator (final JcQueueIterator<T> pOther) {
		mLink = pOther.mLink;
	}
	@Override
	public boolean hasNext() {
		if (mLink.next != null)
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
		// Removal through the iterator is not supported and always throws.
		throw new IllegalAccessError("Not implemented!");
	}
}
