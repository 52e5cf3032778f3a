/*
 * Maps each key to a FastEqualsList of values held in a backing HashMap or TreeMap chosen at
 * construction. put and putUnique create a key's list on its first use and then append to it,
 * while lookups return either the stored list or a fresh copy. size counts keys while getItemCount
 * sums all values, and iteration walks the per-key lists rather than key-value entries.
 */
package jc.lib.collection.map;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import jc.lib.lang.exception.notimplemented.JcXNotImplementedMethodException;
import jc.lib.lang.string.JcStringBuilder;

/**
 *
 * JcMultiMap makes it possible to bind multiple values to a single key.
 *
 * @param <K> Key
 * @param <V> Values
 */
public class JcMultiMap<K, V> implements Iterable<FastEqualsList<V>>, Serializable, Map<K, V> {
	private static final long			serialVersionUID	= -5957723898350358328L;
	/**
	 * Owns every value list; getValues hands out these same list objects, so changes made through
	 * them alter the map.
	 */
	private final Map<K, FastEqualsList<V>>	mMap;

	public JcMultiMap() {
		this(false);
	}

	/**
	 *
	 * @param pTreeBackingMap true to use a TreeMap as backing map, false for a HashMap
	 */
	public JcMultiMap(boolean pTreeBackingMap) {
		// A TreeMap orders keys and so needs comparable keys and rejects a null key; the HashMap
		// default accepts a null key, as main uses.
		mMap = pTreeBackingMap ? new TreeMap<>() : new HashMap<>();
	}

	@Override
	public V put(K pKey, V pValue) {
		FastEqualsList<V> list = mMap.get(pKey);
		if (list == null) {
			list = new FastEqualsList<>();
			mMap.put(pKey, list);
		}
		list.addItem(pValue);
		// Returns null rather than a previous value, since earlier values stay in the list
		// alongside the new one.
		return null;
	}

	/**
	 *
	 * @return always null.
	 * @param pKey
	 * @param pValue
	 */
	public V putUnique(K pKey, V pValue) {
		FastEqualsList<V> list = mMap.get(pKey);
		if (list == null) {
			list = new FastEqualsList<>();
			mMap.put(pKey, list);
		}
		// Same path as put, except the value is added through addItemUnique.
		list.addItemUnique(pValue);
		return null;
	}

	/** Returns all values with this key. */
	public FastEqualsList<V> getValues(K pKey) {
		return mMap.get(pKey);
	}

	public HashSet<V> getUniqueValues(K pKey) {
		final FastEqualsList<V> list = mMap.get(pKey);
		if (list == null)
			return new HashSet<>();
		// Copies into a set, so repeated values collapse to one; a missing key gives an empty set
		// rather than null.
		return new HashSet<>(list.getCollectionAdapter());
	}

	/** Returns the first value. Useful for non-collection usage. */
	public V getFirstValue(K pKey) {
		final FastEqualsList<V> list = getValues(pKey);
		// Also yields null when the key exists but removeItem has emptied its list.
		if (list == null || list.getItemCount() < 1)
			return null;
		return list.getFirstItem();
	}

	public Set<K> getAllKeys() {
		// Live key view of the backing map, not a copy.
		return mMap.keySet();
	}

	public FastEqualsList<V> getAllValues() {
		// Concatenates every key's list into a new list in the backing map's iteration order; the
		// stored lists stay unchanged.
		final FastEqualsList<V> ret = new FastEqualsList<>();
		for (FastEqualsList<V> list : mMap.values())
			ret.addItems(list);
		return ret;
	}

	public void removeAllItems() {
		mMap.clear();
	}

	@Override
	public Iterator<FastEqualsList<V>> iterator() {
		return mMap.values().iterator();
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		for (K key : mMap.keySet()) {
			sb.append(key + ": [");
			final FastEqualsList<V> values = getValues(key);
			sb.append(JcStringBuilder.buildFromIterable(", ", values));
			sb.append("]\n");
		}
		// On an empty map the builder is empty and nothing is cut; key a with values x and y ends
		// as a: [x, y] once the final newline is cut.
		if (sb.length() > 1)
			sb.setLength(sb.length() - 1); // cuts last '\n'
		return sb.toString();
	}

	public int getItemCount() {
		int counter = 0;
		// Sums list lengths, so a key holding x and y counts 2 here while size() counts it once.
		for (FastEqualsList<V> x : mMap.values())
			counter += x.getItemCount();
		return counter;
	}

	public void removeKey(K pHash) {
		mMap.remove(pHash);
	}

	/**
	 * Removes pItem from collection of pKey.
	 */
	public void removeItem(K pKey, V pItem) {
		final FastEqualsList<V> values = mMap.get(pKey);
		values.removeItem(pItem);
		// empty entries are not deleted
	}

	@Override
	public void clear() {
		mMap.clear();
	}

	@Override
	public boolean containsValue(Object value) {
		// Linear scan of every value under every key, compared with the argument's equals.
		for (final FastEqualsList<V> q : mMap.values()) {
			for (final V v : q)
				if (value.equals(v))
					return true;
		}
		return false;
	}

	@Override
	public boolean containsKey(Object key) {
		return mMap.containsKey(key);
	}

	@Override
	@Deprecated
	public Set<java.util.Map.Entry<K, V>> entrySet() {
		throw new JcXNotImplementedMethodException();
	}

	@Override
	@Deprecated
	public V get(Object key) {
		throw new JcXNotImplementedMethodException();
	}

	@Override
	public boolean isEmpty() {
		return mMap.isEmpty();
	}

	@Override
	public Set<K> keySet() {
		return mMap.keySet();
	}

	@Override
	@Deprecated
	public void putAll(Map<? extends K, ? extends V> m) {
		throw new JcXNotImplementedMethodException();
	}

	@Override
	public V remove(Object key) {
		// Drops the key together with all its values; the removed values are not returned.
		mMap.remove(key);
		return null;
	}

	@Override
	public int size() {
		return mMap.size();
	}

	@Override
	@Deprecated
	public Collection<V> values() {
		throw new JcXNotImplementedMethodException();
	}

	public static void main(String[] args) {
		// Demo filling several keys with multiple values, including an empty-string key and a null
		// key, then printing each key with its value count.
		final JcMultiMap<String, String> map = new JcMultiMap<>();
		map.put("Miller", "Anna");
		map.put("Miller", "Ben");
		map.put("Miller", "Clara");
		map.put("Miller", "David");
		map.put("Carter", "Emil");
		map.put("Carter", "Frida");
		map.put("Hansen", "Greta");
		map.put("Hansen", "Hugo");
		map.put("", "Ida");
		map.put("", "Jonas");
		map.put(null, "Karl");
		map.put(null, "Lena");
		map.put(null, "Max");
		for (String key : map.getAllKeys()) {

			final FastEqualsList<String> values = map.getValues(key);
			System.out.println("Key: " + key + " (" + values.getItemCount() + ")");
			for (String value : values) {
				System.out.println("\t" + value);
			}
		}
		System.out.println("Done.");
	}

	@Override
	@Deprecated
	public boolean remove(Object key, Object value) {
		throw new JcXNotImplementedMethodException();
	}
}
