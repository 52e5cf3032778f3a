/*
 * Binds a String field of an object to a scrollable multi-line text area: object2gui copies the
 * field value into the text, gui2object writes the text back into the field, and getPrefDim
 * reports the size fixed at construction. Both transfers run inside a JcFieldAccess
 * try-with-resources block around the reflective read or write.
 */
package jc.lib.gui.dialog.generic.util.controls.impl;

import java.awt.Dimension;
import java.lang.reflect.Field;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import jc.lib.gui.dialog.generic.util.controls.JcGenericEditorControlIf;
import jc.lib.lang.reflect.JcFieldAccess;

public class PanStringBig <T> extends JScrollPane implements JcGenericEditorControlIf<T>{
	private static final long serialVersionUID = -2754624625873631237L;

	private       JTextArea			gTxt;
	private final Dimension		mDimension;

	public PanStringBig( Dimension pDimension ) {
		mDimension = pDimension;
		gTxt	= new JTextArea();
		setViewportView( gTxt );
	}

	public PanStringBig	()				{ this( new Dimension( 400, 400 ) ); }
	/**
	 * Height is 20 per line, so 5 lines gives 400 by 100.
	 */
	public PanStringBig	( int pLines )	{ this( new Dimension( 400, pLines*20 ) ); }

	@Override
	public void object2gui( Field pField, T pObject ) throws IllegalArgumentException, IllegalAccessException {
		try(JcFieldAccess fa = new JcFieldAccess( pField )){
			String s = (String)pField.get( pObject );
			// A null field is shown as empty text.
			gTxt.setText( null==s?"":s );
		}
	}

	@Override
	public void gui2object( Field pField, T pObject ) throws NumberFormatException, IllegalArgumentException, IllegalAccessException {
		try(JcFieldAccess fa = new JcFieldAccess( pField )){
			String s = gTxt.getText();
			// Empty text is stored as null, so null and "" both come back as null.
			pField.set( pObject, s.length()<1?null:s );
		}
	}

	@Override
	public Dimension getPrefDim() {
		return mDimension;
	}
}
