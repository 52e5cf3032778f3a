/*
 * A growable list kept in a plain object array, where slots 0 up to the item count hold the items
 * in list order. Every append goes through silentlyAdd, which calls checkResize to double the
 * capacity when the array is full. Every removal by index goes through silentlyRemove, which
 * either moves the last item into the gap or shifts the tail left, depending on the removal mode.
 * Most IJcList and java.util.List methods hand off to these helpers or to indexOf. Iterators read
 * the list only through get, getItemCount, remove, set and add.
 */
package jc.lib.container.collection.array;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

import jc.lib.container.collection.IJcCollection;
import jc.lib.container.collection.IJcList;
import jc.lib.exception.notimplemented.JcNotImplementedCaseException;
import jc.lib.lang.JcUObject;

public class JcArrayList<T> implements IJcList<T>
{
	/**
	 * Default capacity for the no-argument and Iterable constructors.
	 */
	private static final int	START_SIZE		= 36;
	/**
	 * Returned by indexOf and lastIndexOf when nothing matches; contains and removeItem test for
	 * it.
	 */
	private static final int	NOT_FOUND		= -1;

	/**
	 * Its length is the capacity; removals and clearing set vacated slots to null.
	 */
	private T[]					mArray;
	private int					mItemCount;
	/**
	 * Chooses what silentlyRemove does; a list starts in FAST mode unless copied from another
	 * list.
	 */
	private JcArrayListRemovalMode mRemovalMode	= JcArrayListRemovalMode.FAST;

	/** Copy constructor */
	public JcArrayList(JcArrayList<T> pOriginal) {
		// The copy gets the same capacity as the original, but only the occupied prefix is copied.
		mArray = (T[]) new Object[pOriginal.mArray.length];
		System.arraycopy(pOriginal.mArray, 0, mArray, 0, pOriginal.mItemCount);
		mItemCount = pOriginal.mItemCount;
		mRemovalMode = pOriginal.mRemovalMode;
	}

	public JcArrayList(T... pArray) {
		if (pArray != null) {
			// The passed array itself becomes the backing array, so writes through either one show
			// up in the other. Example: [a, null, b, null] gives an item count of 3.
			this.mArray = pArray;
			// item count ends after the last non-null entry
			for (int i = mArray.length - 1; i >= 0; i--) {
				if (mArray[i] != null) {
					mItemCount = i + 1;
					return;
				}
			}
		} else {
			// A null varargs array, as with new JcArrayList((Object[]) null), falls back to an
			// empty list with the default capacity. If every entry is null, the branch above
			// leaves the count at 0.
			this.mArray = (T[]) new Object[START_SIZE];
			this.mItemCount = 0;
		}
	}

	public JcArrayList(Iterable<T> pItems) {
		this();
		for (final T item : pItems) {
			silentlyAdd(item);
		}
	}
	public JcArrayList(Collection<T> pItems) {
		// Sizing to the collection lets the loop fill the array without growing it; an empty
		// collection gives capacity 0, which checkResize handles.
		this(pItems.size());
		for (final T item : pItems) {
			silentlyAdd(item);
		}
	}

	public JcArrayList(int pInitialSize) {
		mArray = (T[]) new Object[pInitialSize];
		mItemCount = 0;
	}

	public JcArrayList() {
		this(START_SIZE);
	}

	/**
	 * Returns the removal mode used for deleting items.
	 */
	public JcArrayListRemovalMode getRemovalMode() {
		return this.mRemovalMode;
	}
	/**
	 * This sets the removal mode used for deleting items.<br>
	 * [ WARNING ]<br>
	 * FAST can cause bugs when iterating over a list and deleting items. As soon as more then one items are deleted (e.g. in a nested "while (it.hasNext()) {" loop), you can get unexpected lists or IOOBEs (e.g. when pointer is higher then size).<br>
	 * [ / WARNING ]
	 * @param pRemovalMode
	 */
	public void setRemovalMode(JcArrayListRemovalMode pRemovalMode) {
		this.mRemovalMode = pRemovalMode;
	}

	/** Returns a new JcArrayListIterator on this JcArrayList */
	public JcArrayListIterator<T> getIterator() {
		JcArrayListIterator<T> ret = new JcArrayListIterator<>(this, 0);
		return ret;
	}

	@Override
	public int size() {
		return mItemCount;
	}

	@Override
	public boolean isEmpty() {
		if (size() < 1)
			return true;
		return false;
	}

	@Override
	public boolean contains(Object pO) {
		int index = indexOf(pO);
		if (index != NOT_FOUND)
			return true;
		return false;
	}

	@Override
	public Iterator<T> iterator() {
		return getIterator();
	}

	@Override
	public Object[] toArray() {
		Object[] ret = new Object[mItemCount];
		System.arraycopy(mArray, 0, ret, 0, mItemCount);
		return ret;
	}

	@Override
	public <U> U[] toArray(U[] pA) {
		// If the given array is big enough it is filled in place; otherwise a new array of the
		// same component type with exactly mItemCount slots is made. Items are written in
		// iteration order.
		U[] ret = pA.length >= mItemCount ? pA : (U[]) Array.newInstance(pA.getClass().getComponentType(), mItemCount);
		int index = 0;
		for (final T t : this) {
			ret[index++] = (U) t;
		}
		return ret;
	}

