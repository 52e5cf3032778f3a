package jc.lib.lang.variable;

import jc.lib.lang.string.JcUString;

public class JcULong {

	/**
	 * @return the long value of pText (surrounding blanks ignored), null for null or blank text
	 * @throws NumberFormatException if pText is no long number
	 */
	public static Long parseR(final String pText) {
		if (JcUString.isInvalid(pText, true)) return null;
		return Long.valueOf(pText.trim());
	}
}
