/*
 * A JLabel subclass that only passes its caption on to JLabel.
 */
package jc.lib.gui.layout;

import javax.swing.JLabel;

class Label extends JLabel {
	private static final long serialVersionUID = 9060916784395092363L;

	public Label(final String pCaption) {
		super(pCaption);
	}

}
