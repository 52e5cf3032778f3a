/*
 * Binds one reflected field of an object to a text box, with object2gui copying the field's value
 * into the text and gui2object writing the edited text back.
 */
package jc.lib.gui.dialog.generic.util.controls.impl;

import java.lang.reflect.Field;

import javax.swing.JTextField;

import jc.lib.gui.dialog.generic.util.controls.JcGenericEditorControlIf;
import jc.lib.lang.reflect.JcFieldAccess;

public class PanString <T> extends JTextField implements JcGenericEditorControlIf<T>{
	private static final long	serialVersionUID = -8828352418963745551L;

	@Override
	public void object2gui( Field pField, T pObject ) throws IllegalArgumentException, IllegalAccessException {
		try(JcFieldAccess fa = new JcFieldAccess( pField )){
			Object s = pField.get( pObject ); // a char field holds a Character
			// A null field value shows as empty text.
			setText( null==s?"":s.toString() );
		}
	}

	@Override
	public void gui2object( Field pField, T pObject ) throws NumberFormatException, IllegalArgumentException, IllegalAccessException {
		try(JcFieldAccess fa = new JcFieldAccess( pField )){
			String s = this.getText();
			// Empty text stores '\0' in a char field and null in any other field; a char field
			// keeps only the first character, so "ab" stores 'a'.
			if (pField.getType() == char.class) pField.setChar( pObject, s.length()<1?'\0':s.charAt( 0 ) );
			else pField.set( pObject, s.length()<1?null:s );
		}
	}
}
