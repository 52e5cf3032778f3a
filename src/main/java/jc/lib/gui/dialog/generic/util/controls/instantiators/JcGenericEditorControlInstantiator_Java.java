/*
 * Picks an editor control for a reflected field of the generic editor panel, going by the name of
 * the field's declared type. Text-based controls get a document listener so that their edits reach
 * the panel through controlContentChanged. A null result means the type has no editor. Change
 * notifications sent back to this instantiator need no handling.
 */
package jc.lib.gui.dialog.generic.util.controls.instantiators;

import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.Collection;

import javax.swing.text.JTextComponent;

import jc.lib.gui.dialog.date.JcDateChooserControl;
import jc.lib.gui.dialog.generic.JcGenericEditorPanel;
import jc.lib.gui.dialog.generic.util.controls.JcGenericEditorControlIf;
import jc.lib.gui.dialog.generic.util.controls.JcGenericEditorControlManagerIf;
import jc.lib.gui.dialog.generic.util.controls.impl.PanBoolean;
import jc.lib.gui.dialog.generic.util.controls.impl.PanByte;
import jc.lib.gui.dialog.generic.util.controls.impl.PanClass;
import jc.lib.gui.dialog.generic.util.controls.impl.PanCollection;
import jc.lib.gui.dialog.generic.util.controls.impl.PanDouble;
import jc.lib.gui.dialog.generic.util.controls.impl.PanFloat;
import jc.lib.gui.dialog.generic.util.controls.impl.PanInt;
import jc.lib.gui.dialog.generic.util.controls.impl.PanLong;
import jc.lib.gui.dialog.generic.util.controls.impl.PanShort;
import jc.lib.gui.dialog.generic.util.controls.impl.PanString;
import jc.lib.gui.listeners.JcDocumentListener_Efficient;

public class JcGenericEditorControlInstantiator_Java implements JcGenericEditorControlManagerIf{

	@Override
	public <T> JcGenericEditorControlIf<T> createControl( final JcGenericEditorPanel<T> pParent, Field pField ) throws IllegalArgumentException, IllegalAccessException, ClassNotFoundException, SQLException {
		// A null from createControl2 is returned as it is, with no listener attached.
		JcGenericEditorControlIf<T> ret = createControl2(pParent, pField);
		if(ret == null)
			return ret;

		// Controls that are not text components get no listener here.
		if(ret instanceof JTextComponent) {
			final JTextComponent c = (JTextComponent) ret;
			// The listener hands the control itself to controlContentChanged, not the document
			// event, so the panel can tell which editor changed.
			c.getDocument().addDocumentListener( new JcDocumentListener_Efficient( c, de -> pParent.controlContentChanged( ret ) ) );
		}
		return ret;
	}
	private static <T> JcGenericEditorControlIf<T> createControl2( final JcGenericEditorPanel<T> pParent, Field pField ) throws IllegalArgumentException, IllegalAccessException, ClassNotFoundException, SQLException {
		// Primitives match by keyword names such as int. Wrapper types such as java.lang.Integer
		// find no case and fall to the default branch.
		switch(pField.getType().getName()) {
			// A char field falls through and gets the same PanString editor as a String.
			case "char": // no break;
			case "java.lang.String": 					return new PanString		<>();
			case "byte":				 				return new PanByte			<>();
			case "int": 								return new PanInt			<>();
			case "long":	 							return new PanLong			<>();
			case "short":	 							return new PanShort			<>();
			case "float": 								return new PanFloat			<>();
			case "double": 								return new PanDouble		<>();
			case "boolean": 							return new PanBoolean		<>();
			case "java.util.Date": 						return new JcDateChooserControl<>(pParent,null, true);
			case "jc.lib.lang.date.JcDay":				return new JcDateChooserControl<>(pParent,null, true);
			default:
				// Collection is checked first because concrete collections such as ArrayList also
				// print as "class ..." and would otherwise get a PanClass.
				if(Collection.class.isAssignableFrom( pField.getType() ))				return new PanCollection<>( pParent, pField );
				// Class.toString puts "class " before non-interface reference types, including
				// arrays and enums. Interface types print with "interface ", so a java.util.Map
				// field, for example, returns null.
				if(pField.getType().toString().startsWith( "class " ))		return new PanClass<>( pParent, pField );
				return null;
		}
	}
	/**
	 * Does nothing: this instantiator takes no action when a control reports a change.
	 */
	@Override
	public <T> void controlChanged( JcGenericEditorPanel<T> pPanel, JcGenericEditorControlIf<T> pControl ) {}
}
