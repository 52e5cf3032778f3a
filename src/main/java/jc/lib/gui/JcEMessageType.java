/*
 * Wraps the JOptionPane message-type int so that callers pass an enum instead.
 */
package jc.lib.gui;

import javax.swing.JOptionPane;

/**
 * Message types of {@link JOptionPane}.
 */
public enum JcEMessageType {
	PLAIN_MESSAGE(JOptionPane.PLAIN_MESSAGE);

	private final int mCode;

	private JcEMessageType(final int pCode) {
		this.mCode = pCode;
	}

	public int getCode() {
		return this.mCode;
	}
}
