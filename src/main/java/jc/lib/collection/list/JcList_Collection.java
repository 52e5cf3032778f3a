/*
 * Presents a JcIList as a java.util.List by forwarding most List calls to the matching method of
 * the wrapped list, such as size to getItemCount and clear to removeAllItems. The wrapped list,
 * held by reference, is the only state, so changes made through this view or through the original
 * reach the same items.
 */
package jc.lib.collection.list;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import jc.lib.lang.exception.notimplemented.JcXNotImplementedException;

public class JcList_Collection<T> implements List<T> {
	private final JcIList<T> mList;

	public JcList_Collection(final JcIList<T> pList) {
			mList = pList;
	}

	@Override
	public int size() {
		return mList.getItemCount();
	}
	@Override
	public boolean isEmpty() {
		return mList.isEmpty();
	}
	@Override
	public boolean contains(final Object pO) {
		return mList.containsItem(pO);
	}
	@Override
	public Iterator<T> iterator() {
		return mList.getIterator();
	}
	@Override
	public Object[] toArray() {
		return mList.toArray(new Object[0]);
	}
	@Override
	public <U> U[] toArray(final U[] pA) {
		return mList.toArray(pA);
	}
	@Override
	public boolean add(final T pE) {
		return mList.addItem(pE);
	}

	/**
	 * !WARNING: will remove only the first matching item in the list.<br>
	 * If a non-null item was removed then return true
	 */
	@Override
	public boolean remove(final Object pO) {
		// Only the returned item decides the result, so a null from removeItem gives false.
		final T res = mList.removeItem(pO);
		if(res != null)
			return true;
		return false;
	}
	@Override
	public boolean containsAll(final Collection<?> pC) {
		return mList.containsItems(pC);
	}
	@Override
	public boolean addAll(final Collection<? extends T> pC) {
		return mList.addItems(pC);
	}
	@Override
	public boolean addAll(final int pIndex, final Collection<? extends T> pC) {
		return mList.addItems(pIndex, pC);
	}
	@Override
	public boolean removeAll(final Collection<?> pC) {
		// The cast is unchecked: erasure lets any collection through, and its elements reach
		// removeItems without a type check.
		return mList.removeItems((Iterable<? extends T>)pC);
	}
	@Override
	public boolean retainAll(final Collection<?> pC) {
		return mList.retainItems(pC);
	}
	@Override
	public void clear() {
		mList.removeAllItems();
	}
	@Override
	public T get(final int pIndex) {
		return mList.getItem(pIndex);
	}
	@Override
	public T set(final int pIndex, final T pElement) {
		return mList.setItem(pIndex, pElement);
	}
	@Override
	public void add(final int pIndex, final T pElement) {
		mList.addItem(pIndex, pElement);
	}
	@Override
	public T remove(final int pIndex) {
		return mList.removeItem(pIndex);
	}
	@Override
	public int indexOf(final Object pO) {
		return mList.getIndexOf(pO);
	}
	@Override
	public int lastIndexOf(final Object pO) {
		return mList.getLastIndexOf(pO);
	}
	@Override
	public ListIterator<T> listIterator() {
		// The iterator from getIterator doubles as a ListIterator, so one type serves iterator()
		// and both listIterator forms.
		return mList.getIterator();
	}
	@Override
	public ListIterator<T> listIterator(final int pIndex) {
		// The iterator is first obtained at its default position, then setIndex moves it to pIndex
		// before it is handed out.
		final var ret = mList.getIterator();
		ret.setIndex(pIndex);
		return ret;
	}
	@Override
	@Deprecated
	public List<T> subList(final int pFromIndex, final int pToIndex) {
		throw new JcXNotImplementedException();
	}
}
