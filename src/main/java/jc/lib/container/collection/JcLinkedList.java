/*
 * Keeps a doubly linked list of items between two fixed sentinel nodes, mFirst and mLast, and
 * implements both the project's observable collection interface and java.util.List on top of it.
 * Every insertion creates a node and places it after a given predecessor, and every access by
 * position walks from mFirst through locate. The private silent helpers relink nodes and adjust
 * mCount without notifying anyone. The public methods call them and then, unless mSilent is set,
 * fire notify_added or notify_removed once, passing the item for a single change and null for a
 * bulk one. Any method that relinks nodes must also keep mCount in step with the links.
 */
package jc.lib.container.collection;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class JcLinkedList<T> extends AJcCollection<T> implements JcObservableListIf<T> {
	/**
	 * Head and tail sentinels hold a null item and are never counted; real items sit between them,
	 * so an empty list has mFirst.next == mLast.
	 */
	private final JcDEQueNode<T> mFirst = new JcDEQueNode<>(null);
	private final JcDEQueNode<T> mLast = new JcDEQueNode<>(null);
	/**
	 * Number of real nodes between the sentinels; every method that links or unlinks a node
	 * updates it itself.
	 */
	private int mCount;

	public JcLinkedList() {
		// Links the two sentinels to each other; mCount is still 0 here, so removeAllItems reports
		// no change and fires no notification.
		removeAllItems();
	}

	@SafeVarargs
	public JcLinkedList(T... pItems) {
		this();
		addItems(pItems);
	}

	public JcLinkedList(JcLinkedList<T> pOriginal, boolean pCopyListeners) {
		this();
		// Resolves to the Iterable overload, so items are appended in the original's order with at
		// most one notification.
		addItems(pOriginal);
		if (pCopyListeners) {
			// Only on request are the original's listeners also registered on the copy; cloneFull
			// passes true and cloneData false.
			mListenerList.addItems(pOriginal.mListenerList);
		}
	}

	// item -------------------------------------------------------------------------------------------------------------------------------------

	private boolean addItem(T pItem, JcDEQueNode<T> pAfter) {
		silentAddItem(pItem, pAfter);
		if (!mSilent) {
			notify_added(pItem);
		}
		return true;
	}

	@Override
	public boolean addItem(T pItem) {
		// Appending means inserting after the last real node, which for an empty list is mFirst
		// itself.
		return addItem(pItem, mLast.prev);
	}

	public boolean addItemFirst(T pItem) {
		return addItem(pItem, mFirst);
	}
	// items -------------------------------------------------------------------------------------------------------------------------------------

	private boolean addItems(JcDEQueNode<T> pAfter, @SuppressWarnings("unchecked") T... pItems) {
		// Null or empty arrays change nothing, fire no notification and return false.
		if (pItems == null || pItems.length < 1) return false;
		for (final T item : pItems) {
			silentAddItem(item, pAfter);
			pAfter = pAfter.next; // the next item goes after this one
		}
		if (!mSilent) {
			// Bulk insertions fire one notification with null instead of one per item.
			notify_added(null);
		}
		return true;
	}

	@Override
	public boolean addItems(T... pItems) {
		return addItems(mLast.prev, pItems);
	}

	public boolean addItemsFirst(T... pItems) {
		return addItems(mFirst, pItems);
	}

	private boolean addItems(JcDEQueNode<T> pAfter, Iterable<? extends T> pItems) {
		if (pItems == null) return false;
		// changed stays false for an empty Iterable, so nothing is notified and false is returned.
		boolean changed = false;
		for (final T item : pItems) {
			silentAddItem(item, pAfter);
			pAfter = pAfter.next; // the next item goes after this one
			changed = true;
		}
		if (!mSilent && changed) {
			notify_added(null);
		}
		return changed;
	}

	@Override
	public boolean addItems(Iterable<? extends T> pItems) {
		return addItems(mLast.prev, pItems);
	}

	public boolean addItemsFirst(Iterable<? extends T> pItems) {
		return addItems(mFirst, pItems);
	}

	// set -------------------------------------------------------------------------------------------------------------------------------------

	@Override
	public boolean setItem(T pItem) {
		// On a non-empty list that is not silent, removeAllItems fires its own removal
		// notification before the add notification.
		removeAllItems();
		return addItem(pItem);
	}

	@Override
	public boolean setItems(T... pItems) {
		removeAllItems();
		return addItems(pItems);
	}

	@Override
	public boolean setItems(Iterable<? extends T> pItems) {
		removeAllItems();
		return addItems(pItems);
	}

	@Override
	public boolean removeItemId(T pItem) {
		// Compares by identity and removes only the first match; the removed item itself is passed
		// to listeners.
		final boolean changed = silentRemoveItem(pItem, false);
		if (changed && !mSilent) {
			notify_removed(pItem);
		}
		return changed;
	}

	@Override
	public boolean removeItem(T pItem) {
		final boolean changed = silentRemoveItemEq(pItem, false);
		if (changed && !mSilent) {
			notify_removed(pItem);
		}
		return changed;
	}

	@Override
	public boolean removeItemId(T pItem, boolean pCompletely) {
		// With pCompletely true every identical occurrence goes, so several nodes may change and
		// listeners get null.
		final boolean changed = silentRemoveItem(pItem, pCompletely);
		if (changed && !mSilent) {
			notify_removed(null);
		}
		return changed;
	}

	@Override
	public boolean removeItem(T pItem, boolean pCompletely) {
		final boolean changed = silentRemoveItemEq(pItem, pCompletely);
		if (changed && !mSilent) {
			notify_removed(null);
		}
		return changed;
	}

	@Override
	public boolean removeItemsId(T... pItems) {
		if (pItems == null) return false;
		boolean changed = false;
		for (final T item : pItems) {
			// Using |= keeps the loop going so every argument is processed, and one notification
			// covers all of them.
			changed |= silentRemoveItem(item, true);
		}
		if (changed && !mSilent) {
			notify_removed(null);
		}
		return changed;
	}

	@Override
	public boolean removeItems(T... pItems) {
		if (pItems == null) return false;
		boolean changed = false;
		for (final T item : pItems) {
			changed |= silentRemoveItemEq(item, true);
		}
		if (changed && !mSilent) {
			notify_removed(null);
		}
		return changed;
	}

	@Override
	public boolean removeItemsId(Iterable<? extends T> pItems) {
		if (pItems == null) return false;
		boolean changed = false;
		for (final T item : pItems) {
			changed |= silentRemoveItem(item, true);
		}
		if (changed && !mSilent) {
			notify_removed(null);
		}
		return changed;
	}

	@Override
	public boolean removeItems(Iterable<? extends T> pItems) {
		if (pItems == null) return false;
		boolean changed = false;
		for (final T item : pItems) {
			changed |= silentRemoveItemEq(item, true);
		}
		if (changed && !mSilent) {
			notify_removed(null);
		}
		return changed;
	}

	@Override
	public boolean removeAllItems() {
		// The old nodes are dropped simply by pointing the sentinels at each other; changed only
		// reflects whether any items were counted.
		boolean changed = mCount != 0;
		mFirst.prev = null;
		mFirst.next = mLast;
		mLast.next = null;
		mLast.prev = mFirst;
		mCount = 0;
		if (changed && !mSilent) {
			notify_removed(null);
		}
		return changed;
	}

	@Override
	public boolean remove(Object pO) {
		return removeItem((T)pO);
	}

	@Override
	public boolean removeAll(Collection<?> pC) {
		// The cast is unchecked; removeItems then compares each element of pC with equals and
		// removes every occurrence.
		@SuppressWarnings("unchecked")
		final Iterable<T> tmp = (Iterable<T>)pC;
		return removeItems(tmp);
	}

	@Override
	public T remove(int pIndex) {
		// Unlinks and decrements mCount directly, without a silent helper and without notifying
		// listeners.
		final JcDEQueNode<T> node = locate(pIndex);
		node.remove();
		mCount--;
		return node.item;
	}

	@Override
	public int getItemCount() {
		return mCount;
	}

	@Override
	public Iterator<T> iterator() {
		return new JcDEQueIterator<>(mFirst);
	}

	@Override
	public IJcCollection<T> cloneFull() {
		return new JcLinkedList<>(this, true);
	}

	@Override
	public IJcCollection<T> cloneData() {
		return new JcLinkedList<>(this, false);
	}

	@Override
	public boolean add(T pE) {
		return addItem(pE);
	}

	@Override
	public boolean addAll(Collection<? extends T> pC) {
		return addItems(pC);
	}

	@Override
	public void clear() {
		removeAllItems();
	}

	@Override
	public boolean containsId(Object pO) {
		for (final T t : this) {
			if (t == pO) return true;
		}
		return false;
	}

	@Override
	public boolean contains(Object pO) {
		for (final T t : this) {
			// Null elements are skipped, so contains(null) returns false even when a null was
			// added.
			if (t == null) continue;
			if (t.equals(pO)) return true;
		}
		return false;
	}

	@Override
	public boolean containsAll(Collection<?> pC) {
		for (final Object t : pC) {
			if (!contains(t)) return false;
		}
		return true;
	}

	@Override
	public boolean isEmpty() {
		if (mCount < 1) return true;
		return false;
	}

	@Override
	public boolean retainAll(Collection<?> pC) {
		boolean changed = false;
		for (final Object t : pC) {
			if (!contains(t)) {
				@SuppressWarnings("unchecked")
				final T tmp = (T)t;
				changed |= silentRemoveItem(tmp, true);
			}
		}
		if (changed && !mSilent) {
			notify_added(null);
		}
		return changed;
	}

	@Override
	public int size() {
		return getItemCount();
	}

	@Override
	public Object[] toArray() {
		return toArray(new Object[mCount]);
	}

	@Override
	public <U> U[] toArray(U[] pA) {
		@SuppressWarnings("unchecked")
		final U[] ret = pA.length >= mCount ? pA : (U[])Array.newInstance(pA.getClass().getComponentType(), mCount);
		int index = 0;
		for (final T t : this) {
			ret[index++] = (U)t;
		}
		return ret;
	}

	@Override
	public <U> U[] toArray(Class<U> pClassInArray) {
		@SuppressWarnings("unchecked")
		final U[] ret = (U[])Array.newInstance(pClassInArray, mCount);
		return toArray(ret);
	}

	@Override
	public void add(int pIndex, T pItem) {
		// The predecessor of the node now at pIndex is where the new item goes. For [a,b],
		// add(1,x) locates b, takes a, and yields [a,x,b]. pIndex == mCount locates mLast, so the
		// item is appended.
		final JcDEQueNode<T> node = locate(pIndex).prev;
		final JcDEQueNode<T> newNode = new JcDEQueNode<>(pItem);
		newNode.insertAfter(node);
		mCount++;
		if (!mSilent) {
			notify_added(pItem);
		}
	}

	@Override
	public boolean addAll(int pIndex, Collection<? extends T> pList) {
		JcDEQueNode<T> node = locate(pIndex).prev;
		boolean changed = false;
		for (final T t : pList) {
			final JcDEQueNode<T> newNode = new JcDEQueNode<>(t);
			newNode.insertAfter(node);
			mCount++;
			changed = true;
			// Advancing node keeps the inserted items in pList's order instead of reversing them.
			node = newNode;
		}
		if (changed && !mSilent) {
			notify_added(null);
		}
		return changed;
	}

	@Override
	public T get(int pIndex) {
		final JcDEQueNode<T> item = locate(pIndex);
		return item.item;
	}

	@Override
	public int indexOf(Object pItem) {
		// The walk stops only when next is null, so it also visits mLast; mLast's null item never
		// matches. An empty list starts at mLast and returns -1.
		JcDEQueNode<T> cur = mFirst.next;
		int index = 0;
		do {
			if (cur.item!=null && cur.item.equals(pItem)) return index;
			index++;
			cur = cur.next;
		} while(cur != null);
		return -1;
	}

	@Override
	public int lastIndexOf(Object pItem) {
		JcDEQueNode<T> cur = mLast.prev;
		// Mirrors indexOf from the tail, running past mFirst, whose null item never matches.
		int index = mCount-1;
		do {
			if (cur.item!=null && cur.item.equals(pItem)) return index;
			index--;
			cur = cur.prev;
		} while(cur != null);
		return -1;
	}

	@Override
	public ListIterator<T> listIterator() {
		return new JcLinkedListIterator<>(mFirst, -1);
	}

	@Override
	public ListIterator<T> listIterator(int pIndex) {
		// Hands the iterator the node before pIndex, using the same predecessor lookup as add(int,
		// T).
		final JcDEQueNode<T> node = locate(pIndex).prev;
		return new JcLinkedListIterator<>(node, pIndex);
	}

	@Override
	public T set(int pIndex, T pItem) {
		final JcDEQueNode<T> node = locate(pIndex);
		final T ret = node.item;
		// Replaces the item in place: no links move, mCount is unchanged and no notification is
		// fired.
		node.setItem(pItem);
		return ret;
	}

	@Override
	public List<T> subList(int pIndex1, int pIndex2) {
		if (pIndex2 < pIndex1) throw new IllegalArgumentException(pIndex2+" < "+pIndex1+"!!!");
		final JcLinkedList<T> ret = new JcLinkedList<>();
		// Builds an independent copy rather than a view, stopping before the node at pIndex2. For
		// [a,b,c], subList(1,3) starts at b, stops at mLast and returns [b,c]. Equal indices
		// return an empty list.
		JcDEQueNode<T> cur = locate(pIndex1);
		final JcDEQueNode<T> endBefore = locate(pIndex2);

		while (cur != endBefore) {
			ret.add(cur.item);
			cur = cur.next;
		}

		return ret;

	}

	private JcDEQueNode<T> locate(int pIndex) {
		// Accepts 0 through mCount inclusive; pIndex == mCount yields mLast, which the insertion
		// methods use as the position after the last item. The loop takes pIndex+1 steps from
		// mFirst, so index 0 gives mFirst.next.
		if (pIndex < 0 || mCount < pIndex) throw new ArrayIndexOutOfBoundsException();
		JcDEQueNode<T> cur = mFirst;
		for (int c=-1; c<pIndex; c++) {
			cur = cur.next;
		}
		return cur;
	}

	// silent -------------------------------------------------------------------------------------------------------------------------------------------

	private boolean silentAddItem(T pItem, JcDEQueNode<T> pAfter) {
		final JcDEQueNode<T> node = new JcDEQueNode<>(pItem);
		node.insertAfter(pAfter);
		mCount++;
		return true;
	}

	private boolean silentRemoveItem(T pItem, boolean pCompletely) {
		// Scans from the first real node to mLast comparing by identity. With pCompletely false it
		// returns true after the first removal; otherwise it keeps going and reports whether any
		// node was removed.
		JcDEQueNode<T> node = mFirst;
		boolean changed = false;
		while (true) {
			node = node.next;
			if (node == mLast) return changed;

			if (node.item == pItem) {
				node.remove();
				mCount--;
				if (!pCompletely) return true;
				changed = true;
			}
		}
	}

	private boolean silentRemoveItemEq(T pItem, boolean pCompletely) {
		JcDEQueNode<T> node = mFirst;
		boolean changed = false;
		while (true) {
			node = node.next;
			if (node == mLast) return changed;

			// Same scan as silentRemoveItem but compares with equals on the stored item, so stored
			// nulls are never removed by this path.
			if (node.item != null && node.item.equals(pItem)) {
				node.remove();
				mCount--;
				if (!pCompletely) return true;
				changed = true;
			}
		}
	}


}
