/*
 * Contract for a factory that builds the editor control for one field of a JcGenericEditorPanel
 * and is told when a control's content changes.
 */
package jc.lib.gui.dialog.generic.util.controls;

import java.lang.reflect.Field;
import java.sql.SQLException;

import jc.lib.gui.dialog.generic.JcGenericEditorPanel;

public interface JcGenericEditorControlManagerIf {
	public <T> JcGenericEditorControlIf<T> createControl(JcGenericEditorPanel<T> pParent, Field pField) throws IllegalArgumentException, IllegalAccessException, ClassNotFoundException, SQLException;

	public <T> void controlChanged(JcGenericEditorPanel<T> pParent, JcGenericEditorControlIf<T> pControl);
}
