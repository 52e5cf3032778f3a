/*
 * Edits a long field of an object through a one-line text field. object2gui shows the field's
 * value as decimal text, and gui2object parses the text back and stores it. Each access runs
 * inside a JcFieldAccess that try-with-resources closes.
 */
package jc.lib.gui.dialog.generic.util.controls.impl;

import java.lang.reflect.Field;

import javax.swing.JTextField;

import jc.lib.gui.dialog.generic.util.controls.JcGenericEditorControlIf;
import jc.lib.lang.reflect.JcFieldAccess;

public class PanLong <T> extends JTextField implements JcGenericEditorControlIf<T>{
	private static final long	serialVersionUID = -8828352418963745551L;

	@Override
	public void object2gui( Field pField, T pObject ) throws IllegalArgumentException, IllegalAccessException {
		try(JcFieldAccess fa = new JcFieldAccess( pField )){
			setText( pField.getLong( pObject )+"" );
		}
	}

	@Override
	public void gui2object( Field pField, T pObject ) throws NumberFormatException, IllegalArgumentException, IllegalAccessException {
		try(JcFieldAccess fa = new JcFieldAccess( pField )){
			// Text that is blank, holds letters or lies beyond the long range throws
			// NumberFormatException before setLong, so the field stays unchanged.
			pField.setLong( pObject, Long.parseLong( getText() ) );
		}
	}
}
