package jc.lib.lang.variable;

import jc.lib.lang.string.JcUString;

public class JcUByte {

	/**
	 * @return the byte value of pText (surrounding blanks ignored), null for null or blank text
	 * @throws NumberFormatException if pText is no byte number
	 */
	public static Byte parseR(final String pText) {
		if (JcUString.isInvalid(pText, true)) return null;
		return Byte.valueOf(pText.trim());
	}
}
