/*
 * Supplies an editor control only for Collection fields whose first generic type argument is
 * JcDay, building a JcDateChooserControl for them. Every other field gets null from createControl,
 * and controlChanged does nothing.
 */
package jc.lib.gui.dialog.generic.util.controls.instantiators;

import java.lang.reflect.Field;
import java.util.Collection;

import jc.lib.gui.dialog.date.JcDateChooserControl;
import jc.lib.gui.dialog.generic.JcGenericEditorPanel;
import jc.lib.gui.dialog.generic.util.controls.JcGenericEditorControlIf;
import jc.lib.gui.dialog.generic.util.controls.JcGenericEditorControlManagerIf;
import jc.lib.lang.date.JcDay;
import jc.lib.lang.reflect.JcUField;

public class JcGenericEditorControlInstantiator_JC implements JcGenericEditorControlManagerIf{

	@Override @SuppressWarnings("unchecked")
	public <T>JcGenericEditorControlIf<T> createControl( JcGenericEditorPanel<T> pParent, Field pField ) throws IllegalArgumentException {
		if(Collection.class.isAssignableFrom( pField.getType() )) {
			@SuppressWarnings("rawtypes")
			final Class toInstantiate = JcUField.getGenericType( pField, 0 );
			if(toInstantiate ==JcDay.class) {
				final JcGenericEditorControlIf<T> ret = (JcGenericEditorControlIf<T>) new JcDateChooserControl<>( pParent, " Tage", false );
				return ret;
			}
		}
		// Reached by non-collection fields and by collections of any element type other than
		// JcDay.
		return null;
	}

	@Override
	public <T> void controlChanged( JcGenericEditorPanel<T> pPanel, JcGenericEditorControlIf<T> pControl ) {}
}
