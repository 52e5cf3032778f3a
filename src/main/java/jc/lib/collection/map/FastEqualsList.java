package jc.lib.collection.map;

import java.util.ArrayList;

import jc.lib.collection.list.JcList;

public class FastEqualsList<V> extends JcList<V> {

	/**
	 * FastEqualsList -> use shallow equals and hashCode functions because they are really fast
	 */
	private static final long serialVersionUID = 6154364027969439251L;

	@Override
	public boolean equals(Object pObj) {
		if (this == pObj) {
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}
	
	public ArrayList<V> toArrayList(){
		ArrayList<V> ret = new ArrayList<>(getItemCount());
		for(V t:this) {
			ret.add(t);
		}
		return ret;
	}
}
