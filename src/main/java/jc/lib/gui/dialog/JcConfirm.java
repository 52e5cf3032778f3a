/*
 * Asks a yes/no/cancel question and maps the answer to a JcEDialogResult. It reads the answer from
 * the console when headless and uses a Swing confirm dialog otherwise.
 */
package jc.lib.gui.dialog;

import java.awt.Component;
import java.io.PrintStream;

import javax.swing.JOptionPane;

import jc.lib.gui.window.dialog.JcEDialogResult;
import jc.lib.io.JcReader;
import jc.lib.java.environment.JcEnvironmentDesktop;
import jc.lib.lang.app.JcUApp;

public class JcConfirm {

	private JcConfirm () {
		super();
	}

	public static JcEDialogResult show (final Component pParentComponent, final String pText) {
		return show (pParentComponent, pText, JcUApp.getDefaultDialogTitle());
	}

	public static JcEDialogResult show (final Component pParentComponent, final String pText, final String pTitle) {
		if (JcEnvironmentDesktop.isHeadless()) {
			final PrintStream out = System.out;
			out.println (pTitle + ": " + pText);
			final String ans = JcReader.readLine_simple().toUpperCase();
			// The console answer is upper-cased before comparing, so "y", "Yes" and an empty line
			// all mean YES. Any other text, such as "maybe", gives CANCEL.
			if (ans.equals ("") || ans.equals ("YES") || ans.equals ("Y")) return JcEDialogResult.YES;
			if (ans.equals ("NO") || ans.equals ("N")) return JcEDialogResult.NO;
			return JcEDialogResult.CANCEL;
		} else {
			final int ans = JOptionPane.showConfirmDialog (pParentComponent, pText, pTitle, JOptionPane.YES_NO_CANCEL_OPTION);
			switch (ans) {
				case JOptionPane.YES_OPTION:
					return JcEDialogResult.YES;
				case JOptionPane.NO_OPTION:
					return JcEDialogResult.NO;
				case JOptionPane.CANCEL_OPTION:
				// Closing the dialog window yields JOptionPane.CLOSED_OPTION, which falls through
				// here to CANCEL.
				default:
					return JcEDialogResult.CANCEL;
			}
		}
	}
}
