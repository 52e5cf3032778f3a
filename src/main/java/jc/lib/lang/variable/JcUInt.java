package jc.lib.lang.variable;

public class JcUInt {

	/**
	 * @return the int value of pText (surrounding blanks ignored), null for null or blank text
	 * @throws NumberFormatException if pText is no int number
	 */
	public static Integer parseR(final String pText) {
		if (pText == null || pText.trim().isEmpty()) return null;
		return Integer.valueOf(pText.trim());
	}
}
