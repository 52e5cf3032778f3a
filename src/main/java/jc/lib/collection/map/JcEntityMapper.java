/*
 * Caches one lambda-computed value per key, so getUnique returns the same instance for a repeated
 * key; register overrides an entry without the lambda, and clear forces recomputation.
 */
package jc.lib.collection.map;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import jc.lib.lang.JcULambda;

public class JcEntityMapper <K, V> {
	private final HashMap<K, V>	mMap = new HashMap<>();
	private final JcULambda.JcLambda_TrU<K, V> mKeyToValueLambda;
	
	public JcEntityMapper(JcULambda.JcLambda_TrU<K, V> pKeyToValueLambda) {
		mKeyToValueLambda = pKeyToValueLambda;
	}
	
	public V getUnique(K pKey) {
		if(pKey==null) {
			return null;
		}
		final V ret1 = mMap.get(pKey);
		// A cached null looks like a miss, so a lambda that returns null runs again on every call
		// for that key.
		if(ret1 != null) {
			return ret1;
		}
		final V ret2 = mKeyToValueLambda.run(pKey);
		mMap.put(pKey, ret2);
		return ret2;
	}
	
	public void clear() {
		mMap.clear();
	}

	public JcEntityMapper<K, V> register(K pKey, V pValue){
		mMap.put(pKey, pValue);
		return this;
	}

	public JcEntityMapper<K, V> registerAll(Iterable<K> pItems){
		for(final K t:pItems)
			getUnique(t);
		return this;
	}
	
	public Collection<V> getAll(){
		return mMap.values();
	}
	public ArrayList<V> getAllAsList(){
		return new ArrayList<>(mMap.values());
	}
}
