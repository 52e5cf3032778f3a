/*
 * Callback that reports the selected items, the object they came from and the click count that
 * selected them.
 */
package jc.lib.gui.controls.list;

import java.util.List;

public interface JcItemSelectionListenerIF<T> {
	void iJcItemSelectionListener_itemsSelected (Object pSource, List<T> pItems, int pClickCount);
}
