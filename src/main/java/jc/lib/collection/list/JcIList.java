/*
 * Declares a list contract with index-based access, bulk add, set, remove and retain operations,
 * and lookup by index and containment. It bridges to java.util types through getSubList,
 * getCollectionAdapter and copyTo.
 */
package jc.lib.collection.list;

import java.util.Collection;
import java.util.List;

public interface JcIList<T> extends Iterable<T> {
	
	/* CAUTION / WARNING: the JcIList interface should be kept disjunct to java.collections.List! */

	public void setRemovalMode(JcListRemovalMode aRemovalMode);
	public JcListRemovalMode getRemovalMode();

	public JcList_Iterator<T> getIterator();

	public int getItemCount();
	/**
	 * There are two toArray forms: one takes U values as varargs, and the other takes a Class
	 * object for U.
	 */
	public <U> U[] toArray(U... aItems);
	public <U> U[] toArray(final Class<U> classOfU);
	public boolean isEmpty();
	public boolean addItem(final T aItem);
	public boolean addItems(final T... aItems);
	public boolean addItems(final Collection<? extends T> aItems);
	public boolean addItems(Iterable<? extends T> aItems);
	public boolean addItems(final int aIndex, final Collection<? extends T> aItems);
	public boolean addItem(final int aIndex, final T pItem);
	public boolean setItems(final T... aItems);
	public boolean setItems(final Collection<T> aItems);
	public boolean setItems(final Iterable<? extends T> aItems);
	public T setItem(final int particleNr, final T particle);
	public T getItem(final int aIndex);
	/**
	 * getItems returns a JcList, whereas getSubList below returns a java.util.List.
	 */
	public JcList<T> getItems(final int aFrom, final int aTo);
	public T removeItem(final int aIndex);
	public T removeItem(final Object aItem);
	public T removeItem(final T aItem, final boolean aByRef);
	/**
	 * This varargs form returns a single T, while the Iterable form below returns a boolean.
	 */
	public T removeItems(final T... aItems);
	public boolean removeItems(Iterable<? extends T> aItems);
	public boolean removeAllItems();
	public boolean retainItems(final Iterable<?> aRetainItems);
	public int getIndexOf(final Object aItem);
	public int getLastIndexOf(final Object aItem);
	public boolean containsItem(final Object aItem);
	public boolean containsItems(final Collection<?> aItems);
	public List<T> getSubList(int aFromIndex, int aToIndex);
	public JcList_Collection<T> getCollectionAdapter();
	public void copyTo(Collection<T> aCol);
	public boolean addItemUnique(T aItem);
	public T getItemSafe(int aFromIndex);
	/**
	 * Object.clone is protected, so redeclaring it here lets callers clone through the interface
	 * type.
	 */
	public JcIList<T> clone();

}
