/*
 * Combo-box control that lets the user pick one of the instances JcInstanceFactory returns for a
 * field's type, or null. The constructor fills the list once. object2gui selects the field's
 * current value, gui2object writes the selection back, and selection changes notify the parent
 * panel.
 */
package jc.lib.gui.dialog.generic.util.controls.impl;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.lang.reflect.Field;
import java.sql.SQLException;

import javax.swing.JComboBox;

import jc.lib.gui.dialog.generic.JcGenericEditorPanel;
import jc.lib.gui.dialog.generic.util.JcInstanceFactory;
import jc.lib.gui.dialog.generic.util.controls.JcGenericEditorControlIf;
import jc.lib.lang.reflect.JcFieldAccess;

public class PanClass<T> extends JComboBox<Object> implements JcGenericEditorControlIf<T>{

	private static final long serialVersionUID = -8828352418963745551L;
	private final JcGenericEditorPanel<T> mParent;

	public PanClass(JcGenericEditorPanel<T> pParent, Field pField) throws IllegalArgumentException, IllegalAccessException, ClassNotFoundException, SQLException {
		mParent = pParent;
		// A leading null entry lets the user clear the field.
		this.addItem( null );
		for (final Object o : JcInstanceFactory.getInstances( pField.getType(), null) )
			this.addItem( o );

		final ItemListener listener = new ItemListener() {

			@Override
			public void itemStateChanged(ItemEvent pE) {
				// The flag is true only for SELECTED events, yet the parent is also notified on
				// any event that leaves the null entry selected, so clearing the choice also
				// reaches the parent.
				final boolean deselected = (pE.getStateChange() == ItemEvent.SELECTED);
				if (deselected || (getSelectedItem()==null)) {
					pParent.controlContentChanged( PanClass.this );
				}
			}
		};
		addItemListener(listener);
	}

	@Override
	public void object2gui(Field pField, T pObject) throws IllegalArgumentException, IllegalAccessException {
		// The reflective get runs inside the JcFieldAccess scope, which the try-with-resources
		// closes afterwards.
		try (JcFieldAccess fia = new JcFieldAccess( pField )) {
			setSelectedItem( pField.get( pObject ) );
		}
	}

	@Override
	public void gui2object(Field pField, T pObject) throws NumberFormatException, IllegalArgumentException, IllegalAccessException {
		try (JcFieldAccess fia = new JcFieldAccess( pField )) {
			pField.set( pObject, getSelectedItem() );
		}
	}
}