	@Override
	public boolean add(T pE) {
		return addItem(pE);
	}

	@Override
	public boolean remove(Object pO) {
		return removeItem((T) pO);
	}

	@Override
	public boolean containsAll(Collection<?> pCollection) {
		if (pCollection == null)
			return false;
		for (final Object o : pCollection) {
			if (!contains(o))
				return false;
		}
		// Empty collection check is in loop
		return true;
	}

	@Override
	@Deprecated
	public boolean addAll(int pIndex, Collection<? extends T> pC) {
		// Always reports false and leaves the list unchanged.
		return false; // not implemented
	}

	@Override
	public boolean removeAll(Collection<?> pC) {
		boolean removed = false;
		for (final Object o : pC) {
			// Passing true removes every equal occurrence of each element, not just the first one.
			removed |= removeItem((T) o, true);
		}
		return removed;
	}

	@Override
	public void clear() {
		removeAllItems();
	}

	@Override
	public T get(int pIndex) {
		return mArray[pIndex];
	}

	@Override
	public void add(int pIndex, T pElement) {
		checkResize(mItemCount + 1);
		// checkResize runs first so that shifting the tail right by one slot fits in the array.
		// Example: [a,b,c] with add(1,x) moves b and c to slots 2 and 3, then writes x, giving
		// [a,x,b,c].
		System.arraycopy(mArray, pIndex, mArray, pIndex + 1, mItemCount - pIndex);
		mArray[pIndex] = pElement;
		++mItemCount;
	}

	@Override
	public int indexOf(Object pO) {
		for (int i = 0; i < mItemCount; i++) {
			if (JcUObject.equals(mArray[i], pO))
				return i;
		}
		return NOT_FOUND;
	}

	@Override
	public int lastIndexOf(Object pO) {
		// For a null argument, slots are compared with ==, so equals is never called on a null
		// reference.
		if (pO == null) {
			for (int i = mItemCount - 1; i >= 0; i--) {
				if (mArray[i] == null)
					return i;
			}
			return NOT_FOUND;
		}

		for (int i = mItemCount - 1; i >= 0; i--) {
			final T item = mArray[i];
			if (item != null && item.equals(pO))
				return i;
		}
		return NOT_FOUND;
	}

	@Override
	public ListIterator<T> listIterator() {
		return new JcArrayListIterator<>(this, 0);
	}

	@Override
	public ListIterator<T> listIterator(int pIndex) {
		return new JcArrayListIterator<>(this, pIndex);
	}

	@Override
	public List<T> subList(int pFromIndex, int pToIndex) {
		// Example1: from:10 to:12 -> needs 2 items (10,11), the end index is exclusive
		int size = pToIndex - pFromIndex;
		// The result is a separate list built from a fresh array, so later changes to either list
		// do not affect the other.
		T[] array = (T[]) new Object[size];
		System.arraycopy(mArray, pFromIndex, array, 0, size);
		JcArrayList<T> ret = new JcArrayList<>(array);
		return ret;
	}

	@Override
	public IJcCollection<T> cloneFull() {
		return new JcArrayList<>(this);
	}

	@Override
	public IJcCollection<T> cloneData() {
		// TODO JcCollection.cloneData()
		return new JcArrayList<>(this);
	}

	@Override
	public boolean setItem(T pItem) {
		// Reports a change if the list held anything before or if the new item was added; addItem
		// always adds, so this is true.
		boolean changed = removeAllItems();
		changed |= addItem(pItem);
		return changed;
	}

	@Override
	public boolean setItems(T... pItems) {
		boolean changed = removeAllItems();
		changed |= addItems(pItems);
		return changed;
	}

	@Override
	public boolean setItems(Iterable<? extends T> pItems) {
		boolean changed = removeAllItems();
		changed |= addItems(pItems);
		return changed;
	}

	@Override
	@Deprecated
	public boolean removeItemId(T pItem) {
		return removeItem(pItem);
	}

	@Override
	@Deprecated
	public boolean removeItemId(T pItem, boolean pCompletely) {
		return removeItem(pItem, pCompletely);
	}

	@Override
	public boolean removeItems(T... pItems) {
		if (pItems == null || pItems.length < 1)
			return false;

		boolean removed = false;
		for (T t : pItems) {
			removed |= removeItem(t, true);
		}
		return removed;
	}

	@Override
	@Deprecated
	public boolean removeItemsId(T... pItems) {
		return removeItems(pItems);
	}

	@Override
	public boolean removeItems(Iterable<? extends T> pItems) {
		if (pItems == null)
			return false;

		boolean removed = false;
		for (T t : pItems) {
			removed |= removeItem(t, true);
		}

		return removed;
	}

	@Override
	public boolean removeItemsId(Iterable<? extends T> pItems) {
		return removeItems(pItems);
	}

	@Override
	@Deprecated
	public boolean containsId(Object pOther) {
		return contains(pOther);
	}

