/*
 * Wraps a JcArrayList and reports its mutations to observers. A mutator delegates to the inner
 * list and then, in most cases only when that call reports a change, calls notify_added,
 * notify_removed or notify_changed. Each of these tells every registered IJcCollectionListener the
 * kind of change and the affected item, then triggers EVENT_ITEMS_CHANGED. The item is passed when
 * one specific item is known and null for bulk changes. Read-only calls, iterators and subList go
 * straight to the inner list.
 */
package jc.lib.container.collection.array;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import jc.lib.container.collection.EJcListItemChange;
import jc.lib.container.collection.IJcCollection;
import jc.lib.container.collection.IJcCollectionListener;
import jc.lib.container.collection.JcObservableListIf;
import jc.lib.lang.string.JcStringBuilder;
import jc.lib.lang.thread.event.JcEvent;

public class JcObservableArrayList<T> implements JcObservableListIf<T>
{
	/**
	 * Triggered with this list after the listeners have been called, for every notification
	 * whatever its kind.
	 */
	public final JcEvent<JcObservableArrayList<T>> EVENT_ITEMS_CHANGED = new JcEvent<>();

	/**
	 * An ArrayList, so the same listener can be registered twice and is then called twice per
	 * change.
	 */
	private final ArrayList<IJcCollectionListener<T>> mListeners = new ArrayList<>();
	private final JcArrayList<T>                      mList;

	/**
	 * Copies the original's items into a new inner list, so the two lists change independently.
	 * With pCopyListeners the same listener objects are shared, while EVENT_ITEMS_CHANGED is
	 * always a fresh instance.
	 */
	public JcObservableArrayList(JcObservableArrayList<T> pOriginal, boolean pCopyListeners) {
		this.mList = new JcArrayList<>(pOriginal);
		if (pCopyListeners)
			this.mListeners.addAll(pOriginal.mListeners);
	}

	public JcObservableArrayList(T[] pArray) {
		// The inner list uses this array as its storage without copying it, so changes made
		// directly through the array bypass notifications.
		mList = new JcArrayList<>(pArray);
	}

	public JcObservableArrayList(Iterable<T> pItems) {
		mList = new JcArrayList<>(pItems);
	}

	public JcObservableArrayList(Collection<T> pItems) {
		mList = new JcArrayList<>(pItems);
	}

	public JcObservableArrayList(int pInitialSize) {
		mList = new JcArrayList<>(pInitialSize);
	}

	public JcObservableArrayList() {
		mList = new JcArrayList<>();
	}

	@Override
	public boolean addItem(T pItem) {
		boolean changed = mList.addItem(pItem);
		if (changed) {
			// The inner addItem always returns true, so every call notifies ADDED with the item.
			notify_added(pItem);
		}
		return changed;
	}

	@Override
	public boolean addItems(T... pItems) {
		boolean changed = mList.addItems(pItems);
		// Bulk adds report CHANGED with a null item, unlike add and addAll, which report ADDED.
		if (changed)
			notify_changed(null);
		return changed;
	}

	@Override
	public boolean addItems(Iterable<? extends T> pItems) {
		boolean changed = mList.addItems(pItems);
		if (changed)
			notify_changed(null);
		return changed;
	}

	@Override
	public boolean setItem(T pItem) {
		boolean changed = mList.setItem(pItem);
		// Reports CHANGED with the new item; the inner list was cleared before the item was added.
		if (changed)
			notify_changed(pItem);
		return changed;
	}

	@Override
	public boolean setItems(T... pItems) {
		boolean changed = mList.setItems(pItems);
		if (changed)
			notify_changed(null);
		return changed;
	}

	@Override
	public boolean setItems(Iterable<? extends T> pItems) {
		boolean changed = mList.setItems(pItems);
		if (changed)
			notify_changed(null);
		return changed;
	}

	@Override
	public boolean removeItem(T pItem) {
		boolean changed = mList.removeItem(pItem);
		if (changed)
			notify_removed(pItem);
		return changed;
	}

	@Override
	public boolean removeItemId(T pItem) {
		boolean changed = mList.removeItemId(pItem);
		if (changed)
			notify_removed(pItem);
		return changed;
	}

	@Override
	public boolean removeItem(T pItem, boolean pCompletely) {
		boolean changed = mList.removeItem(pItem, pCompletely);
		// Several items may have been removed, so REMOVED is sent with null rather than with a
		// specific item.
		if (changed)
			notify_removed(null);
		return changed;
	}

	@Override
	public boolean removeItemId(T pItem, boolean pCompletely) {
		boolean changed = mList.removeItemId(pItem, pCompletely);
		if (changed)
			notify_removed(null);
		return changed;
	}

	@Override
	public boolean removeItems(T... pItems) {
		boolean changed = mList.removeItems(pItems);
		if (changed)
			notify_removed(null);
		return changed;
	}

	@Override
	public boolean removeItemsId(T... pItems) {
		boolean changed = mList.removeItemsId(pItems);
		if (changed)
			notify_removed(null);
		return changed;
	}

	@Override
	public boolean removeItems(Iterable<? extends T> pItems) {
		boolean changed = mList.removeItems(pItems);
		if (changed)
			notify_removed(null);
		return changed;
	}

	@Override
	public boolean removeItemsId(Iterable<? extends T> pItems) {
		boolean changed = mList.removeItemsId(pItems);
		if (changed)
			notify_removed(null);
		return changed;
	}

