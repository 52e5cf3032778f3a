/*
 * A Swing label whose constructor only hands its text to JLabel.
 */
package jc.lib.gui.controls;

import javax.swing.JLabel;

public class JcLabel extends JLabel {
	private static final long serialVersionUID = 1L;

	public JcLabel(final String pText) {
		super(pText);
	}
}
