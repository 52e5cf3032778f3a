/*
 * Adapts a caller-supplied java.util.Map to the JcIMap interface by forwarding every operation to
 * that map, so no state is kept apart from the wrapped map itself. Because the map is held by
 * reference, changes made through this wrapper and through the original map are visible to both.
 * Equality and hashing follow the wrapped map, and toString renders one entry per line.
 */
package jc.lib.container.map;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

import jc.lib.collection.map.JcIMap;

/**
 * Java Container: Additional Map
 * Wraps an existing Map as a JcIMap
 *
 * @param <TKey> Type of the keys
 * @param <TValue> Type of the values
 */
public class JcAMap<TKey, TValue> implements JcIMap<TKey, TValue> {
	/**
	 * The map passed to the constructor, stored without copying; a null map is not rejected here
	 * and only fails when the first call is forwarded to it.
	 */
	private final Map<TKey, TValue>	mMap;

	public JcAMap(final Map<TKey, TValue> pWrapMap) {
		mMap = pWrapMap;
	}

	@Override
	public TValue put(final TKey pKey, final TValue pValue) {
		return mMap.put(pKey, pValue);
	}

	@Override
	public void putAll(final Map<? extends TKey, ? extends TValue> pM) {
		mMap.putAll(pM);
	}

	@Override
	public TValue get(final TKey pKey) {
		return mMap.get(pKey);
	}

	public TValue getOrDefault(final TKey pKey, final TValue pDefaultValue) {
		return mMap.getOrDefault(pKey, pDefaultValue);
	}

	@Override
	public boolean containsKey(final TKey pKey) {
		return mMap.containsKey(pKey);
	}

	@Override
	public boolean containsValue(final TValue pValue) {
		return mMap.containsValue(pValue);
	}

	@Override
	public boolean isEmpty() {
		return mMap.isEmpty();
	}

	/**
	 * The key set, values and entry set all come straight from the wrapped map, so for standard
	 * maps a removal through these views changes the map itself.
	 */
	public Set<TKey> keySet() {
		return mMap.keySet();
	}

	public TValue putIfAbsent(final TKey pKey, final TValue pValue) {
		return mMap.putIfAbsent(pKey, pValue);
	}

	public TValue remove(final TKey pKey) {
		return mMap.remove(pKey);
	}

	public boolean remove(final TKey pKey, final TValue pValue) {
		return mMap.remove(pKey, pValue);
	}

	public Collection<TValue> values() {
		return mMap.values();
	}

	@Override
	public int size() {
		return mMap.size();
	}

	/**
	 * Another JcAMap is compared by its wrapped map, and any other object goes to the wrapped
	 * map's equals, so a wrapper equals a plain Map holding the same entries.
	 */
	@Override	public boolean	equals(final Object pO) {		if (pO == this) return true;		if (pO instanceof JcAMap) return mMap.equals(((JcAMap<?, ?>) pO).mMap);		return mMap.equals(pO);	}
	/**
	 * Uses the wrapped map's hash, which keeps it consistent with equals since both delegate to
	 * the same map.
	 */
	@Override	public int			hashCode()							{		return mMap.hashCode();	}
	public void					clear()									{		mMap.clear();	}

	public TValue compute(final TKey pKey, final BiFunction<? super TKey, ? super TValue, ? extends TValue> pRemappingFunction) {
		return mMap.compute(pKey, pRemappingFunction);
	}

	public TValue computeIfAbsent(final TKey pKey, final Function<? super TKey, ? extends TValue> pMappingFunction) {
		return mMap.computeIfAbsent(pKey, pMappingFunction);
	}

	public TValue computeIfPresent(final TKey pKey, final BiFunction<? super TKey, ? super TValue, ? extends TValue> pRemappingFunction) {
		return mMap.computeIfPresent(pKey, pRemappingFunction);
	}

	public Set<Map.Entry<TKey, TValue>> entrySet() {
		return mMap.entrySet();
	}

	public void forEach(final BiConsumer<? super TKey, ? super TValue> pAction) {
		mMap.forEach(pAction);
	}

	public TValue merge(final TKey pKey, final TValue pValue, final BiFunction<? super TValue, ? super TValue, ? extends TValue> pRemappingFunction) {
		return mMap.merge(pKey, pValue, pRemappingFunction);
	}

	public boolean replace(final TKey pKey, final TValue pOldValue, final TValue pNewValue) {
		return mMap.replace(pKey, pOldValue, pNewValue);
	}

	public TValue replace(final TKey pKey, final TValue pValue) {
		return mMap.replace(pKey, pValue);
	}

	public void replaceAll(final BiFunction<? super TKey, ? super TValue, ? extends TValue> pFunction) {
		mMap.replaceAll(pFunction);
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("[");
		for (final Map.Entry<TKey, TValue> e : entrySet()) {
			sb.append("\t" + e.getKey() + " => " + e.getValue() + "\n");
		}
		// Drops only the trailing newline of the last entry. For example, {a=1, b=2} builds "[\ta
		// => 1\n\tb => 2\n" and ends as "[\ta => 1\n\tb => 2]", while an empty map stays at length
		// 1 and prints "[]".
		if (sb.length() > 1) sb.setLength(sb.length()-1);
		return sb + "]";
	}

}
