package jc.lib.gui.window.dialog;

import javax.swing.JOptionPane;

/**
 * The answer a dialog was closed with.
 */
public enum JcEDialogResult {
	OK(JOptionPane.OK_OPTION), CANCEL(JOptionPane.CANCEL_OPTION), YES(JOptionPane.YES_OPTION), NO(JOptionPane.NO_OPTION);

	private final int mCode;

	private JcEDialogResult(final int pCode) {
		this.mCode = pCode;
	}

	public int getCode() {
		return this.mCode;
	}

	/** @return true for the answers that refuse: CANCEL and NO */
	public boolean isDeny() {
		return this == CANCEL || this == NO;
	}
}
