/*
 * Chooses whether one click toggles an item, or the first click only highlights it.
 */
package jc.lib.gui.panel.list.checklist;

public enum JcCheckList_Mode {
	CHECK_ON_SELECT,
	CHECK_ONLY_WHEN_ALREADY_HIGHLIGHTED
}
