/*
 * Wraps the JFrame close-operation constants so that the same choice can be passed to
 * setDefaultCloseOperation through getWindowConstant, or carried out at once on any Window through
 * applyTo.
 */
package jc.lib.gui;

import java.awt.Window;

import javax.swing.JFrame;

import jc.lib.lang.exception.notimplemented.JcXNotImplementedCaseException;

public enum JcEDefaultCloseOperation {
	DISPOSE(JFrame.DISPOSE_ON_CLOSE), HIDE(JFrame.HIDE_ON_CLOSE), NOTHING(JFrame.DO_NOTHING_ON_CLOSE), EXIT(JFrame.EXIT_ON_CLOSE);

	private final int mValue;

	private JcEDefaultCloseOperation(final int pVal) {
		this.mValue = pVal;
	}

	public int getWindowConstant() {
		return this.mValue;
	}

	public void applyTo(final Window pWindow) {
		switch (this) {
			case DISPOSE:
				pWindow.dispose();
				break;
			case HIDE:
				pWindow.setVisible(false);
				break;
			case NOTHING:
				break;
			case EXIT:
				// Ends the whole JVM with status 0, not just this window.
				System.exit(0);
				break;
			default:
				throw new JcXNotImplementedCaseException(this);
		}
	}
}
