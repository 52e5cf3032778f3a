/*
 * Wraps a JcList and raises events whenever a mutating call changes it, while read-only calls go
 * straight to the wrapped list. Each mutator first delegates to mList and only notifies when that
 * call reports a change: a true result or a non-null returned item. Adds and removes raise the
 * item-specific event first and then EVENT_ITEMS_CHANGED. Whole-list replacement raises only
 * EVENT_ITEMS_CHANGED. The three events are built in the main constructor, which every other
 * constructor chains to.
 */
package jc.lib.collection.list;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import jc.lib.collection.tuples.JcPair;
import jc.lib.lang.thread.event.JcEvent;

/** Observable list with events.
 *
 * @param <T>
 */
public class JcObservableList<T> implements JcIList<T> {

	/**
	 * Raised last on every notified mutation, so its listeners see the list after the added or
	 * removed event has already gone out; the payload is the list itself.
	 */
	public final JcEvent<JcObservableList<T>>	EVENT_ITEMS_CHANGED;
	/**
	 * Only addItem(T) and addItemUnique pass the actual item; the other add paths, including
	 * indexed adds, pass null.
	 */
	public final JcEvent<JcPair<JcObservableList<T>, T>>	EVENT_ITEM_ADDED;			// param2: null if multiple items are added
	public final JcEvent<JcPair<JcObservableList<T>, T>>	EVENT_ITEM_REMOVED;		// param2: null if multiple/all items are removed

	/**
	 * Stored exactly as passed in, not copied, so changes made directly on that JcList bypass this
	 * wrapper and raise no events.
	 */
	private final JcList<T> mList;

	//CONSTRUCTORS assuming null as default argument for all events =======================================================================================================

	public JcObservableList (final JcList<T> pList,
			 				 final JcEvent<JcObservableList<T>>			pEvChanged	,
			 				 final JcEvent<JcPair<JcObservableList<T>, T>>	pEvAdded	,
			 				 final JcEvent<JcPair<JcObservableList<T>, T>>	pEvRemoved	) {
		this.mList				= pList;

		// [hardcoded event default arguments]
		this.EVENT_ITEMS_CHANGED	= new JcEvent<>(pEvChanged	);
		this.EVENT_ITEM_ADDED		= new JcEvent<>(pEvAdded	);
		this.EVENT_ITEM_REMOVED		= new JcEvent<>(pEvRemoved	);
	}
	public JcObservableList (final JcObservableList<T> pOriginal,
							 final boolean pCopyListeners) {
		// The new instance wraps a fresh JcList built from the original's inner list rather than
		// the same list object. When pCopyListeners is false, each event constructor receives
		// null, just as the single-list constructor passes.
		this(
				new JcList<>(pOriginal.mList)							,
				((pCopyListeners) ? pOriginal.EVENT_ITEMS_CHANGED	: null	),
				((pCopyListeners) ? pOriginal.EVENT_ITEM_ADDED		: null	),
				((pCopyListeners) ? pOriginal.EVENT_ITEM_REMOVED	: null	)
			);
	}
	public JcObservableList(final JcList<T> pList) {
		this(pList, null, null, null);
	}
	public JcObservableList(final T[] pArray) {					this(new JcList<>(pArray));						}
	public JcObservableList (final Iterable<T> pItems) {		this(new JcList<>(pItems));						}
	public JcObservableList (final Collection<T> pItems) {		this(new JcList<>(pItems));						}
	public JcObservableList (final int pInitialSize) {			this(new JcList<>(pInitialSize));				}
	public JcObservableList() {		this(new JcList<>());											}
	// =====================================================================================================================================================================


	// INTERFACE =====
	@Override
	public boolean addItem(final T pItem) {
		// Delegate first and notify only on success, so an add the inner list rejects raises no
		// event.
		final boolean changed = this.mList.addItem(pItem);
		if (changed) {
			notify_added(pItem);
		}
		return changed;
	}
	@Override
	public boolean addItems(final T... pItems) {
		final boolean changed = this.mList.addItems(pItems);
		if (changed) {
			// Several items may have gone in, so the added event carries null instead of a single
			// item.
			notify_added(null);
		}
		return changed;
	}
	@Override
	public boolean addItems(Iterable<? extends T> pItems){
		final boolean changed = this.mList.addItems(pItems);
		if (changed) {
			notify_added(null);
		}
		return changed;
	}
	@Override
	public boolean setItems(final T... pItems){
		// Replacing the contents raises only the changed event, never added or removed.
		final boolean changed = this.mList.setItems(pItems);
		if (changed) {
			notify_changed();
		}
		return changed;
	}
	@Override
	public boolean setItems(final Iterable<? extends T> pItems){
		final boolean changed = this.mList.setItems(pItems);
		if (changed) {
			notify_changed();
		}
		return changed;
	}
	@Override
	public T removeItem(final Object pItem){
		final T item = this.mList.removeItem(pItem);
		// A null result from the inner list is read as nothing removed. Removing a stored null
		// therefore also raises no event.
		if (item != null) {
			notify_removed(item);
		}
		return item;
	}
	@Override
	public T removeItem(final T pItem, final boolean pCompletely){
		// Even when just one matching item is removed, the removed event carries null here; only
		// removeItem(Object) passes the item.
		final T changed = this.mList.removeItem(pItem, pCompletely);
		if (changed != null) {
			notify_removed(null);
		}
		return changed;
	}
	@Override
	public T removeItems(final T... pItems){
		final T changed = this.mList.removeItems(pItems);
		if (changed != null) {
			notify_removed(null);
		}
		return changed;
	}
	@Override
	public boolean removeItems(final Iterable<? extends T> pItems){
		final boolean changed = this.mList.removeItems(pItems);
		if (changed) {
			notify_removed(null);
		}
		return changed;
	}
	@Override
	public boolean removeAllItems(){
		// Clearing raises the removed event with null, followed by the changed event.
		final boolean changed = this.mList.removeAllItems();
		if (changed) {
			notify_removed(null);
		}
		return changed;
	}
	@Override
	public int getItemCount() {
		return this.mList.getItemCount();
	}

