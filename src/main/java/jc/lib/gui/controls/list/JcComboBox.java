/*
 * Combo box whose getSelectedItem returns T through an unchecked cast, so callers need no cast.
 */
package jc.lib.gui.controls.list;

import javax.swing.JComboBox;

/** JCombobox with some added convinience methods */

public class JcComboBox<T> extends JComboBox<T> {

	private static final long serialVersionUID = 8679158066296075833L;

	@Override public T getSelectedItem() {
		final T ret = (T) super.getSelectedItem();
		return ret;
	}

}
