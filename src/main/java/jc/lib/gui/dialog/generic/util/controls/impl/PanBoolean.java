/*
 * Edits a boolean field through a two-entry combo box, copying the field's value into the
 * selection and back again.
 */
package jc.lib.gui.dialog.generic.util.controls.impl;

import java.lang.reflect.Field;

import javax.swing.JComboBox;

import jc.lib.gui.dialog.generic.util.controls.JcGenericEditorControlIf;
import jc.lib.lang.reflect.JcFieldAccess;

public class PanBoolean<T> extends JComboBox<Boolean> implements JcGenericEditorControlIf<T>{

	private static final long serialVersionUID = -8828352418963745551L;

	public PanBoolean() {
		// FALSE sits at index 0 and TRUE at index 1; these are the only items.
		this.addItem( Boolean.FALSE );
		this.addItem( Boolean.TRUE );
	}

	@Override
	public void object2gui(Field pField, T pObject) throws IllegalArgumentException, IllegalAccessException {
		try (JcFieldAccess fia = new JcFieldAccess( pField )) {
			// getBoolean autoboxes to a Boolean that equals one of the two items, so the matching
			// entry is selected.
			setSelectedItem( pField.getBoolean( pObject ) );

		}
	}

	@Override
	public void gui2object(Field pField, T pObject) throws NumberFormatException, IllegalArgumentException, IllegalAccessException {
		try (JcFieldAccess fia = new JcFieldAccess( pField )) {
			// Reads the item at the selected index rather than the selected object.
			pField.setBoolean( pObject, getItemAt( getSelectedIndex() ) );
		}
	}
}
