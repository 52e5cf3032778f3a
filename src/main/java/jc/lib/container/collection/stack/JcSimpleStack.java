/*
 * Last-in-first-out stack on top of the inherited array list: pushItem appends through addItem,
 * and popItem returns the item at the decremented count.
 */
package jc.lib.container.collection.stack;

import jc.lib.collection.list.JcSimpleArrayList;

public class JcSimpleStack<T> extends JcSimpleArrayList<T> {
	public JcSimpleStack() {
		super(); }

	public JcSimpleStack(final int pInitialSize) {
		super(pInitialSize); }

	public void pushItem(final T pItem) {
		addItem(pItem);
	}

	public T popItem() {
		return mItems[--mItemCount];
	}
}
