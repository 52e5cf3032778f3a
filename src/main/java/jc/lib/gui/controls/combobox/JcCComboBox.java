/*
 * A JComboBox whose getSelectedItem returns the element type T instead of Object.
 */
package jc.lib.gui.controls.combobox;

import javax.swing.JComboBox;

public class JcCComboBox<T> extends JComboBox<T> {

	private static final long serialVersionUID = 8679158066296075833L;

	@Override
	public T getSelectedItem() {
		final T ret = (T) super.getSelectedItem();
		return ret;
	}

}
