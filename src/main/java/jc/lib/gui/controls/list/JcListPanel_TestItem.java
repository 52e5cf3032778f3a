/*
 * A test list item that is both displayable and its own observable-list listener. Each method
 * prints its name to standard output. The item builds one JcListPanel_TestPanel2 on first request
 * and reuses it. Selection is shown by painting that panel blue, and deselection by painting it
 * green.
 */
package jc.lib.gui.controls.list;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

import jc.lib.container.collection.JcObservableListListenerIf;

class JcListPanel_TestItem implements JcListDisplayableIf<JcListPanel_TestItem>, JcObservableListListenerIf<JcListPanel_TestItem> {

	private JcListPanel_TestPanel2	mUI;
	final String							mName;

	
	
	public JcListPanel_TestItem(String pName) { mName = pName; }

	
	@Override
	public void setSelected(boolean pSelected) {
		System.out.println("JcListPanel_TestItem.setSelected()");
		// getUiPanel creates the panel if it does not exist yet, so selecting an item that was
		// never displayed still builds its panel.
		final JComponent p = getUiPanel(this);
		final Color c = pSelected ? Color.BLUE : Color.GREEN;
		p.setBackground(c);
	}


	@Override
	public JComponent getUiPanel(JcObservableListListenerIf<JcListPanel_TestItem> pListener) {
		// The listener argument is ignored, and the panel is built only once.
		if (mUI == null) {
			this.mUI = new JcListPanel_TestPanel2(this);
		}
		return mUI;
	}


	@Override
	public boolean isUiPanelCreated() {
		// Returns true only after getUiPanel has run at least once.
		if (mUI != null) return true;
		return false;
	}


	@Override
	public void componentSelected(JcListPanel_TestItem pItem, Component pUiComponent, MouseEvent pMouseEvent) {
		System.out.println("JcListPanel_TestItem.componentSelected()");
	}
	
}
