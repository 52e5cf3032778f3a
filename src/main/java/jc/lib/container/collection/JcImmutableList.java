/*
 * Holds a fixed snapshot of elements in an array and serves it through both the library collection
 * interface and java.util.List. Each constructor copies its source once, and the array is not
 * written again after that. Iterators and enumerations are first buffered in a JcQueue because
 * their length is not known in advance. Reads work directly on the array. Every add, remove, set
 * and clear method is deprecated and returns false or null, or does nothing. The stored references
 * are shared, so callers can still change the items' own state.
 */
package jc.lib.container.collection;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import jc.lib.container.queue.JcQueue;
import jc.lib.lang.JcUObject;
import jc.lib.lang.exception.handling.JcUExceptionHandler;

/**
 * Item refs can be changed. List is template based
 **/
public class JcImmutableList <T> implements IJcList <T> {
	/**
	 * Every constructor sets this equal to mData.length, which is why contains and indexOf can
	 * loop over the whole array.
	 */
	private int mSize;
	/**
	 * Sized exactly to mSize; unchecked casts let an Object[] serve as T[].
	 */
	private T[] mData;

	/**
	 * Reads through get, so calling next past the end throws ArrayIndexOutOfBoundsException rather
	 * than NoSuchElementException.
	 */
	class JcImmutableListIterator implements Iterator <T> {
		int index = 0;

		@Override
		public boolean hasNext() {
			if (index < size())
				return true;
			return false;
		}

		@Override
		public T next() {
			return get(index++);
		}

		@Override
		public void remove() {
			JcUExceptionHandler.throwNotImplemented();
		}
	}

	/**
	 * Takes size() up front and fills the array in iteration order; cloneData reaches this
	 * overload because Collection is more specific than Iterable.
	 */
	public JcImmutableList(Collection <T> pOriginal) {
		this.mSize = pOriginal.size();
		this.mData = (T[])new Object[this.mSize];
		int index = 0;
		for (T t : pOriginal) {
			mData[index++] = t;
		}
	}

	public JcImmutableList(Iterable <T> pOriginal) {
		this(pOriginal.iterator());
	}

	/**
	 * Drains into a queue first so the array can be allocated at its final length, e.g. five items
	 * give an array of five.
	 */
	public JcImmutableList(Iterator <T> pOriginal) {
		JcQueue <T> q = new JcQueue <T>();
		while (pOriginal.hasNext()) {
			q.addItem(pOriginal.next());
		}
		this.mSize = q.getItemCount();
		this.mData = (T[])new Object[this.mSize];
		int index = 0;
		for (T t : q) {
			mData[index++] = t;
		}
	}

	public JcImmutableList(Enumeration <T> pOriginal) {
		JcQueue <T> q = new JcQueue <T>();
		while (pOriginal.hasMoreElements()) {
			q.addItem(pOriginal.nextElement());
		}
		this.mSize = q.getItemCount();
		this.mData = (T[])new Object[this.mSize];
		int index = 0;
		for (T t : q) {
			mData[index++] = t;
		}
	}

	/**
	 * Copies pLength items starting at pFrom, so subList(2, 5) yields a new three-element list.
	 */
	private JcImmutableList(T[] pData, int pFrom, int pLength) {
		this.mSize = pLength;
		this.mData = (T[])Array.newInstance(pData.getClass().getComponentType(), this.mSize);
		System.arraycopy(pData, pFrom, this.mData, 0, this.mSize);
	}

	@Override
	public IJcCollection <T> cloneFull() {
		return this.cloneData();
	}

	@Override
	public IJcCollection <T> cloneData() {
		return new JcImmutableList <T>(this);
	}

	@Override
	@Deprecated
	public boolean addItem(T pItem) {
		// Like every mutator below, this reports failure and leaves the contents alone.
		return false;
	}

	@Override
	@Deprecated
	public boolean addItems(T... pItems) {
		return false;
	}

	@Override
	@Deprecated
	public boolean addItems(Iterable <? extends T> pItems) {
		return false;
	}

	@Override
	@Deprecated
	public boolean removeItem(T pItem) {
		return false;
	}

	@Override
	@Deprecated
	public boolean removeItemId(T pItem) {
		return false;
	}

	@Override
	@Deprecated
	public boolean removeItem(T pItem, boolean pCompletely) {
		return false;
	}

	@Override
	@Deprecated
	public boolean removeItemId(T pItem, boolean pCompletely) {
		return false;
	}

	@Override
	@Deprecated
	public boolean removeItems(T... pItems) {
		return false;
	}

	@Override
	@Deprecated
	public boolean removeItemsId(T... pItems) {
		return false;
	}

	@Override
	@Deprecated
	public boolean removeItems(Iterable <? extends T> pItems) {
		return false;
	}

	@Override
	@Deprecated
	public boolean removeItemsId(Iterable <? extends T> pItems) {
		return false;
	}

	@Override
	@Deprecated
	public boolean removeAllItems() {
		return false;
	}

