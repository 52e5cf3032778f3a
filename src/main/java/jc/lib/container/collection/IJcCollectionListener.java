/*
 * Callback that receives the changed collection, the affected item and its change kind.
 */
package jc.lib.container.collection;

public interface IJcCollectionListener <T> {

	void iJcCollection_changed(IJcCollection <T> pCollection, T pItem, EJcListItemChange pChange);
}
