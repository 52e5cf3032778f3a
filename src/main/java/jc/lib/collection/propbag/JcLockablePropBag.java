/*
 * A HashMap that, once locked, throws IllegalAccessError from put or get for any key not already
 * present, while keys already in the map stay readable and writable; when unlocked it behaves as a
 * plain HashMap.
 */
package jc.lib.collection.propbag;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class JcLockablePropBag<K, V> extends HashMap<K, V> {
	private static final long	serialVersionUID	= 6556230014234418131L;
	private boolean				mLocked;

	public JcLockablePropBag() {
	}

	/**
	 * Keys are seeded with null values through super.put before locking, so the given keys become
	 * the fixed set of allowed keys.
	 */
	public JcLockablePropBag(Collection<K> pKeys) {
		for (K k : pKeys)
			super.put(k, null);
		lock();
	}

	@Override
	public V put(K pKey, V pValue) {
		if (mLocked)
			checkAccess(pKey);
		return super.put(pKey, pValue);
	}

	@Override
	public V get(Object pKey) {
		if (mLocked)
			checkAccess(pKey);
		return super.get(pKey);
	}

	public void lock() {
		this.mLocked = true;
	}

	public boolean isLocked() {
		return this.mLocked;
	}

	public void unlock() {
		this.mLocked = false;
	}

	void checkAccess(Object pKey) {
		if (mLocked)
			if (!super.containsKey(pKey))
				throw new IllegalAccessError("JcPropBag locked, element " + pKey + " not present!");
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("JLPB[");
		for (final Map.Entry<K, V> e : entrySet()) {
			final K key = e.getKey();
			final V value = e.getValue();
			sb.append(key + "/" + value + ", ");
		}
		return sb.substring(0, sb.length() - 2) + "]";
	}
}
