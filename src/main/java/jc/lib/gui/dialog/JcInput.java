/*
 * Prompts for a line of text with an optional default, reading from the console when headless and
 * from an input dialog otherwise.
 */
package jc.lib.gui.dialog;

import jc.lib.gui.window.dialog.JcUDialog;
import jc.lib.io.JcReader;
import jc.lib.java.environment.JcEnvironmentDesktop;
import jc.lib.lang.app.JcUApp;

public class JcInput {

	private JcInput () {}

	public static String show (final String text) {
		return show (text, null);
	}

	public static String show (final String text, final String pDefault) {
		String ret = null;

		if (JcEnvironmentDesktop.isHeadless()) {
			System.out.print (text);
			if (pDefault != null) System.out.print ("(Enter: " + pDefault + ")");
			System.out.println (": ");
			ret = JcReader.readLine_simple();
			// Only an empty line is replaced by the default; a null read result is returned as is.
			if (ret != null && ret.isEmpty() && pDefault != null) ret = pDefault;
		} else ret = JcUDialog.showInput (null, text, pDefault);
		return ret;
	}
}
