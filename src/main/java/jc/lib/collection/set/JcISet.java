/*
 * Set contract like java.util.Set, except that contains, remove, containsAll, removeAll and
 * retainAll take T or Collection<T> instead of Object, so their arguments are type-checked.
 */
package jc.lib.collection.set;

import java.util.Collection;
import java.util.Iterator;

public interface JcISet<T> extends Iterable<T> {

	int size();

	boolean isEmpty();

	boolean contains(T pItem);

	@Override
	Iterator<T> iterator();

	Object[] toArray();

	T[] toArray(T[] pArray);

	boolean add(T pItem);

	boolean remove(T pItem);

	boolean containsAll(Collection<T> pItems);

	boolean addAll(Collection<? extends T> pItems);

	boolean removeAll(Collection<T> pItems);

	boolean retainAll(Collection<T> pItems);

	void clear();

}
