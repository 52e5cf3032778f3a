/*
 * Static helpers report info, warning and error messages, either as a blocking JOptionPane dialog
 * or, when no display is available, as a printed "title: text" line. In that case errors go to
 * stderr and the rest to stdout. Every error and warn overload funnels into show(text, title,
 * type). The error overloads build the text from a prefix, the throwable's localized message and,
 * optionally, its stack trace. warnOnlyOnce keeps a static set of message texts so that repeated
 * warnings are suppressed.
 */
package jc.lib.gui.dialog;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashSet;

import javax.swing.JOptionPane;

import jc.lib.exception.notimplemented.JcNotImplementedMethodException;
import jc.lib.java.environment.JcEnvironmentDesktop;
import jc.lib.lang.app.JcUApp;

public class JcMessage {

	/**
	 * Holds every text passed to warnOnlyOnce; entries are never removed, so each text is warned
	 * about once per run.
	 */
	private static final HashSet<String> _showedWarnings = new HashSet<>();

	private JcMessage() {
		// utility
	}

	public static void show(String text) {
		show(text, JcUApp.getDefaultDialogTitle());
	}

	public static void show(String text, String title) {
		show(text, title, EmessageType.INFO);
	}

	public static void show(final String pText, final String pTitle, final EmessageType pMessageType) {

		if (JcEnvironmentDesktop.isHeadless()) {
			final PrintStream out = pMessageType == EmessageType.ERROR ? System.err : System.out;
			// The title fallback applies only to the dialog branch, so a null title prints here as
			// "null: text".
			out.println(pTitle + ": " + pText);
		} else {
			// Each enum case overwrites this start value, and any other type throws before the
			// dialog is shown.
			int mode = 0;
			switch (pMessageType) {
				case INFO:
					mode = JOptionPane.INFORMATION_MESSAGE;
					break;
				case WARNING:
					mode = JOptionPane.WARNING_MESSAGE;
					break;
				case ERROR:
					mode = JOptionPane.ERROR_MESSAGE;
					break;
				default:
					throw new JcNotImplementedMethodException();
			}
			final String title = pTitle != null ? pTitle : JcUApp.getDefaultDialogTitle();
			// A null parent centers the dialog on the screen, and the call blocks until the user
			// dismisses it.
			JOptionPane.showMessageDialog(null, pText, title, mode);
		}
	}

	public static void error(String pTitle, Throwable t) {
		// By parameter order, the value named pTitle becomes the pre-text and "Following error
		// occured:" becomes the dialog title.
		error(pTitle, "Following error occured:", t);
	}

	public static void error(String pPreText, String pTitle, Throwable t, boolean pShowStackTrace, boolean pOnlyWarnIcon) {
		// Example: prefix "Load failed" with an exception whose message is "x" gives "Load
		// failed\n\nx"; a null message prints as "null".
		String msg = pPreText + "\n\n" + (t == null ? "" : t.getLocalizedMessage());
		if (pShowStackTrace) {
			msg += getStackTrace(t);
		}
		final EmessageType type = pOnlyWarnIcon ? EmessageType.WARNING : EmessageType.ERROR;
		show(msg, pTitle, type);
	}

	public static void error(String pPreText, String pTitle, Throwable t) {
		error(pPreText, pTitle, t, false, false);
	}

	public static void error(String pText, String pTitle) {
		error(pText, pTitle, null);
	}

	public static void error(Throwable pEx) {
		error("An exception occured:", pEx);
	}

	public static void warn(String pText) {
		// The cast picks warn(String, String) over the Throwable overload; the null title then
		// falls back to the default title in the dialog branch.
		warn(pText, (String) null);
	}

	public static void warn(String pText, String pTitle) {
		show(pText, pTitle, EmessageType.WARNING);
	}

	public static void warn(String pTitle, Throwable t) {
		warn(pTitle, "Following warning occured:", t);
	}

	public static void warn(String pPreText, String pTitle, Throwable t) {
		// Unlike error, t is dereferenced without a null check, so a null throwable raises
		// NullPointerException.
		show(pPreText + "\n\n" + t.getLocalizedMessage(), pTitle, EmessageType.WARNING);
	}

	private static String getStackTrace(Throwable t) {
		if (t == null) {
			return "";
		}
		final StringWriter sw = new StringWriter();
		final PrintWriter pw = new PrintWriter(sw);
		t.printStackTrace(pw);
		return "\n\nStack Trace:\n" + sw.toString();
	}

	public enum EmessageType {
		INFO, WARNING, ERROR
	}

	public static void warnOnlyOnce(final String pMessage, final String pTitle) {
		if (_showedWarnings.contains(pMessage)) {
			return;
		}
		_showedWarnings.add(pMessage);
		warn(pMessage, pTitle);
	}

}
