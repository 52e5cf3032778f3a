/*
 * Stores each pair in a HashMap under its first element, so a put with an existing key replaces
 * the old pair.
 */
package jc.lib.container.pair;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Set;

public class PairMap<T, U> {
	private final HashMap<T, Pair<T, U>> mMap = new HashMap<> ();

	public void put (final T t, final U u) {
		final Pair<T, U> newPair = new Pair<> (t, u);
		this.mMap.put (t, newPair);
	}
	/**
	 * Returns the map's own values view rather than a copy.
	 */
	public Collection<Pair<T, U>> getAllPairs(){
		return this.mMap.values ();
	}
	/**
	 * Builds a new list of the second elements in the map's iteration order, so calls on an
	 * unchanged map list them in the same order.
	 */
	public LinkedList<U> getAllValues(){
		final LinkedList<U> ret = new LinkedList <> ();
		for (final Pair<T, U> u : getAllPairs ())
			ret.add (u.SECOND);
		return ret;
	}
	public Set<T> getAllKeys(){
		return this.mMap.keySet ();
	}
}
