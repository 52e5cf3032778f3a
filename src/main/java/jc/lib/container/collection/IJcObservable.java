/*
 * Registers and removes listeners for item changes in a collection.
 */
package jc.lib.container.collection;

public interface IJcObservable <T> {
	void addListener(IJcCollectionListener <T> pL);
	void removeListener(IJcCollectionListener <T> pL);
}
