package jc.lib.lang.variable;

import jc.lib.lang.string.JcUString;

public class JcUDouble {

	/** Largest difference at which two double values still count as equal */
	public static final double EQUALS_THRESHOLD = 0.000000001;

	/**
	 * @return the double value of pText (surrounding blanks ignored), null for null or blank text
	 * @throws NumberFormatException if pText is no double number
	 */
	public static Double parseR(final String pText) {
		if (JcUString.isInvalid(pText, true)) return null;
		return Double.valueOf(pText.trim());
	}

	/** @return true if pValue1 and pValue2 differ by no more than {@link #EQUALS_THRESHOLD} */
	public static boolean equalsThr(final double pValue1, final double pValue2) {
		return Math.abs(pValue1 - pValue2) <= EQUALS_THRESHOLD;
	}
}
