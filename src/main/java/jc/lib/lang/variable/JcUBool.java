package jc.lib.lang.variable;

import jc.lib.lang.string.JcUString;

/**
 * Parsing of boolean texts like "true"/"false", "yes"/"no", "y"/"n", "on"/"off" and "1"/"0" (case and surrounding blanks ignored).
 */
public class JcUBool {

	/** @throws IllegalArgumentException if pText is null or no boolean text */
	public static boolean parse(final String pText) {
		final Boolean ret = parseR(pText);
		if (ret == null) throw new IllegalArgumentException("No boolean value: null");
		return ret.booleanValue();
	}

	/**
	 * @return null for null or blank text
	 * @throws IllegalArgumentException if pText is no boolean text
	 */
	public static Boolean parseR(final String pText) {
		if (JcUString.isInvalid(pText, true)) return null;
		switch (pText.trim().toLowerCase()) {
			case "true":
			case "yes":
			case "y":
			case "on":
			case "1":
				return Boolean.TRUE;
			case "false":
			case "no":
			case "n":
			case "off":
			case "0":
				return Boolean.FALSE;
			default:
				throw new IllegalArgumentException("No boolean value: '" + pText + "'");
		}
	}
}
