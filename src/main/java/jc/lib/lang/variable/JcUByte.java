package jc.lib.lang.variable;

public class JcUByte {

	/**
	 * @return the byte value of pText (surrounding blanks ignored), null for null or blank text
	 * @throws NumberFormatException if pText is no byte number
	 */
	public static Byte parseR(final String pText) {
		if (pText == null || pText.trim().isEmpty()) return null;
		return Byte.valueOf(pText.trim());
	}
}
