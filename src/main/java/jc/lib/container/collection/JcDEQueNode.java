/*
 * Node of a doubly linked chain that holds one item and its prev and next links.
 */
package jc.lib.container.collection;

public class JcDEQueNode<T> {
	T item;
	JcDEQueNode<T> prev = null;
	JcDEQueNode<T> next = null;

	public JcDEQueNode(T pItem) {
		item = pItem;
	}

	/** gets called on the obj which will be appended */
	void insertAfter(JcDEQueNode<T> pPrev) {
		JcDEQueNode<T> pNext = pPrev.next;
		pPrev.next = this;
		this.next = pNext;
		// When the node is inserted at the end of the chain, there is no successor to link back.
		if (pNext != null) {
			pNext.prev = this;
		}
		this.prev = pPrev;

	}

	/**
	 * Needs both neighbours to be non-null; this node keeps its own links.
	 */
	public void remove() {
		this.prev.next = this.next;
		this.next.prev = this.prev;
	}

	public void setItem(T pItem) {
		this.item = pItem;
	}

}
