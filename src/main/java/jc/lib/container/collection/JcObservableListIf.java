/*
 * Joins IJcObservable and IJcList into one type without members of its own.
 */
package jc.lib.container.collection;

public interface JcObservableListIf<T> extends IJcObservable<T>, IJcList<T> {


}
