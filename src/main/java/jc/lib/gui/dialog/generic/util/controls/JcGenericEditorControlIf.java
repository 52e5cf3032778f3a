/*
 * Contract for an editor control tied to one reflected field, copying the field's value into the
 * control and the control's value back into the object.
 */
package jc.lib.gui.dialog.generic.util.controls;

import java.awt.Component;
import java.awt.Dimension;
import java.lang.reflect.Field;

public interface JcGenericEditorControlIf<T> {

	public void object2gui(Field pField, T pObject) throws IllegalArgumentException, IllegalAccessException;

	public void gui2object(Field pField, T pObject) throws NumberFormatException, IllegalArgumentException, IllegalAccessException, InstantiationException;

	default public Dimension getPrefDim() {
		return new Dimension(200, 24);
	}

	/**
	 * The default casts this to Component, so an implementer that is not an AWT component throws
	 * ClassCastException here.
	 */
	@SuppressWarnings("static-method")
	default public void setEnabled(boolean pEnabled) {
		((Component) this).setEnabled(pEnabled);
	}

}