	@Override
	public int getItemCount() {
		return mItemCount;
	}

	@Override
	public <U> U[] toArray(Class<U> pClassInArray) {
		U[] ret = (U[]) Array.newInstance(pClassInArray, mItemCount);
		return toArray(ret);
	}

	@Override
	@Deprecated
	public boolean retainAll(Collection<?> pC) {
		// FIXME check JcArrayList.retainAll()
		if (pC == null)
			return false;
		boolean changed = false;
		// The loop runs backwards because in FAST mode silentlyRemove moves the last item into
		// slot i; that item was already checked, so no item is skipped.
		for (int i = mItemCount - 1; i >= 0; i--) {
			if (!pC.contains(mArray[i])) {
				silentlyRemove(i);
				changed = true;
			}
		}

		return changed;
	}

	@Override
	public boolean addItem(T pItem) {
		silentlyAdd(pItem);
		return true;
	}

	@Override
	public boolean addItems(T... pItems) {
		if (pItems == null || pItems.length < 1)
			return false;
		boolean changed = false;
		// changed becomes true as soon as one item is added; a non-null but empty Iterable in the
		// overload below returns false.
		for (T t : pItems) {
			silentlyAdd(t);
			changed = true;
		}
		return changed;
	}

	@Override
	public boolean addItems(Iterable<? extends T> pItems) {
		if (pItems == null)
			return false;
		boolean changed = false;
		for (T t : pItems) {
			silentlyAdd(t);
			changed = true;
		}
		return changed;
	}

	@Override
	public boolean addAll(Collection<? extends T> pC) {
		return addItems(pC);
	}

	@Override
	public T remove(int pIndex) {
		// The returned item is the one that was at pIndex before removal; in FAST mode a different
		// item may now sit at that index.
		T removedItem = silentlyRemove(pIndex);
		return removedItem;
	}

	@Override
	public T set(int pIndex, T pElement) {
		T ret = mArray[pIndex];
		this.mArray[pIndex] = pElement;
		return ret;
	}

	@Override
	public boolean removeItem(T pItem) {
		// Only the first match found by indexOf is removed.
		int index = indexOf(pItem);
		if (index == NOT_FOUND)
			return false;
		silentlyRemove(index);
		return true;
	}

	@Override
	public boolean removeItem(T pItem, boolean pCompletely) {
		if (!pCompletely)
			return removeItem(pItem);

		boolean removed = false;
		// The loop goes from high index to low so that items moved by silentlyRemove, either
		// swapped in from the end or shifted left, come from positions already checked.
		for (int i = mItemCount - 1; i >= 0; i--) {
			T t = mArray[i];
			if (Objects.equals(t, pItem)) {
				silentlyRemove(i);
				removed = true;
			}
		}
		return removed;
	}

	@Override
	public boolean removeAllItems() {
		return silentlyRemoveAllItems();
	}

	private void silentlyAdd(T pItem) {
		checkResize(mItemCount + 1);
		mArray[mItemCount++] = pItem;
	}

	private T silentlyRemove(int pIndex) {
		T ret = mArray[pIndex];
		switch (mRemovalMode) {
		case FAST: // change place with last item and overwrite last item (fast)
			// Example: [a,b,c,d] with removal at index 1 becomes [a,d,c]; the order is lost, but
			// only one assignment is needed.
			this.mArray[pIndex] = this.mArray[--mItemCount];
			this.mArray[mItemCount] = null;
			break;

		case KEEP_ORDER: // Use System.arraycopy() to move all following items to the front (keep order of items)
			// The shift is skipped when the last item is removed; nothing follows it. Example:
			// [a,b,c,d] with removal at index 1 becomes [a,c,d].
			if (pIndex < mItemCount - 1) {
				System.arraycopy(mArray, pIndex + 1, mArray, pIndex, mItemCount - pIndex - 1);
			}
			this.mArray[--mItemCount] = null;
			break;

		default:
			// Reached only if the mode is a constant other than FAST and KEEP_ORDER.
			throw new JcNotImplementedCaseException(this.mRemovalMode);
		}
		return ret;
	}

	private boolean silentlyRemoveAllItems() {
		// True only if there was something to clear; the capacity of the array is kept.
		final boolean ret = mItemCount > 0;
		Arrays.fill(mArray, 0, mItemCount, null);
		mItemCount = 0;
		return ret;
	}

	private void checkResize(int pNeededSize) {
		if (pNeededSize > mArray.length) {
			// Needs increase
			int newSize = Math.max(mArray.length, 1);
			while (newSize < pNeededSize) {
				newSize *= 2;
			}
			T[] newArray = (T[]) new Object[newSize];
			// Only the occupied prefix is copied; the new slots beyond it are null.
			System.arraycopy(this.mArray, 0, newArray, 0, mItemCount);
			this.mArray = newArray;
		}
	}

	@Override
	public String toString() {
		return "JcArrayList [mArray=" + Arrays.toString(mArray) + ", mItemCount=" + mItemCount + ", mRemovalMode=" + mRemovalMode + "]";
	}
}
