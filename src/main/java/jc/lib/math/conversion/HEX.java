/*
 * Converts between text, numbers and upper-case hex strings with static, stateless methods:
 * per-char hex out, 'h'-separated hex back in, and fixed-width hex of two to sixteen digits.
 */
package jc.lib.math.conversion;

public class HEX {
	public static void main(String[] args) {
		System.out.println(byte2hex((byte) 10));
		System.out.println(short2hex((short) 11));
		System.out.println(int2hex(12));
		System.out.println(long2hex(13l));
	}
	public static String String2Hex(String pString) {
		String retHEX = "";
		for (int i = 0; i < pString.length(); i++) {
			int ch = pString.charAt(i);
			// No padding: 'A' gives 41, so token widths vary.
			String hex = Integer.toHexString(ch).toUpperCase();
			retHEX += hex + " ";
		}
		return (retHEX.isEmpty() ? retHEX : retHEX.substring(0, retHEX.length() - 1));
	}

	public static int[] String2IntArr(final String pString) {
		final int[] ret = new int[pString.length()];
		for (int c = 0; c < pString.length(); c++) {
			ret[c] = pString.charAt(c);
		}
		return ret;
	}

	public static String Hex2String(final String pHex) {
		String retString = "";
		// Spaces are dropped, then 'h' separates tokens: "41h42h" yields "AB", as split drops the
		// trailing empty token.
		for (final String s : pHex.replace(" ", "").split("h")) {
			final int intVal = Integer.parseInt(s, 16);
			final char charVal = (char) intVal;
			retString += charVal;
		}
		return (retString);
	}
	//Hex String into int Val
	public static int Hex2Val(String pHex) {
		// All 'h' characters are removed, so "1Fh" gives 31.
		final int ret2 = Integer.parseInt(pHex.replace("h", ""), 16);
		return ret2;
	}
	//int Value into Hex String
	public static String Val2Hex(int pVal) {
		return Integer.toHexString(pVal).toUpperCase();
	}
	public static String Bytes2Hex(final byte[] pBytes, final int pOffset, final int pLength) {
		String retHEX = "";
		for (int c = pOffset; c < pOffset + pLength; c++) {
			int val = pBytes[c];
			// Adding 256 turns a negative byte into 0..255, -1 becoming 255.
			if (val < 0) {
				val += 256;
			}
			// The 00 prefix and the last-two cut pad 10 to 0A.
			String hex = "00" + Integer.toHexString(val).toUpperCase();
			hex = hex.substring(hex.length() - 2, hex.length()) + " ";
			retHEX += hex;
		}
		return (retHEX.isEmpty() ? retHEX : retHEX.substring(0, retHEX.length() - 1));
	}
	public static String byte2hex(byte b) {
		// A negative byte sign-extends, -1 giving FFFFFFFF, and the last-two cut keeps FF; the
		// wider methods pad and cut the same way.
		String ret = "00" + Integer.toHexString(b).toUpperCase();
		ret = ret.substring(ret.length() - 2, ret.length());
		return ret;
	}
	public static String short2hex(short b) {
		String ret = "0000" + Integer.toHexString(b).toUpperCase();
		ret = ret.substring(ret.length() - 4, ret.length());
		return ret;
	}
	public static String int2hex(int b) {
		String ret = "00000000" + Integer.toHexString(b).toUpperCase();
		ret = ret.substring(ret.length() - 8, ret.length());
		return ret;
	}
	public static String long2hex(long b) {
		String ret = "0000000000000000" + Long.toHexString(b).toUpperCase();
		ret = ret.substring(ret.length() - 16, ret.length());
		return ret;
	}
}