	@Override
	public boolean removeAllItems() {
		boolean changed = mList.removeAllItems();
		if (changed)
			notify_removed(null);
		return changed;
	}

	@Override
	public boolean add(T pItem) {
		boolean changed = mList.add(pItem);
		if (changed)
			notify_added(pItem);
		return changed;
	}

	@Override
	public boolean remove(Object pItem) {
		boolean changed = mList.remove(pItem);
		// The cast is unchecked; listeners receive the same object that was passed in.
		if (changed)
			notify_removed((T) pItem);
		return changed;
	}

	@Override
	public boolean addAll(Collection<? extends T> pCollection) {
		boolean changed = mList.addAll(pCollection);
		// Unlike addItems, addAll reports ADDED with a null item.
		if (changed)
			notify_added(null);
		return changed;
	}

	@Override
	public boolean removeAll(Collection<?> pCollection) {
		boolean changed = mList.removeAll(pCollection);
		if (changed)
			notify_removed(null);
		return changed;
	}

	@Override
	public boolean retainAll(Collection<?> pCollection) {
		boolean changed = mList.retainAll(pCollection);
		if (changed)
			notify_changed(null);
		return changed;
	}

	@Override
	public void clear() {
		mList.clear();
		// Notifies unconditionally, even when the list was already empty.
		notify_changed(null);
	}

	@Override
	public boolean addAll(int pIndex, Collection<? extends T> pCollection) {
		boolean changed = mList.addAll(pIndex, pCollection);
		if (changed)
			notify_added(null);
		return changed;
	}

	@Override
	public T set(int pIndex, T pElement) {
		T changed = mList.set(pIndex, pElement);
		// Only a non-null previous element triggers a notification, and listeners receive that old
		// element, not the new one; overwriting a null slot sends nothing.
		if (changed != null)
			notify_changed(changed);
		return changed;
	}

	@Override
	public void add(int pIndex, T pElement) {
		mList.add(pIndex, pElement);
		notify_changed(null);
	}

	@Override
	public T remove(int pIndex) {
		T changed = mList.remove(pIndex);
		// Removing an element that is null sends no REMOVED notification, although the slot is
		// still removed.
		if (changed != null)
			notify_removed(changed);
		return changed;
	}

	@Override
	public boolean containsAll(Collection<?> pCollection) {
		return mList.containsAll(pCollection);
	}

	@Override
	public T get(int pIndex) {
		return mList.get(pIndex);
	}

	@Override
	public IJcCollection<T> cloneFull() {
		return new JcObservableArrayList<>(this, true);
	}

	@Override
	public IJcCollection<T> cloneData() {
		return new JcObservableArrayList<>(this, false);
	}

	@Override
	public int indexOf(Object pO) {
		return mList.indexOf(pO);
	}

	@Override
	public int lastIndexOf(Object pO) {
		return mList.lastIndexOf(pO);
	}

	@Override
	public ListIterator<T> listIterator() {
		// The iterator works on the inner list directly, so remove, set and add through it change
		// items without any notification.
		return mList.listIterator();
	}

	@Override
	public ListIterator<T> listIterator(int pIndex) {
		return mList.listIterator(pIndex);
	}

	@Override
	public List<T> subList(int pFromIndex, int pToIndex) {
		// Returns a plain, separate JcArrayList copy, which is neither observed nor linked back to
		// this list.
		return mList.subList(pFromIndex, pToIndex);
	}

	@Override
	public boolean contains(Object pOther) {
		return mList.contains(pOther);
	}

	@Override
	public boolean containsId(Object pOther) {
		return mList.containsId(pOther);
	}

	@Override
	public int getItemCount() {
		return mList.getItemCount();
	}

	@Override
	public <U> U[] toArray(U[] pArray) {
		return mList.toArray(pArray);
	}

	@Override
	public <U> U[] toArray(Class<U> pClassInArray) {
		return mList.toArray(pClassInArray);
	}

	@Override
	public Iterator<T> iterator() {
		return mList.iterator();
	}

	@Override
	public int size() {
		return mList.size();
	}

	@Override
	public boolean isEmpty() {
		return mList.isEmpty();
	}

	@Override
	public Object[] toArray() {
		return mList.toArray();
	}

	@Override
	public void addListener(IJcCollectionListener<T> pListener) {
		this.mListeners.add(pListener);
	}

	@Override
	public void removeListener(IJcCollectionListener<T> pListener) {
		// Removes one registration, so a listener added twice stays registered once.
		this.mListeners.remove(pListener);
	}

	private void notify_added(T pItem) {
		// Listeners are called in registration order, and the event fires only after all of them
		// have returned.
		for (final IJcCollectionListener<T> l : mListeners)
			l.iJcCollection_changed(this, pItem, EJcListItemChange.ADDED);
		EVENT_ITEMS_CHANGED.trigger(this);
	}
	private void notify_removed(T pItem) {
		for (final IJcCollectionListener<T> l : mListeners) {
			l.iJcCollection_changed(this, pItem, EJcListItemChange.REMOVED);
		}
		EVENT_ITEMS_CHANGED.trigger(this);
	}
	private void notify_changed(T pItem) {
		for (final IJcCollectionListener<T> l : mListeners) {
			l.iJcCollection_changed(this, pItem, EJcListItemChange.CHANGED);
		}
		EVENT_ITEMS_CHANGED.trigger(this);
	}

	@Override
	public String toString() {
		// Joins the items with ", " separators, passing this list as the Iterable.
		return JcStringBuilder.buildFromIterable(", ", this);
	}
}
