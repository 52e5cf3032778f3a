/*
 * JcMap backed by a HashMap, either fresh or the one passed in.
 */
package jc.lib.collection.map;

import java.util.HashMap;

public class JcHashMap<TKey,TValue> extends JcMap<TKey,TValue> {
	public JcHashMap() {		
		super(new HashMap<>());
	}
	public JcHashMap(HashMap<TKey,TValue> pWrapMap) {
		super(pWrapMap);
	}
}
