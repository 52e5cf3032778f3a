package jc.lib.lang.variable;

public class JcULong {

	/**
	 * @return the long value of pText (surrounding blanks ignored), null for null or blank text
	 * @throws NumberFormatException if pText is no long number
	 */
	public static Long parseR(final String pText) {
		if (pText == null || pText.trim().isEmpty()) return null;
		return Long.valueOf(pText.trim());
	}
}
