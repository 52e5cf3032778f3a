package jc.lib.lang.variable;

public class JcUShort {

	/**
	 * @return the short value of pText (surrounding blanks ignored), null for null or blank text
	 * @throws NumberFormatException if pText is no short number
	 */
	public static Short parseR(final String pText) {
		if (pText == null || pText.trim().isEmpty()) return null;
		return Short.valueOf(pText.trim());
	}
}
