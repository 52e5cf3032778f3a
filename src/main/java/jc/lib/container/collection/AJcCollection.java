/*
 * Base for observable collections: listeners sit in a queue, and each notify method passes this
 * collection, the item and an ADDED, REMOVED or CHANGED kind to every listener. It also has array
 * conversion and slow helpers for index lookup and bulk adding that go through the iterator.
 */
package jc.lib.container.collection;

import java.lang.reflect.Array;

import jc.lib.container.queue.JcQueue;

/**
 * Base collection that notifies registered listeners about added, removed and changed items.
 */
public abstract class AJcCollection<T> implements IJcCollection<T>, IJcObservable<T> {
	protected final JcQueue<IJcCollectionListener<T>>	mListenerList	= new JcQueue<>();
	private final boolean								mImmutable		= false;
	protected boolean									mSilent			= false;

	@Override
	public <U extends Object> U[] toArray(final Class<U> pClassInArray) {
		// The array is sized to getItemCount before it is passed to the Collection toArray(U[])
		// method, so that method can fill it in place.
		final U[] ret = (U[]) Array.newInstance(pClassInArray, getItemCount());
		return toArray(ret);
	}

	@Override
	public final void addListener(final IJcCollectionListener<T> pListener) {
		mListenerList.addItem(pListener);
	}

	@Override
	public final void removeListener(final IJcCollectionListener<T> pListener) {
		mListenerList.removeItem(pListener);
	}

	public final void notify_added(final T pItem) {
		// Listeners are called in queue order, and each receives this collection as the source of
		// the change.
		for (final IJcCollectionListener<T> c : mListenerList)
			c.iJcCollection_changed(this, pItem, EJcListItemChange.ADDED);
	}

	public final void notify_removed(final T pItem) {
		for (final IJcCollectionListener<T> c : mListenerList)
			c.iJcCollection_changed(this, pItem, EJcListItemChange.REMOVED);
	}

	public final void notify_changed(final T pItem) {
		for (final IJcCollectionListener<T> c : mListenerList)
			c.iJcCollection_changed(this, pItem, EJcListItemChange.CHANGED);
	}

	protected final void tryModify() {}

	/** straight forward get by iterator, very ressource hungry */
	@Deprecated
	protected final T get_slow(final int pIndex) {
		if (pIndex < 0 || pIndex >= size()) throw new ArrayIndexOutOfBoundsException();

		int counter = 0;
		// Counts from the first item on every call, so index 2 returns the third item after three
		// steps, and the cost grows with the index.
		for (final T x : this)
			if (counter++ == pIndex) return x;
		return null;
	}

	@Deprecated
	protected final boolean add_slow(final T[] pItems) {
		// A null or empty array returns false and adds nothing; otherwise each element is passed
		// to add in array order, and the result is true whatever add returned.
		if (pItems == null || pItems.length < 1) return false;
		for (int c = 0; c < pItems.length; c++)
			add(pItems[c]);
		return true;
	}
}
