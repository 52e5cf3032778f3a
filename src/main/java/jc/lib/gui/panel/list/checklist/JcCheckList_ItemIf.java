/*
 * Contract for list items whose checked flag the check list reads and flips.
 */
package jc.lib.gui.panel.list.checklist;

public interface JcCheckList_ItemIf {

	boolean isSelected();

	void setSelected(boolean pIsSelected);

}
