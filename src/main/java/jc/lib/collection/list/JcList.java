package jc.lib.collection.list;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import jc.lib.lang.JcUArray;
import jc.lib.lang.exception.notimplemented.JcXNotImplementedCaseException;
import jc.lib.lang.exception.notimplemented.JcXNotImplementedException;
import jc.lib.lang.string.JcStringBuilder;

/**
 * Array-backed list. Items live in mArray from index 0 up to mItemCount. Every slot from
 * mItemCount on is kept null, because removals and clearing null the freed slots and grown arrays
 * start empty.
 */
public class JcList<T> implements JcIList<T>, Serializable {
	private static final long serialVersionUID = -3722683443504509030L;
	private static final int START_SIZE = 36;
	private T[] mArray;
	private int mItemCount;
	private JcListRemovalMode mRemovalMode = JcListRemovalMode.FAST;

	/**
	 * Creates a JcList with the passed Objects inserted into it.<br>
	 * If u wish to make a copy of an list, use new JcList<>(l);
	 */
	public static <T> JcList<T> of(final T[] pValues){
		return new JcList<>(pValues);
	}
	///////////////////////////

	////////////////////////////////
	////////// C'Tors ///////////
	///////////////////////////////

	public JcList(final JcList<T> pOriginal) {
		mArray = JcUArray.copyOf(pOriginal.mArray);
		mItemCount = pOriginal.mItemCount;
		mRemovalMode = pOriginal.mRemovalMode;
	}
	/**
	 * Null or empty input gets a zero-length backing array. checkResize still grows it because
	 * growth starts from at least START_SIZE.
	 */
	public JcList(final T... pArray) {
		if (pArray == null || pArray.length <  1) {
			final T[] tmp = cast(new Object[0]);
			mArray = tmp;
			mItemCount = 0;
		} else {
			mArray = JcUArray.copyOf(pArray);
			mItemCount = pArray.length;
		}
	}
	public JcList(final T[] pArray, int pOffset, int pLength) {
		// Empty input falls back to a START_SIZE array rather than the zero-length one the varargs
		// constructor uses.
		if (pArray == null || pArray.length <  1 || pLength < 1) {
			final T[] tmp = cast(new Object[START_SIZE]);
			mArray = tmp;
			mItemCount = 0;
		} else {
			JcUArray.ensureValid(pArray, pOffset, pLength);
			mArray = cast(new Object[pLength]);
			System.arraycopy(pArray, pOffset, mArray, 0, pLength);
			mItemCount = pLength;
		}
	}
	public JcList(final Iterable<T> pItems) {
		this();
		for (final var t : pItems) {
			addItem(t);
		}
	}
	public JcList(final Collection<T> pItems) {
		// Presized to the collection size so the adds below never resize.
		this(pItems.size());
		for (final var t : pItems) {
			addItem(t);
		}
	}
	public JcList(final Enumeration<T> pItems) {
		this();
		while(pItems.hasMoreElements())
			addItem(pItems.nextElement());
	}
	/**
	 *
	 * @param pInitialSize how many spaces will be initialized in the backing array
	 */
	public JcList(final int pInitialSize) {
		final T[] tmp = cast(new Object[pInitialSize]);
		mArray = tmp;
		mItemCount = 0;
	}
	/**
	 * Starts with 36 backing array spaces
	 */
	public JcList() {
		this(START_SIZE);
	}

	////////////////////////////////////
	////////////// Interface //////////
	////////////////////////////////////

	private void checkResize(final int pNeededSize) {
		if(pNeededSize > mArray.length) {
			// Starting from at least START_SIZE keeps the doubling loop from staying at zero when
			// the array is empty. Example: length 36 and 80 needed gives 36 -> 72 -> 144.
			int newSize = Math.max(mArray.length, START_SIZE);
			while(newSize < pNeededSize)
				newSize *= 2;
			final T[] newArray = cast(new Object[newSize]);
			// Only live items are copied, so the new slots stay null.
			System.arraycopy(mArray, 0, newArray, 0, mItemCount);
			mArray = newArray;
		}
	}

	@SuppressWarnings("unchecked")
	private static <T> T[] cast(final Object[] pArray) {
		return (T[]) pArray;
	}

	@Override public void setRemovalMode(final JcListRemovalMode pRemovalMode) {
		mRemovalMode = pRemovalMode;
	}
	@Override public JcListRemovalMode getRemovalMode() { return mRemovalMode; }
	@Override public JcList_Iterator<T> getIterator() { return new JcList_Iterator<>(this); }

