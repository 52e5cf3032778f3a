package jc.lib.lang.variable;

import jc.lib.lang.string.JcUString;

public class JcUFloat {

	/** Largest difference at which two float values still count as equal */
	public static final float EQUALS_THRESHOLD = 0.000001F;

	/**
	 * @return the float value of pText (surrounding blanks ignored), null for null or blank text
	 * @throws NumberFormatException if pText is no float number
	 */
	public static Float parseR(final String pText) {
		if (JcUString.isInvalid(pText, true)) return null;
		return Float.valueOf(pText.trim());
	}

	/** @return true if pValue1 and pValue2 differ by no more than {@link #EQUALS_THRESHOLD} */
	public static boolean equalsThr(final float pValue1, final float pValue2) {
		return Math.abs(pValue1 - pValue2) <= EQUALS_THRESHOLD;
	}
}
