/*
 * Draws every row of a check list with this one reused check box. For each row it copies the
 * list's enabled state, font and foreground, and ticks the box from the item's own checked flag.
 * The label comes from the item's toString. Highlightable items get the highlight color as
 * background when highlighted, otherwise the list background.
 */
package jc.lib.gui.panel.list.checklist;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class JcCheckList_Renderer<T extends JcCheckList_ItemIf> extends JCheckBox implements ListCellRenderer<T> {

	private static final long	serialVersionUID	= 2106912797229422954L;

	private Color				mHighlightBgColor	= Color.LIGHT_GRAY;

	public JcCheckList_Renderer() {
		// Negative top and bottom margins pack the rows tighter than a default check box would.
		setMargin(new Insets(-2, 0, -2, 0));
	}

	@Override
	public Component getListCellRendererComponent(final JList<? extends T> pList, final T pItem, final int pIndex, final boolean pIsSelected, final boolean pHasFocus) {
		setEnabled(pList.isEnabled());
		setFont(pList.getFont());
		setForeground(pList.getForeground());
		if (pItem instanceof JcCheckList_Item_HighlightableIf) {
			final JcCheckList_Item_HighlightableIf item = (JcCheckList_Item_HighlightableIf) pItem;
			setBackground(item.isHighlighted() ? mHighlightBgColor : pList.getBackground());
		}
		setSelected(pItem.isSelected());
		setText(pItem.toString());
		return this;
	}

	public Color getHighlightBgColor() {
		return this.mHighlightBgColor;
	}

	public void setHighlightBgColor(final Color pHighlightBgColor) {
		this.mHighlightBgColor = pHighlightBgColor;
	}
}
