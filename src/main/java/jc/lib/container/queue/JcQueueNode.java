/*
 * Holds one item fixed at construction and a next link that can be reassigned; chains of these
 * nodes are what JcQueueIterator walks.
 */
package jc.lib.container.queue;

import java.io.Serializable;

/**
 * pseudo verlinkter Knoten der Liste
 */
class JcQueueNode <T> implements Serializable {
	private static final long serialVersionUID = 7620866139885267455L;
	final T item;
	JcQueueNode<T> next = null;

	public JcQueueNode(final T pItem) {
		item = pItem;
	}
}
