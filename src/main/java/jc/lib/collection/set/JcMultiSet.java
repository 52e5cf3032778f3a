/*
 * Keeps, for each key, a sorted set of distinct values, creating that set on the first put for the
 * key. Every lookup, removal and count goes through one shared HashMap. Removing values never
 * removes the key, so a key can stay mapped to an empty set. Iteration yields the per-key sets,
 * not single values.
 */
package jc.lib.collection.set;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import jc.lib.collection.list.JcList;

public class JcMultiSet<K, V> implements Iterable<TreeSet<V>> {

	final HashMap<K, TreeSet<V>> mMap = new HashMap<>();

	public void put(K pKey, V pValue) {
		TreeSet<V> list = mMap.get(pKey);
		if (list == null) {
			list = new TreeSet<>();
			mMap.put(pKey, list);
		}
		if (!list.contains(pValue))
			list.add(pValue);
	}

	public JcList<V> getValues(K pKey) {
		final JcList<V> ret = new JcList<>();
		ret.addItems(mMap.get(pKey));
		return ret;
	}

	public TreeSet<V> getValueSet(K pKey) {
		// Returns the live set itself, so changes to it change this map, or null for a key never
		// put.
		return mMap.get(pKey);
	}

	public Set<K> getAllKeys() {
		return mMap.keySet();
	}

	public JcList<V> getAllValues() {
		final JcList<V> ret = new JcList<>();
		for (final TreeSet<V> list : mMap.values())
			ret.addItems(list);
		return ret;
	}

	public void remove(K pKey, V pValue) {
		final TreeSet<V> list = mMap.get(pKey);
		if (list != null)
			list.remove(pValue);
	}

	public void removeAllItems() {
		mMap.clear();
	}

	/**
	 * Sums the set sizes, so keys left with empty sets add zero.
	 */
	public int getItemCount() {
		int counter = 0;
		for (final TreeSet<V> list : mMap.values())
			counter += list.size();
		return counter;
	}

	@Override
	public Iterator<TreeSet<V>> iterator() {
		// Yields one live set per key, in HashMap order.
		return mMap.values().iterator();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("[");
		{
			boolean foundOuter = false;
			for (final Map.Entry<K, TreeSet<V>> e : mMap.entrySet()) {
				foundOuter = true;
				sb.append(e.getKey() + "=>(");
				{
					boolean foundInner = false;
					for (final V v : e.getValue()) {
						foundInner = true;
						sb.append(v + ",");
					}
					// Drops the comma after the last value.
					if (foundInner)
						sb.setLength(sb.length() - 1);
				}
				sb.append("), ");
			}
			// Drops the ", " after the last entry, giving for example "[a=>(1,2), b=>()]".
			if (foundOuter)
				sb.setLength(sb.length() - 2);
		}
		return sb + "]";
	}

	public void removeKey(K pKey) {
		mMap.remove(pKey);
	}

	public void removeItem(K pKey, V pItem) {
		final TreeSet<V> list = mMap.get(pKey);
		if (list != null)
			list.remove(pItem);
	}

}
