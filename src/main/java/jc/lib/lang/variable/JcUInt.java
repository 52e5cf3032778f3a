package jc.lib.lang.variable;

import jc.lib.lang.string.JcUString;

public class JcUInt {

	/**
	 * @return the int value of pText (surrounding blanks ignored), null for null or blank text
	 * @throws NumberFormatException if pText is no int number
	 */
	public static Integer parseR(final String pText) {
		if (JcUString.isInvalid(pText, true)) return null;
		return Integer.valueOf(pText.trim());
	}
}
