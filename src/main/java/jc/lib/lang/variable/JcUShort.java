package jc.lib.lang.variable;

import jc.lib.lang.string.JcUString;

public class JcUShort {

	/**
	 * @return the short value of pText (surrounding blanks ignored), null for null or blank text
	 * @throws NumberFormatException if pText is no short number
	 */
	public static Short parseR(final String pText) {
		if (JcUString.isInvalid(pText, true)) return null;
		return Short.valueOf(pText.trim());
	}
}
