/*
 * Reads the clipboard's text, splits it into lines and prints one line for each non-blank row.
 * Each row's tab-separated columns become a Java-style constant call such as Name("a", "b"), // .
 * Only the speech translation layout is used by the loop. The other reformat methods build the
 * same shape from different sets of columns.
 */
package jc.lib.java.environment.clipboard;

import jc.lib.lang.JcUClipboard;
import jc.lib.lang.string.JcUString;
import jc.lib.lang.variable.JcUBool;

public final class JcClipboardFormatter {

	public static void main(String[] args) {
		final String clipboard = JcUClipboard.getContents();
		final String strLines[] = JcUString.toLines(clipboard);
		reformatLines(strLines);
	}

	//////////////////////////////////////////////////
	/////////////////   Formatter   /////////////////
	//////////////////////////////////////////////////

	// splits each non-blank line into tab-separated columns and prints it in the speech translation format
	private static void reformatLines(String[] pLines) {
		for (final String tLine: pLines) {
			if (tLine == null)
				continue;
			if (tLine.trim().length() < 1)
				continue;
			final String[] strParts = tLine.split("\t");
			if (strParts == null || strParts.length < 1)
				continue;
			reformatParts_SpeechTranslation(strParts);
		}
	}

	static boolean yesNoToBool(String pYesNo) {
		final boolean ret = JcUBool.parse(pYesNo);
		return ret;
	}

	static String str(String pString) {
		// Trims, removes every double quote and wraps the result in quotes, so ` say "hi" `
		// becomes "say hi".
		final String ret = '"' + pString.trim().replace("\"", "") + '"';
		return ret;
	}

	static String name(String pString) {
		// Spaces become underscores before the filter runs, so "en-US Voice" gives "enUS_Voice".
		// One pass of replace turns "__" into "_", but turns "___" only into "__".
		final String ret = pString.replace(" ", "_").replaceAll("[^A-Za-z0-9_]", "").replace("__", "_");
		return ret;
	}

	static void reformatParts_SpeechToText(String[] pParts) {
		final String name = name(pParts[1].trim());
		int i = 0;
		// Reads columns 0 to 4 in order: two quoted strings, then three booleans. Rows with fewer
		// than five columns throw.
		System.out.println(name + '(' + str(pParts[i++]) + ", " + str(pParts[i++]) + ", " + yesNoToBool(pParts[i++]) + ", " + yesNoToBool(pParts[i++]) + ", " + yesNoToBool(pParts[i++]) + ")" + ", // ");
	}

	static void reformatParts_NeuralVoices(String[] pParts) {
		final String name = name(pParts[1].trim() + '_' + pParts[2].trim());
		int i = 0;
		System.out.println(name + '(' + str(pParts[i++]) + ", " + str(pParts[i++]) + ", " + str(pParts[i++]) + ", " + str(pParts[i++]) + ")"+ ", // ");
	}

	static void reformatParts_StandardVoices(String[] pParts) {
		// the last column holds a comma-separated list; its last entry is appended to the name
		final String[] all = pParts[pParts.length - 1].replace(")", "").split(",");
		// The last entry is appended without a separator, so columns "X" and "Y" with a last
		// column of "a, b)" give "X_Y b", which name turns into "X_Y_b".
		final String name = name(pParts[3].trim() + '_' + pParts[4].trim() + all[all.length - 1]);
		int i = 2;
		System.out.println(name + '(' + str(pParts[i++]) + ", " + str(pParts[i++]) + ", " + str(pParts[i++]) + ", " + str(pParts[i++]) + ")"+ ", // ");
	}

	static void reformatParts_SpeechTranslation(String[] pParts) {
		final String name = name(pParts[1].trim());
		int i = 1;
		// Starting at index 1 prints columns 1 and 2, so the name column is also the first
		// argument, and a row needs at least three columns.
		System.out.println(name + '(' + str(pParts[i++]) + ", " + str(pParts[i++]) + ")"+ ", // ");
	}
}
