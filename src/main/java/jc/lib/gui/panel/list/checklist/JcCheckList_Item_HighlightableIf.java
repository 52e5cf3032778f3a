/*
 * Adds a highlight flag that the renderer paints and the click handler moves between items.
 */
package jc.lib.gui.panel.list.checklist;

public interface JcCheckList_Item_HighlightableIf extends JcCheckList_ItemIf {

	boolean isHighlighted();

	void setHighlighted(boolean pHighlighted);

}
