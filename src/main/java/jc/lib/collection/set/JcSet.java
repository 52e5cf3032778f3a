/*
 * Adapter that forwards every JcISet call unchanged to the Set passed to the constructor, so
 * behaviour such as ordering, null handling and equality comes from that Set.
 */
package jc.lib.collection.set;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public class JcSet<T> implements JcISet<T> {

	@SuppressWarnings("hiding")
	private final Set<T> mSet;

	public JcSet(Set<T> pWrapSet) {
		// The reference is stored without copying, so changes made through the original Set and
		// through this wrapper are seen by both; a null argument only fails when the first
		// delegated call throws NullPointerException.
		this.mSet = pWrapSet;
	}

	@Override
	public int size() {
		return this.mSet.size();
	}

	@Override
	public boolean isEmpty() {
		return this.mSet.isEmpty();
	}

	@Override
	public boolean contains(T pItem) {
		return this.mSet.contains(pItem);
	}

	@Override
	public Iterator<T> iterator() {
		return this.mSet.iterator();
	}

	@Override
	public Object[] toArray() {
		return this.mSet.toArray();
	}

	@Override
	public T[] toArray(T[] pArray) {
		return this.mSet.toArray(pArray);
	}

	@Override
	public boolean add(T pItem) {
		return this.mSet.add(pItem);
	}

	@Override
	public boolean remove(T pItem) {
		return this.mSet.remove(pItem);
	}

	@Override
	public boolean containsAll(Collection<T> pCollection) {
		return this.mSet.containsAll(pCollection);
	}

	@Override
	public boolean addAll(Collection<? extends T> pCollection) {
		return this.mSet.addAll(pCollection);
	}

	@Override
	public boolean removeAll(Collection<T> pCollection) {
		return this.mSet.removeAll(pCollection);
	}

	@Override
	public boolean retainAll(Collection<T> pCollection) {
		return this.mSet.retainAll(pCollection);
	}

	@Override
	public void clear() {
		this.mSet.clear();
	}

}
