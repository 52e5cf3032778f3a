/*
 * Keeps a two-way link between int keys and values. A JcIntMap maps key to value and a HashMap
 * maps value back to key, and put updates both together so lookups work either way.
 */
package jc.lib.collection.map;

import java.util.HashMap;

public class JcIndexedBiMap<T> {
	private final JcIntMap<T> mMap = new JcIntMap<>();
	private final HashMap<T, Integer> mReverseMap = new HashMap<>();

	public T put(int pKey, T pValue) {
		final T old = mMap.put(pKey, pValue);
		// Drops the old value's reverse entry only while it still points at this key, so the same
		// value stored under another key keeps its entry.
		if (old != null) mReverseMap.remove(old, Integer.valueOf(pKey));
		// If one value sits under several keys, getIndex reports the key it was put under last.
		mReverseMap.put(pValue, pKey);
		return old;
	}

	public T getValue(int pIndex) {
		return mMap.get(pIndex);
	}

	public int getIndex(T pValue) {
		final Integer index = mReverseMap.get(pValue);
		return index == null ? -1 : index;
	}

	public boolean containsKey(int pKey) {
		return mMap.containsKey(pKey);
	}

	public boolean containsValue(T pValue) {
		return mReverseMap.containsKey(pValue);
	}

	public void add(T pValue) {
		// Stores the value at the index one past what getMaxIndex reports.
		final int newIndex = mMap.getMaxIndex() + 1;
		put(newIndex, pValue);
	}
}
