/*
 * Static helpers that open JOptionPane dialogs. Most of them are titled with JcUApp's default
 * title. Confirmations are passed on to JcConfirm.
 */
package jc.lib.gui.window.dialog;

import java.awt.Component;

import javax.swing.JOptionPane;

import jc.lib.gui.dialog.JcConfirm;
import jc.lib.lang.app.JcUApp;

/**
 * Standard message, warning, error, confirm and input dialogs, titled with the application's default title.
 */
public class JcUDialog {

	private JcUDialog() {}

	public static void showMessage(final Component pParent, final String pText) {
		JOptionPane.showMessageDialog(pParent, pText, JcUApp.getDefaultDialogTitle(), JOptionPane.INFORMATION_MESSAGE);
	}

	public static void showWarning(final Component pParent, final String pText, final String pTitle) {
		JOptionPane.showMessageDialog(pParent, pText, pTitle, JOptionPane.WARNING_MESSAGE);
	}

	public static void showWarning(final Component pParent, final String pText) {
		showWarning(pParent, pText, JcUApp.getDefaultDialogTitle());
	}

	/**
	 * String.valueOf shows the throwable's toString, that is its class name and message.
	 */
	public static void showWarning(final Component pParent, final Throwable pThrowable) {
		showWarning(pParent, String.valueOf(pThrowable));
	}

	public static void showError(final Component pParent, final Throwable pThrowable) {
		// The stack trace goes to standard error before the dialog opens, so it is kept even if
		// the user only reads the short message.
		pThrowable.printStackTrace();
		JOptionPane.showMessageDialog(pParent, String.valueOf(pThrowable), JcUApp.getDefaultDialogTitle(), JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * A null parent makes JOptionPane place the dialog over a default frame.
	 */
	public static void showError(final Throwable pThrowable) {
		showError(null, pThrowable);
	}

	public static JcEDialogResult showConfirm(final Component pParent, final String pText, final String pTitle) {
		return JcConfirm.show(pParent, pText, pTitle);
	}

	public static JcEDialogResult showConfirm(final Component pParent, final String pText) {
		return JcConfirm.show(pParent, pText);
	}

	/** @return the text entered, or null if cancelled */
	public static String showInput(final Component pParent, final String pText, final String pDefault) {
		// With no selection values, JOptionPane shows a text field, so the result is a String, or
		// null when cancelled.
		return (String) JOptionPane.showInputDialog(pParent, pText, JcUApp.getDefaultDialogTitle(), JOptionPane.QUESTION_MESSAGE, null, null, pDefault);
	}
}
