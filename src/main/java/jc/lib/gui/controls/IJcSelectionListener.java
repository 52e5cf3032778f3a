package jc.lib.gui.controls;

/**
 * You should list all events in this interface, eg. changed, deleted, added, ...
 */
public interface IJcSelectionListener {

	public void iJcSelectionListener_changed();

}
