package jc.lib.lang;

import java.util.HashMap;
import java.util.Map;

public class JcUMap {

	/** inverts a map so that the keys become values and the values become keys.
	 * If several keys share the same value, only one of them is kept. */
	public static <T, U> Map<U, T> invert(final Map<T, U> map) {
		final Map<U, T> newMap = new HashMap<>();
		for (final Map.Entry<T, U> pair : map.entrySet()) {
			newMap.put(pair.getValue(), pair.getKey());
		}
		return newMap;
	}

	public static <K, V> HashMap<K, V> toMap(final Iterable<V> pItems, final JcULambda.JcLambda_TrU<V, K> pGetKeyLambda, final boolean pThrowExOnNonUnique) {
		final HashMap<K, V> ret = new HashMap<>();
		for (final V value : pItems) {
			final K key = pGetKeyLambda.run(value);
			final V old = ret.put(key, value);
			if (pThrowExOnNonUnique && old != null) throw new IllegalArgumentException("Non-unique key encountered: '" + key + "'->'" + value + "'");
		}
		return ret;
	}

	public static <K, V> HashMap<K, V> toMap(final Iterable<V> pItems, final JcULambda.JcLambda_TrU<V, K> pGetKeyLambda) {
		return toMap(pItems, pGetKeyLambda, true);
	}

	public static <K, V> HashMap<K, V> toMultiMap(final Iterable<V> pItems, final JcULambda.JcLambda_TrU<V, K> pGetKeyLambda) {
		final HashMap<K, V> ret = new HashMap<>();
		for (final V value : pItems) {
			final K key = pGetKeyLambda.run(value);
			ret.put(key, value);
		}
		return ret;
	}
}
