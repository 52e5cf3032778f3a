package jc.lib.collection.map;

public class JcIntMap2<TValue> {
	//TODO implement JcAutoArray2 class. temporary class multidim array (c.set)
	
	private int[][] mKeys = null;
	private final TValue[][] mValues = null;

	public JcIntMap2() {
		this(20);
	}

	public JcIntMap2(int pDefaultCapacity) {
		mKeys = new int[pDefaultCapacity][]; 
	}

	public TValue put(int pKey, TValue pValue) {
		return null; //TODO
	}
	public boolean containsKey(int pKey) {
		return false; //TODO
	}
}
