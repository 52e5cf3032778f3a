/*
 * Wraps a given Set and exposes only its read operations, each forwarded straight to that set, so
 * later changes made through the original set show up here.
 */
package jc.lib.collection.locked.unmodifiable;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public class JcUnmodifiableSet<T> implements Iterable<T> {
	private final Set<T> mOriginal;

	// Konstruktor
	public JcUnmodifiableSet(final Set<T> pOriginal) {
		this.mOriginal = pOriginal;
	}

	public boolean contains(Object pO) {
		final boolean contains = this.mOriginal.contains(pO) ;
		return contains;
	}

	public boolean containsAll(Collection<T> pC) {
		return this.mOriginal.containsAll(pC);
	}

	public boolean isEmpty() {
		return this.mOriginal.isEmpty();
	}

	@Override
	public Iterator<T> iterator() {
		// Returns the backing set's own iterator rather than a wrapped one.
		return this.mOriginal.iterator();
	}

	public int size() {
		return this.mOriginal.size();
	}

	public Object[] toArray() {
		return this.mOriginal.toArray();
	}

	public <U> U[] toArray(U[] pA) {
		return this.mOriginal.toArray(pA);
	}
}
