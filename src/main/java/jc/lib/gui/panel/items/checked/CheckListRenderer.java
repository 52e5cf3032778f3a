/*
 * Draws each cell by reconfiguring one shared check box, so every call must reset all of its
 * state.
 */
package jc.lib.gui.panel.items.checked;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

class CheckListRenderer<T> extends JCheckBox implements ListCellRenderer<T> {

	private static final long	serialVersionUID	= -4825870320406020764L;
	private final JcCheckedItemListPanel<T>				mList;

	public CheckListRenderer(JcCheckedItemListPanel<T> pList) {
		mList = pList;
	}

	@Override
	public Component getListCellRendererComponent(JList<? extends T> pList, T pValue, int pIndex, boolean pIsSelected, boolean pCellHasFocus) {
		setEnabled(pList.isEnabled());
		// The tick comes from the owning panel's set of checked items, not from the list's
		// selection flag, which is ignored here.
		setSelected(mList.isSelected(pValue));
		setFont(pList.getFont());
		setBackground(pList.getBackground());
		setForeground(pList.getForeground());
		setText(pValue == null ? null : pValue.toString());
		return this;
	}
}
