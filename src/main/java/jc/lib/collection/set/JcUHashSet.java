/*
 * Builds a new HashSet from an Iterable or a varargs array; duplicates collapse, and a null input
 * returns null rather than an empty set.
 */
package jc.lib.collection.set;

import java.util.HashSet;

public class JcUHashSet {

	public static <T> HashSet<T> fromIterable(Iterable<T> pItems) {
		if (pItems == null)
			return null;
		HashSet<T> ret = new HashSet<>();
		for (T t : pItems)
			ret.add(t);
		return ret;
	}

	@SafeVarargs
	public static <T> HashSet<T> fromArray(T... pItems) {
		if (pItems == null)
			return null;
		HashSet<T> ret = new HashSet<>();
		for (T t : pItems)
			ret.add(t);
		return ret;
	}
}