	@Override public int getItemCount() { return mItemCount;}
	/**
	 * Follows the Collection.toArray contract. A too-small array is replaced by a new one of its
	 * runtime type, and a larger one gets null right after the last item.
	 */
	@Override public <U> U[] toArray(final U... a) {
		if (a == null)
			return Arrays.copyOf(mArray, mItemCount, (Class<? extends U[]>) mArray.getClass());
		if (a.length < mItemCount)
			return (U[]) Arrays.copyOf(mArray, mItemCount, a.getClass());
		//else
		System.arraycopy(mArray, 0, a, 0, mItemCount);
		if (a.length > mItemCount)
			a[mItemCount] = null;
		return a;
	}
	@Override public <U> U[] toArray(final Class<U> pClassInArray) {
		// Sized exactly to the item count, so toArray(U...) fills it in place with no trailing
		// null.
		final U[] ret = cast((Object[]) Array.newInstance(pClassInArray, mItemCount));
		return toArray(ret);
	}
	/**
	 * Returns if list has no items
	 */
	@Override public boolean isEmpty() {
		if (mItemCount < 1)
			return true;
		return false;
	}
	@Deprecated @Override public List<T> getSubList(final int pFromIndex, final int pToIndex) { throw new JcXNotImplementedException(); }
	/**
	 * Warning: this constructs a new ListIterator object on every call.<br>
	 * It implements an additional API and possiblity to access previous and following items, set etc
	 */
	@Override public Iterator<T> iterator() { return getIterator();	}
	@Override public JcList_Collection<T> getCollectionAdapter() { return new JcList_Collection<>(this); }
	@Override public void copyTo(final Collection<T> pCollection) { pCollection.addAll(getCollectionAdapter()); }

	// ###  Insert  ###

	/**
	 * Appends item to end of list.
	 */
	@Override public boolean addItem(final T pItem) {
		checkResize(mItemCount+1);

		mArray[mItemCount++] = pItem;
		return true;
	}
	/**
	 * Appends items to end of list.
	 * @see #addItem(Object)
	 */
	@Override public boolean addItems(final T... pItems) {
		if (pItems != null && pItems.length >= 1) {
			checkResize(mItemCount+pItems.length);
			for (final T t : pItems)
				mArray[mItemCount++] = t;
			return true;
		}
		return false;
	}
	@Override public boolean addItems(final Collection<? extends T> pItems) {
		if (pItems != null && pItems.size() >= 1) {
			checkResize(mItemCount+pItems.size());
			for(var t : pItems)
				mArray[mItemCount++] = t;
			return true;
		}
		return false;
	}
	@Override public boolean addItems(final Iterable<? extends T> pItems) {
		if(pItems == null)
			return false;

		boolean changed = false;
		for(var t : pItems) {
			addItem(t);
			changed = true;
		}
		return changed;
	}
	/**
	 * Inserts items at pIndex and behind.<br>
	 * ie. list = (a, b, c) if add-list~ (d, e) at index = 0 ~~> (d, e, a, b, c)
	 * if index is greater than current max then 'null' will be used to increase the size until index is reached.<br>
	 * ie list = (a, b, c) if add-list~ (d, e) at index = 6 ~~> (a, b, c, null, null, null, d, e)
	 */
	@Override public boolean addItems(final int pIndex, final Collection<? extends T> pItems) {
		if (pIndex < 0) throw new IllegalArgumentException("Index must be greater or equal to zero!");
		if (pItems == null || pItems.size() < 1)
			return false;

		// Example: (a, b, c) plus two items at index 6 gives maxIndex = max(3, 6) + 2 = 8. At
		// index 0 it gives 5 and shifts three items right by two.
		final int maxIndex = Math.max(mItemCount, pIndex)+pItems.size();
		checkResize(maxIndex);

		// Past the end no shift is needed. The gap up to pIndex already holds nulls because of the
		// slot invariant.
		if (pIndex <= (mItemCount)) {
			final int itemsToCopy = mItemCount-pIndex;
			System.arraycopy(mArray, pIndex, mArray, pIndex+pItems.size(), itemsToCopy);
		}
		int index = pIndex;
		for(var t : pItems) {
			mArray[index++] = t;
		}
		mItemCount = maxIndex;
		return true;
	}

