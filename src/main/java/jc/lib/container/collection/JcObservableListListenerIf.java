/*
 * Callback interface that receives an item of type T with its AWT component and mouse event.
 */
package jc.lib.container.collection;

import java.awt.Component;
import java.awt.event.MouseEvent;

public interface JcObservableListListenerIf<T> {
	void componentSelected(T pItem, Component pComponent, MouseEvent pMouseEvent);
}