	@SuppressWarnings("unchecked")
	@Override
	public <U> U[] toArray(final U... pArray) {
		return this.mList.toArray(pArray);
	}
	@SuppressWarnings("unchecked")
	@Override
	public <U> U[] toArray(final Class<U> pClassInArray) {
		return this.mList.toArray(pClassInArray);
	}
	@Override
	public boolean isEmpty() {
		return this.mList.isEmpty();
	}
	// ===============

	private void notify_changed() {
		this.EVENT_ITEMS_CHANGED	.trigger(	this								);
	}
	private void notify_added(final T pItem) {
		// A new JcPair is built for every notification, pairing this wrapper (not mList) with the
		// item or null.
		this.EVENT_ITEM_ADDED		.trigger(	new JcPair<>(this, pItem)		);
		notify_changed();
	}
	private void notify_removed(final T pItem) {
		this.EVENT_ITEM_REMOVED		.trigger(	new JcPair<>(this, pItem)		);
		notify_changed();
	}
	@Override public void								setRemovalMode(JcListRemovalMode pRemovalMode) {		this.mList.setRemovalMode(pRemovalMode);							}
	@Override public JcListRemovalMode		getRemovalMode() {				return this.mList.getRemovalMode();				}
	@Override
	public JcList_Iterator<T> getIterator() {
		// Built over this wrapper rather than over mList, so iteration goes through the observable
		// list's own methods.
		return new JcList_Iterator<>(this);
	}

	//======================================================================================================================================================================
	@Override public boolean addItems(final Collection<? extends T> pItems)	{ final boolean changed = mList.addItems(pItems); if (changed) { notify_added(null); } return changed; }
	@Override public boolean addItems(final int pIndex, final Collection<? extends T> pItems)	{ final boolean changed = mList.addItems(pIndex, pItems); if (changed) { notify_added(null); } return changed; }
	@Override public boolean addItem(final int pIndex, final T pItem)	{ final boolean changed = mList.addItem(pIndex, pItem); if (changed) { notify_added(null); } return changed; }
	@Override public boolean setItems(final Collection<T> pItems)	{ final boolean changed = mList.setItems(pItems); if (changed) { notify_changed(); } return changed; }
	@Override public T setItem(final int pIndex, final T pItem)	{ final T changed = mList.setItem(pIndex, pItem); if (changed != null) { notify_added(null); } return changed; }
	@Override public T getItem(final int pIndex)	{ return mList.getItem(pIndex); }
	@Override public JcList<T> getItems(final int pMinIndex, final int pMaxIndex)	{ return mList.getItems(pMinIndex, pMaxIndex); }
	@Override public T removeItem(final int pIndex)	{ final T changed = mList.removeItem(pIndex); if (changed != null) { notify_removed(null); } return changed; }
	/**
	 * Dropping items that are not in pItems is reported as a removal with a null item.
	 */
	@Override public boolean retainItems(final Iterable<?> pItems)	{ final boolean changed = mList.retainItems(pItems); if (changed) { notify_removed(null); } return changed; }
	@Override public int getIndexOf(final Object pItem)	{ return mList.getIndexOf(pItem); }
	@Override public int getLastIndexOf(final Object pItem)	{ return mList.getLastIndexOf(pItem); }
	@Override public boolean containsItem(final Object pItem)	{ return mList.containsItem(pItem); }
	@Override public boolean containsItems(final Collection<?> pItems)	{ return mList.containsItems(pItems); }
	@Deprecated @Override public List<T> getSubList(final int pFromIndex, final int pToIndex)	{ return mList.getSubList(pFromIndex, pToIndex); }
	@Override public Iterator<T> iterator()	{ return getIterator(); }
	@Override public JcList_Collection<T> getCollectionAdapter()	{ return new JcList_Collection<>(this); }
	@Override public void copyTo(final Collection<T> pCollection)	{ mList.copyTo(pCollection); }
	/**
	 * Passes the item like addItem(T); if the item is already present and the inner call returns
	 * false, no event fires.
	 */
	@Override public boolean addItemUnique(final T pItem)	{ final boolean changed = mList.addItemUnique(pItem); if (changed) { notify_added(pItem); } return changed; }
	@Override public T getItemSafe(final int pIndex)	{ return mList.getItemSafe(pIndex); }
	//======================================================================================================================================================================

	@Override public JcObservableList<T> clone() { return new JcObservableList<>(this, true); }

}