	/**
	 * inserts 1 item at index
	 * ie. list =  (a, b, c) if add d at index = 6 ~~> (a, b, c, null, null, null, d)
	 */
	@Override
	public boolean addItem(final int pIndex, final T pItem) {
		if (pIndex < 0) throw new IllegalArgumentException("Index must be greater or equal to zero!");

		// Index 6 on three items gives a count of 7. An index equal to the count shifts nothing
		// and appends.
		final int maxIndex = Math.max(mItemCount, pIndex)+1;
		checkResize(maxIndex);


		if (pIndex <= mItemCount) {
			final int itemsToCopy = mItemCount-pIndex;
			System.arraycopy(mArray, pIndex, mArray, pIndex+1, itemsToCopy);
		}

		mArray[pIndex] = pItem;
		mItemCount = maxIndex;
		return true;
	}

	@Override public boolean addItemUnique(final T pItem) {
		if (containsItem(pItem)) return false;
		return addItem(pItem);
	}
	public int addItemsUnique(final Iterable<T> pItems) {
		int counter = 0;
		for (final T t : pItems) {
			final boolean done = addItemUnique(t);
			if (done) counter++;
		}
		return counter;
	}
	public int addItemsUnique(final T... pItems) {
		if (pItems != null && pItems.length >=1) {
			int counter = 0;
			for (final T t : pItems) {
				final boolean done = addItemUnique(t);
				if (done) counter++;
			}
			return counter;
		}
		return 0;
	}
	// ###  Update  ###
	@Override public boolean setItems(final T... pItems) {
		// Reports a change if the list had items or if any were added.
		boolean changed = removeAllItems();
		changed |= addItems(pItems);
		return changed;
	}
	@Override public boolean setItems(final Collection<T> pItems) {
		boolean changed = removeAllItems();
		changed |= addItems(pItems);
		return changed;
	}
	@Override public boolean setItems(final Iterable<? extends T> pItems) {
		boolean changed = removeAllItems();
		changed |= addItems(pItems);
		return changed;
	}
	/**
	 * Sets the item at pIndex to pItem<br>
	 * returns the old item
	 */
	@Override public T setItem(final int pIndex, final T pItem) {
		final T old = mArray[pIndex];
		mArray[pIndex] = pItem;
		return old;
	}

	// ###  Retrieve  ###

	/**
	 * Returns the item at the given index in the list.
	 */
	@Override public T getItem(final int pIndex) {return mArray[pIndex];	}

	public T getFirstItem() {
		if (getItemCount() < 1) return null;
		return getItem(0);
	}
	public T getLastItem() {
		if (getItemCount() < 1) return null;
		return getItem(getItemCount()-1);
	}
	@Override
	public T getItemSafe(final int pIndex) {
		if(pIndex >= 0 && mItemCount > pIndex)
			return getItem(pIndex);
		return null;
	}
	/**
	 * Gets an sublist with both index included.
	 */
	@Override
	public JcList<T> getItems(final int pMinIndex, final int pMaxIndex) {
		// Both ends are included: indices 2 to 4 give 3 items.
		int newSize = pMaxIndex-pMinIndex+1;
		var ret = new JcList<T>(newSize);
		System.arraycopy( mArray, pMinIndex, ret.mArray, 0, newSize );
		ret.mItemCount = newSize;
		return ret;
	}

	// ###  Delete  ###

