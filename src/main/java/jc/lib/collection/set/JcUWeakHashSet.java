/*
 * Creates a Set backed by a WeakHashMap, so elements disappear once no longer strongly referenced;
 * pClass only fixes T.
 */
package jc.lib.collection.set;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class JcUWeakHashSet {

	private JcUWeakHashSet() {
	}

	public static <T> Set<T> create(Class<T> pClass) {
		Set<T> weakHashSet = Collections.<T> newSetFromMap(new WeakHashMap<T, Boolean>());
		return weakHashSet;
	}
}
