package jc.lib.collection.filter;

import jc.lib.collection.list.JcList;

public interface JcIFilter <T> {
	/** returns a filtered list of given list. All original entries are kept, no copies are created. */
	public JcList<T> filter (Iterable <T> pList);
}
