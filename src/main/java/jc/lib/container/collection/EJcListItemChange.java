/*
 * Kinds of change that collection listeners receive for one item.
 */
package jc.lib.container.collection;

public enum EJcListItemChange {
	ADDED, REMOVED, CHANGED
}
