/*
 * Set that keeps its elements in a JcList and enforces uniqueness by checking containsItem before
 * each addItem; queries, removal, size and iteration are all delegated to that list.
 */
package jc.lib.collection.set;

import java.io.Serializable;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;

import jc.lib.collection.list.JcList;

public class JcArraySet<T> extends AbstractSet<T> implements Cloneable, Serializable {
	private static final long serialVersionUID = -1195199815810073337L;
	private final JcList<T>   mItems           = new JcList<>();

	@Override
	public boolean add(T pItem) {
		if (mItems.containsItem(pItem))
			return false;
		return mItems.addItem(pItem);
	}

	@Override
	public boolean addAll(Collection<? extends T> pCollection) {
		boolean done = false;
		// The non-short-circuit |= lets every item be attempted, and the result is true if at
		// least one item was new.
		for (T item : pCollection)
			done |= add(item);
		return done;
	}

	@Override
	public boolean contains(Object pObject) {
		return mItems.containsItem(pObject);
	}

	@Override
	public boolean containsAll(Collection<?> pCollection) {
		return mItems.containsItems(pCollection);
	}

	@Override
	public boolean remove(Object pObject) {
		// Success is reported only when removeItem hands back a non-null item.
		T item = mItems.removeItem(pObject);
		if (item != null)
			return true;
		return false;
	}

	@Override
	public Iterator<T> iterator() {
		return mItems.iterator();
	}

	@Override
	public int size() {
		return mItems.getItemCount();
	}

	@Override
	public void clear() {
		mItems.removeAllItems();
	}

	@Override
	public boolean isEmpty() {
		return mItems.isEmpty();
	}
}
