package jc.lib.collection.map;

import jc.lib.collection.array.JcAutoArray;

//TODO test how good getmaxindex() and size() is maintained after set/get/add/insert/remove

public class JcIntMap<TValue>extends JcAutoArray<TValue> {

	public JcIntMap() {
		this(20);
	}

	public JcIntMap(int pDefaultCapacity) {
		super(pDefaultCapacity);
	}

	public TValue put(int pKey, TValue pValue) {
		final TValue old = get(pKey);
		set(pKey, pValue);
		return old;
	}
	public boolean containsKey(int pKey) {
		if(get(pKey) != null)return true;
		return false;
	}
}