	@Override
	public boolean contains(Object pOther) {
		for (T t : this.mData) {
			if (JcUObject.equals(t, pOther))
				return true;
		}
		return false;
	}

	@Override
	public boolean containsId(Object pOther) {
		for (T t : this.mData) {
			// Compares by identity, unlike contains, which goes through JcUObject.equals.
			if (t == pOther)
				return true;
		}
		return false;
	}

	@Override
	public int getItemCount() {
		return mSize;
	}

	@Override
	public <U> U[] toArray(U[] pArray) {
		// Reuses pArray when it is long enough, otherwise allocates an array of the same component
		// type; an empty pArray with three items gives a new length-3 array.
		Object[] ret = (pArray.length >= this.mSize) ? pArray : (Object[])Array.newInstance(pArray.getClass().getComponentType(), this.mSize);
		System.arraycopy(this.mData, 0, ret, 0, this.mSize);
		return (U[])ret;
	}

	@Override
	public <U extends Object> U[] toArray(final Class<U> pClassInArray) {
		// Creates an exact-size array, so toArray(U[]) always takes its reuse branch.
		final U[] ret = (U[])Array.newInstance(pClassInArray, this.mSize);
		return this.toArray(ret);
	}

	@Override
	public Iterator <T> iterator() {
		return new JcImmutableListIterator();
	}

	@Override
	public int size() {
		return this.mSize;
	}

	@Override
	public boolean isEmpty() {
		if (this.mSize == 0)
			return true;
		return false;
	}

	@Override
	public Object[] toArray() {
		Object[] ret = new Object[this.mSize];
		System.arraycopy(this.mData, 0, ret, 0, this.mSize);
		return ret;
	}

	@Override
	@Deprecated
	public boolean add(T pE) {
		return false;
	}

	@Override
	@Deprecated
	public boolean remove(Object pO) {
		return false;
	}

	@Override
	public boolean containsAll(Collection <?> pC) {
		for (Object o : pC) {
			if (!this.contains(o))
				return false;
		}
		return true;
	}

	@Override
	@Deprecated
	public boolean addAll(Collection <? extends T> pC) {
		return false;
	}

	@Override
	@Deprecated
	public boolean removeAll(Collection <?> pC) {
		return false;
	}

	@Override
	@Deprecated
	public boolean retainAll(Collection <?> pC) {
		return false;
	}

	@Override
	@Deprecated
	public void clear() {
	}

	@Override
	@Deprecated
	public boolean addAll(int pIndex, Collection <? extends T> pC) {
		return false;
	}

	@Override
	public T get(int pIndex) {
		return mData[pIndex];
	}

	@Override
	@Deprecated
	public T set(int pIndex, T pElement) {
		return null;
	}

	@Override
	@Deprecated
	public void add(int pIndex, T pElement) {
	}

	@Override
	@Deprecated
	public T remove(int pIndex) {
		return null;
	}

	@Override
	public int indexOf(Object pO) {
		// Scans from index 0, while lastIndexOf scans from the end, so for [a, b, a] and a they
		// return 0 and 2.
		for (int c = 0; c < mData.length; c++) {
			if (JcUObject.equals(mData[c], pO))
				return c;
		}
		return -1;
	}

	@Override
	public int lastIndexOf(Object pO) {
		for (int c = mData.length - 1; c >= 0; c--) {
			if (JcUObject.equals(mData[c], pO))
				return c;
		}
		return -1;
	}

	@Override
	@Deprecated
	public ListIterator <T> listIterator() {
		return null;
	}

	@Override
	@Deprecated
	public ListIterator <T> listIterator(int pIndex) {
		return null;
	}

	@Override
	public List <T> subList(int pFromIndex, int pToIndex) {
		// Copies the range instead of giving a view; a reversed range produces a negative length
		// and throws when the array is allocated.
		return new JcImmutableList <T>(mData, pFromIndex, pToIndex - pFromIndex);
	}

	public static void main(String[] va) {
		JcQueue <String> q = new JcQueue <String>();
		for (int c = 0; c < 30; c++) {
			String s = new StringBuilder().append("s-").append(c).toString();
			q.addItem(s);
		}
		JcImmutableList <String> l = new JcImmutableList <String>(q);
		for (String s : l) {
			System.out.println(s);
		}
	}

	public JcImmutableListListModel <T> getListModel() {
		return new JcImmutableListListModel <T>(this);
	}

	@Override
	@Deprecated
	public boolean setItem(T pItem) {
		// removeAllItems and addItems both return false here, so the list stays unchanged and the
		// result is false.
		this.removeAllItems();
		return this.addItems(pItem);
	}

	@Override
	@Deprecated
	public boolean setItems(T... pItems) {
		this.removeAllItems();
		return this.addItems(pItems);
	}

	@Override
	@Deprecated
	public boolean setItems(Iterable <? extends T> pItems) {
		this.removeAllItems();
		return this.addItems(pItems);
	}

}
