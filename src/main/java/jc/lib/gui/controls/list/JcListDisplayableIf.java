/*
 * Contract for list items that build their own Swing panel on demand, report whether it exists
 * yet, and show their selected state.
 */
package jc.lib.gui.controls.list;

import javax.swing.JComponent;

import jc.lib.container.collection.JcObservableListListenerIf;

public interface JcListDisplayableIf<T> {
	boolean isUiPanelCreated();
	JComponent getUiPanel(JcObservableListListenerIf<T> pListener);
	void setSelected(boolean pSelected);
}
