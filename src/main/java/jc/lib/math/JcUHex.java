/*
 * Converts between text, numbers and hexadecimal strings. It maps character codes to and from hex,
 * parses and prints ints, and gives fixed-width, zero-padded hex for bytes, shorts, ints and
 * longs. The padded forms left-pad the digits and keep only the last ones.
 */
package jc.lib.math;

public class JcUHex {
	public static void main(String[] args) {
		System.out.println(byte2hex((byte) 10));
		System.out.println(short2hex((short) 11));
		System.out.println(int2hex(12));
		System.out.println(long2hex(13));

	}

	/**
	 * Each char code goes out in uppercase hex with no padding and a space after it, so "AB" gives
	 * "41 42". The last space is cut, and Math.max keeps an empty input at an empty result.
	 */
	public static String String2Hex(String pString) {
		String retHEX = "";
		for (int i = 0; i < pString.length(); i++) {
			int ch = (int) pString.charAt(i);
			String HEXch = Integer.toHexString(ch).toUpperCase();
			retHEX += HEXch + " ";
		}
		return retHEX.substring(0, Math.max(0, retHEX.length() - 1));
	}

	public static int[] String2IntArr(String pString) {
		int[] ret = new int[pString.length()];
		for (int c = 0; c < pString.length(); c++) {
			int val = (int) pString.charAt(c);
			ret[c] = val;

		}
		return ret;
	}

	/**
	 * Expects pieces ended by 'h', as in "41h42h", which gives "AB". Spaces are removed first, and
	 * split drops the trailing empty piece, but an empty input or a leading 'h' leaves an empty
	 * piece that parseInt rejects with NumberFormatException.
	 */
	public static String Hex2String(String pHex) {

		String retString = "";
		String HexVector[] = pHex.replace(" ", "").split("h");
		for (String Hex : HexVector) {
			int intVal = Integer.parseInt(Hex, 16);

			char charVal = (char) intVal;

			retString += charVal;
		}
		return retString;
	}

	public static int Hex2Val(String pHex) {
		// Every 'h' is removed before parsing, so "FFh" gives 255; digits beyond the int range
		// throw NumberFormatException.
		int val = Integer.parseInt(pHex.replace("h", ""), 16);
		return val;
	}

	public static String Val2Hex(int pVal) {
		String HEX = Integer.toHexString(pVal).toUpperCase();
		return HEX;
	}

	public static String Bytes2Hex(byte[] pBytes, int pOffset, int pLength, String pFiller) {
		String retHEX = "";
		for (int c = pOffset; c < pOffset + pLength; c++) {
			int val = pBytes[c];
			// Bytes are signed, so -1 becomes 255 and prints "FF" instead of a sign-extended
			// value.
			if (val < 0)
				val += 256;
			String hex = "00" + Integer.toHexString(val).toUpperCase();
			// Keeping the last two chars pads small values: 10 gives "00A" and then "0A".
			hex = hex.substring(hex.length() - 2, hex.length());
			hex += pFiller;
			retHEX += hex;
		}
		// A filler follows every byte, so only its final copy is trimmed; pLength 0 gives an empty
		// string.
		return retHEX.substring(0, Math.max(0, retHEX.length() - pFiller.length()));
	}

	public static String Bytes2Hex(byte[] pBytes, int pOffset, int pLength) {
		return Bytes2Hex(pBytes, pOffset, pLength, " ");
	}

	public static String byte2hex(byte b) {
		// Returns hex String representation of byte b
		String ret = "00" + Integer.toHexString(b).toUpperCase();
		// A negative byte sign-extends, so -128 gives "FFFFFF80" and the last two digits yield
		// "80".
		return ret.substring(ret.length() - 2, ret.length());
	}

	public static String short2hex(short b) {
		// Returns hex String representation of short b
		String ret = "0000" + Integer.toHexString(b).toUpperCase();
		// The same tail cut with four digits, so (short) -1 gives "FFFF".
		return ret.substring(ret.length() - 4, ret.length());
	}

	public static String int2hex(int b) {
		// Returns hex String representation of int b
		String ret = "00000000" + Integer.toHexString(b).toUpperCase();
		return ret.substring(ret.length() - 8, ret.length());
	}

	public static String long2hex(long b) {
		// Returns hex String representation of long b
		int len = 16;
		String ret = "0000000000000000" + Long.toHexString(b).toUpperCase();
		// The zero prefix pads to sixteen digits, so 13 gives "000000000000000D".
		return ret.substring(ret.length() - len, ret.length());
	}

}