	/**
	 * Removes the item at the given index from the list.<br>
	 * Also read the {@link jc.lib.collection.list.JcList_Collection JcList_Collection} for further information.
	 */
	@Override public T removeItem(final int pIndex) {
		final T ret = mArray[pIndex];
		switch(mRemovalMode) {
		// Moves the last item into the hole, so order changes: removing index 1 from (a, b, c, d)
		// gives (a, d, c).
		case FAST:
			mArray[pIndex] = mArray[--mItemCount];
			mArray[mItemCount] = null;
			break;
		// Shifts the tail left by one. When the last item is removed there is nothing to shift.
		case KEEP_ORDER:
			if(pIndex < (mItemCount - 1))
				System.arraycopy( mArray, pIndex+1, mArray, pIndex, mItemCount - pIndex - 1 );
			mArray[--mItemCount] = null;
			break;
		default: throw new JcXNotImplementedCaseException(mRemovalMode);
		 }
		return ret;

	}
	/**
	 * Identifies and removes the given item from the list.<br>
	 * This requires running through the list and comparing equality. Related: {@link #removeItem(int)}
	 * @see JcList_Collection
	 * @see #removeItem(int)
	 */
	@Override public T removeItem(final Object pItem) {
		final int index = getIndexOf(pItem);
		// Null means either the item was not found or a stored null was removed.
		if(index == -1) return null;
		final var ret = removeItem(index);
		return ret;
	}
	/**
	 * Identifies and removes the items from the list.<br>
	 * This requires running through the list and comparing equality. Related: {@link #removeItem(int)}
	 * @param pCompletely true means it will remove identical items multiple times, false means it will only remove the first occurrence of the item
	 */
	@Override public T removeItem(final T pItem, final boolean pCompletely) {
		if (!pCompletely) return removeItem(pItem);
		T removed = null;
		// Walks backwards so that any item moved into the hole by either removal mode comes from
		// an index already checked, and none is skipped.
		for (int i = mItemCount-1; i >= 0; i--) {
			final T t = mArray[i];
			if(Objects.equals(t, pItem)) {
				removed = removeItem(i);
			}
		}
		return removed;

	}
	@Override public T removeItems(final T... pItems) {
		if(pItems != null && pItems.length >= 1) {
			T removed = null;
			// Only the last item's result is returned. It is null if that item was absent, even
			// when earlier ones were removed.
			for (final T t : pItems) {
				removed = removeItem(t, true);
			}
			return removed;
		}
		return null;
	}
	@Override public boolean removeItems(final Iterable<? extends T> pItems) {
		if(pItems == null) return false;
		boolean removed = false;
		for(var t : pItems) {
			final var item = removeItem(t, true);
			 removed |= item != null;
		}
		return removed;
	}
	/**
	 * removes all items from the list.
	 */
	@Override public boolean removeAllItems() {
		final boolean ret = mItemCount > 0;
		Arrays.fill(mArray, 0, mItemCount, null);
		mItemCount = 0;
		return ret;
	}
	@Override public boolean retainItems(final Iterable<?> pItems) {
		boolean changed = false;
		// Goes backwards for the same reason as removeItem(T, boolean). pItems is iterated once
		// per list item, so it must be iterable more than once.
		for (int i = mItemCount-1; i >= 0; i--) {
			boolean keep = false;
			for(var object : pItems) {
				if(Objects.equals(object, mArray[i])) {
					keep = true;
					break;
				}
			}
			if(!keep) {
				removeItem(i);
				changed |= true;
			}
		}
		return changed;
	}

	// ###  Misc  ###

	@Override
	public int getIndexOf(final Object pItem) {
		for (int i = 0; i < mItemCount ; i++)
			if (Objects.equals(pItem, mArray[i]))
				return i;
		return -1;
	}
	@Override public int getLastIndexOf(final Object pItem) {
		for (int i = mItemCount-1; i >= 0 ; i--)
			if(Objects.equals(pItem, mArray[i]))
				return i;
		return -1;
	}
	@Override
	public boolean containsItem(final Object pItem) {
		if(getIndexOf(pItem) >= 0)
			return true;
		return false;
	}
	/**
	 * Returns true if all items in pItems are contained at least one time, duplicates do not matter.
	 */
	@Override public boolean containsItems(final Collection<?> pItems) {
		for(var item : pItems) {
			final var contains = containsItem(item);
			if(!contains)
				return false;
		}
		return true;
	}
	//////////////////////////////
	////////// Override //////////
	//////////////////////////////

	@Override
	public String toString() {
		return toString(", ");
	}
	public String toString(final String pSeparator) {
		return JcStringBuilder.buildFromIterable(pSeparator, this);
	}

	@Override
	public JcList<T> clone() {
		return new JcList<>(this);
	}

	////////////////////////////////////
	////////// Test Function(s) /////////
	////////////////////////////////////

	public static void main(final String[] args) {
		final JcList<String> l = new JcList<>();
		l.addItems(new String[] {"Haha", "lol"});

		final String[] arr = l.toArray(new String[0]);
		call(arr);
		call();
	}

	private static <T> void call(final T... pI) {
		System.out.println("JcList.call() "+(pI == null ? "[null]" : pI.length));
	}

	public ArrayList<T> sort(final Comparator<T> pComparator){
		// Sorts a copy, so this list keeps its own order.
		final ArrayList<T> ret = new ArrayList<>(getItemCount());
		for (final var t : this) {
			ret.add(t);
		}
		 Collections.sort(ret, pComparator);
		 return ret;
	}
	public JcListModel<T> getListModel() { return new JcListModel<>(this); }
}
