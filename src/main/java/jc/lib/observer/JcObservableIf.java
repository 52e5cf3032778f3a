/*
 * Implementers supply their listener list, and the default methods add to it, remove from it and
 * broadcast over it.
 */
package jc.lib.observer;

import java.util.ArrayList;

public interface JcObservableIf<ListenertType> {
	
	interface JcObservableHandlerIf<T> {
		public void handle(T pListener);
	}
	
	ArrayList<ListenertType> getListeners();
	default void addListener(ListenertType pListener) {
		getListeners().add(pListener);
	}
	default boolean removeListener(ListenertType pListener) {
		return getListeners().remove(pListener);
	}
	
	default void notifyListeners(JcObservableHandlerIf<ListenertType> pLambda) {
		// Loops over the live list, so a handler that changes the list can make the ArrayList
		// iterator throw.
		for (final ListenertType l : getListeners()) {
			pLambda.handle(l);
		}
	}
	
}
