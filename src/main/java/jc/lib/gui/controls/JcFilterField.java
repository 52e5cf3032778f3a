package jc.lib.gui.controls;

import jc.lib.gui.controls.text.filter.JcCFilterField;

/**
 * The filter field under the name the dialogs import; all behaviour lives in {@link JcCFilterField}.
 */
public class JcFilterField extends JcCFilterField {
	private static final long serialVersionUID = 4969637722045394771L;
}
