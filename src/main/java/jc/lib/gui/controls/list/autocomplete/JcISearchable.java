package jc.lib.gui.controls.list.autocomplete;

import java.util.Collection;

/**
 * @param <E> The type of available value list.
 * @param <V> The type of search key value.     */

public interface JcISearchable<E, V> {
	/*
	 * To be implemented to do search
	 * 
	 * @param pQuery
	 *          Search key value.
	 * @return Collection of found items.
	 */
	Collection<E> search(V pQuery);
}
