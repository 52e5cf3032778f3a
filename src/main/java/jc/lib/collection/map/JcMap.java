/*
 * Wraps a caller-supplied java.util.Map and passes each operation to it, adding only its own
 * equality rule and string form. The constructor keeps the given map by reference, so changes made
 * through the wrapper or the original map show up in both.
 */
package jc.lib.collection.map;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

public class JcMap<TKey,TValue> implements JcIMap<TKey,TValue>{
	
	private final Map<TKey, TValue> mMap;
	
	public JcMap(Map<TKey, TValue> pWrapMap) {
		mMap = pWrapMap;
	}
	
	@Override public TValue put(TKey pKey, TValue pValue) {
		return mMap.put(pKey, pValue);
	}
	@Override public void putAll(Map<? extends TKey, ? extends TValue> pM) {
		mMap.putAll(pM);
	}
	@Override public TValue get(TKey pKey) {
		return mMap.get(pKey);
	}
	
	public TValue getOrDefault(TKey pKey, TValue pDefaultValue) {
		return mMap.getOrDefault(pKey, pDefaultValue);
	}
	
	@Override public boolean containsKey(TKey pKey) {
		return mMap.containsKey(pKey);
	}
	
	@Override public boolean containsValue(TValue pValue) {
		return mMap.containsValue(pValue);
	}
	
	@Override public boolean isEmpty() {
		return mMap.isEmpty();
	}
	
	/**
	 * Like values and entrySet, this returns the wrapped map's own view rather than a copy, so
	 * changes made through it reach the map if the map allows them.
	 */
	public Set<TKey> keySet(){
		return mMap.keySet();
	}
	
	public TValue putIfAbsent(TKey pKey, TValue pValue){
		return mMap.putIfAbsent(pKey, pValue);
	}
	
	public TValue remove(TKey pKey){
		return mMap.remove(pKey);
	}

	public boolean remove(TKey pKey, TValue pValue){
		return mMap.remove(pKey, pValue);
	}
	
	public Collection<TValue> values(){
		return mMap.values();
	}
	
	@Override public int size() {
		return mMap.size();
	}
	
	/**
	 * Two JcMaps compare by their wrapped maps. Any other object is judged by the wrapped map's
	 * equals, so a JcMap can equal a plain Map with the same entries.
	 */
	@Override public boolean equals(Object pO) {
		if (pO == this) return true;
		if (pO instanceof JcMap) return mMap.equals(((JcMap<?, ?>) pO).mMap);
		return mMap.equals(pO);
	}
	
	/**
	 * Hashing the wrapped map keeps JcMaps that are equal by content hashing alike.
	 */
	@Override public int hashCode() {
		return mMap.hashCode();
	}
	
	public void clear() {
		mMap.clear();
	}
	
	public TValue compute(TKey pKey, BiFunction<? super TKey, ? super TValue, ? extends TValue> pRemappingFunction){
		return mMap.compute(pKey, pRemappingFunction);		
	}
	public TValue computeIfAbsent(TKey pKey, Function<? super TKey, ? extends TValue> pMappingFunction){
		return mMap.computeIfAbsent(pKey, pMappingFunction);
	}
	public TValue computeIfPresent(TKey pKey, BiFunction<? super TKey, ? super TValue, ? extends TValue> pRemappingFunction){
		return mMap.computeIfPresent(pKey, pRemappingFunction);
	}
	public Set<Map.Entry<TKey, TValue>> entrySet(){
		return mMap.entrySet();
	}
	public void forEach(BiConsumer<? super TKey, ? super TValue> pAction){
		mMap.forEach(pAction);
	}
	public TValue merge(TKey pKey, TValue pValue, BiFunction<? super TValue, ? super TValue, ? extends TValue> pRemappingFunction){
		return mMap.merge(pKey, pValue, pRemappingFunction);
	}
	public boolean replace(TKey pKey, TValue pOldValue, TValue pNewValue){
		return mMap.replace(pKey, pOldValue, pNewValue);
	}
	public TValue replace(TKey pKey, TValue pValue){
		return mMap.replace(pKey, pValue);
	}
	public void replaceAll(BiFunction<? super TKey, ? super TValue, ? extends TValue> pFunction){
		mMap.replaceAll(pFunction);
	}
		
	@Override public String toString() {
		// Writes "[", then one "\tkey => value\n" per entry. For a single entry a=1 the result is
		// "[\ta => 1]".
		final StringBuilder sb = new StringBuilder("[");
		for(Map.Entry<TKey, TValue> e : this.entrySet()) {
			sb.append(new StringBuilder("\t").append(e.getKey()).append(" => ").append(e.getValue()).append("\n").toString());
		}
		// The buffer is longer than the opening bracket only if an entry was written. In that case
		// this trims the last newline, and an empty map stays "[]".
		if(sb.length()>1)
			sb.setLength(sb.length()-1);
		return sb+"]";
	}	
	
}
