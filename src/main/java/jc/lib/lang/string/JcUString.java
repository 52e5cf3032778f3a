package jc.lib.lang.string;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;

import jc.lib.collection.list.JcList_int;
import jc.lib.gui.window.dialog.JcUDialog;
import jc.lib.io.encoding.JcCharset;
import jc.lib.lang.JcUArray;
import jc.lib.lang.JcUClipboard;
import jc.lib.lang.JcULambda;
import jc.lib.lang.JcUObject;
import jc.lib.lang.app.JcUApp;
import jc.lib.lang.enums.JcESearchDirection;
import jc.lib.lang.exception.clientside.parameter.JcXParameterNullException;
import jc.lib.lang.exception.notimplemented.JcXNotImplementedCaseException;
import jc.lib.math.JcUMath;

/**
 * Stand Alone String Utilities
 *
 */
public final class JcUString {
	public static final String NULL_INFO_STRING = "[ null ]";

	public static final String WHITESPACE_CHARS = "\\u0009\\u000A\\u000B\\u000C\\u000D\\u0020\\u0085\\u00A0\\u1680\\u180E\\u2000\\u2001\\u2002\\u2003\\u2004\\u2005\\u2006\\u2007\\u2008\\u2009\\u200A\\u2028\\u2029\\u202F\\u205F\\u3000";
	public static final String WHITESPACE_REGEX = "[\\u0009\\u000A\\u000B\\u000C\\u000D\\u0020\\u0085\\u00A0\\u1680\\u180E\\u2000\\u2001\\u2002\\u2003\\u2004\\u2005\\u2006\\u2007\\u2008\\u2009\\u200A\\u2028\\u2029\\u202F\\u205F\\u3000]";
	public static final String NOT_WHITESPACE_REGEX = "[^\\u0009\\u000A\\u000B\\u000C\\u000D\\u0020\\u0085\\u00A0\\u1680\\u180E\\u2000\\u2001\\u2002\\u2003\\u2004\\u2005\\u2006\\u2007\\u2008\\u2009\\u200A\\u2028\\u2029\\u202F\\u205F\\u3000]";

	static final long KB = 1024L;
	static final long MB = 1048576L;
	static final long GB = 1073741824L;
	static final long TB = 1099511627776L;

	public static final int NATIVE_CHARS_MIN = 32;
	public static final int NATIVE_CHARS_MAX = 126;

	private static final String STRING_NORMALIZER_REGEX = "[^\\dA-Za-z\u00c4\u00d6\u00dc\u00e4\u00f6\u00fc\u00df]";

	private JcUString() {
	}

	public static void main(String[] args) {
		System.out.println(repeat("1", 2));
		System.out.println(prefix("1", 3, "0"));
		System.exit(0);

		System.out.println(formatContained("Bier", "und\nviel\nschnaps!\n"));
		System.out.println("Bier! " + removeEnclosing("\"Bier!\"", "\"", "\"", 1));

		System.out.println("b1:" + removeEnclosing("!!!eins???", "!", "!", 1));
		System.out.println("b2:" + removeEnclosing("!!!eins???", "?", "!", 1));
		System.out.println("b3:" + removeEnclosing("!!!eins???", "!", "?", 1));
		System.out.println("b4:" + removeEnclosing("!!!eins???", "!", "?", 0));
		System.out.println("b5:" + removeEnclosing("!!!eins???", "!", "?", Integer.MAX_VALUE));

		System.out.println("s1:" + removeStart("!!!eins!!!", "!", 0));
		System.out.println("s1:" + removeStart("!!!eins!!!", "!", 1));
		System.out.println("s1:" + removeStart("!!!eins!!!", "!", Integer.MAX_VALUE));
		System.out.println("e1:" + removeEnd("!!!eins!!!", "!", 0));
		System.out.println("e1:" + removeEnd("!!!eins!!!", "!", 1));
		System.out.println("e1:" + removeEnd("!!!eins!!!", "!", Integer.MAX_VALUE));

		System.out.println("sa2:" + isStringAt("abc", 0, "b", true));
		System.out.println("sa3:" + isStringAt("abc", 1, "b", true));
		System.out.println("sa4:" + isStringAt("abc", 2, "b", true));
		System.out.println("sa5:" + isStringAt("abc", 3, "b", true));
		System.out.println("sa6:" + isStringAt("abc", 4, "b", true));

		System.exit(0);
		System.out.println("splitAt()\t" + JcUArray.toString(",", splitAt("Hallo.Welt", 5, 1)));
		System.out.println("splitAt()\t" + JcUArray.toString(",", splitAt("Hallo.Welt", 0, 0)));
		System.out.println("splitAt()\t" + JcUArray.toString(",", splitAt("Hallo.Welt", 10, 0)));
		System.out.println();
		System.out.println("splitAt()\t" + JcUArray.toString(",", splitAt("Hallo.Welt", ".")));
		System.out.println("splitAt()\t" + JcUArray.toString(",", splitAt("Hallo.Welt", ",")));
		System.out.println("splitAt()\t" + JcUArray.toString(",", splitAt("Hallo.Welt", "l")));
		System.out.println("splitAt()\t" + JcUArray.toString(",", splitAt("Hallo.Welt", "l", Integer.MAX_VALUE, JcESearchDirection.LEFT)));
		System.exit(0);

		char[] chars = "Hello World!".toCharArray();
		System.out.println("Before:\t" + findBefore(chars, 5, "o", false));
		System.out.println("After:\t" + findAfter(chars, 5, "o", false));
		System.out.println("Before:\t" + findBefore(chars, 5, "He", false));
		System.out.println("After:\t" + findAfter(chars, 5, "d!", false));
		System.out.println("Before:\t" + findBefore(chars, 5, "hE", false));
		System.out.println("After:\t" + findAfter(chars, 5, "D!", false));
		System.out.println("Before:\t" + findBefore(chars, 5, "hE", true));
		System.out.println("After:\t" + findAfter(chars, 5, "D!", true));
		System.exit(0);

		JcList_int locs = findLocations(chars, "World!s");
		System.out.println("Locations: ");
		for (long l : locs.toArray())
			System.out.println("\t" + l);
		System.out.println("Done.");
		System.exit(0);

		String testIndent = "Hello\n\tWorld!";
		System.out.println(JcUString.indentSubLines(testIndent));

		System.exit(0);

		String in = "<a<b><c>d<e>f<g";
		ArrayList<String> list = JcUString.getBetweenMultiple(in, "<", ">", 0);
		for (String item : list)
			System.out.println("\t" + item);
		System.out.println("Done.");
		System.exit(0);
		System.out.println("Counted Strings: " + JcUString.countSubstrings(JcUClipboard.getContents(), "|"));
		System.exit(0);

		JcUApp.init();
		JcUDialog.showMessage(null, "Hallo\tWelt!");
		System.out.println(JcUString.removeMultipleSpaces("allo  Welt!   "));
		System.out.println(JcUString.removeMultipleSpaces(" allo Welt!"));
		System.out.println(JcUString.removeMultipleSpaces("       allo               Welt                !             "));
		System.exit(0);

		System.out.println(JcUString.countStartChars("allo Welt!", 'H'));
		System.out.println(JcUString.countStartChars("Hallo Welt!", 'H'));
		System.out.println(JcUString.countStartChars("HHallo Welt!", 'H'));
		System.exit(0);

		System.out.println("1:\t'" + JcUString.toNormalizedTitle("Ficken Blasen. Shit!") + "'");
		System.out.println("1:\t'" + JcUString.toNormalizedTitle("Ficken 123 Shit!") + "'");
		System.out.println("1:\t'" + JcUString.toNormalizedTitle("Ficken 1,23 Shit!") + "'");
		System.out.println("1:\t'" + JcUString.toNormalizedTitle("Ficken 12.3 Shit!") + "'");
		System.out.println("1:\t'" + JcUString.toNormalizedTitle("Ficken 1,2.3 Shit!") + "'");
		System.out.println("1:\t'" + JcUString.toNormalizedTitle("Ficken 1,2.3. Shit!") + "'");
		System.out.println("1:\t'" + JcUString.toNormalizedTitle(".1 Ficken 1,2.3. Shit! 4") + "'");
		System.out.println("1:\t'" + JcUString.toNormalizedTitle("1.2 Ficken 1,2.3. Shit! 3.4") + "'");
		System.exit(0);

		String test = "[[[\"How are you\\n\\n\",\"wie geht es dir\\n\\n\",null,null,1],[\"I am well\",\"mir geht es gut\",null,null,1]],null,\"de\",null,null,null,1,null,[[\"de\"],null,[1],[\"de\"]]]";
		ArrayList<String> list2 = extract(test, "[\"", "\",");
		for (String s : list2)
			System.out.println(" - " + s);
		System.exit(0);

		String Y = "01234567890123456";
		String x = "Hello Doggo!";
		System.out.println(Y);
		System.out.println(x);
		int lio = lastIndexOf(x, "o", -1, 1);
		if (lio == -1) {
			System.err.println("NF!");
			return;
		}
		System.out.println(lio);
		System.out.println(x.substring(lio));
	}

	public static int getLineCount(String pString) {
		String[] lines = toLines(pString);
		return lines.length;
	}

	public static String getBetween(String pHaystack, String pBegin, String pEnd) {
		return getBetween(pHaystack, pBegin, pEnd, 0);
	}

	public static String getBetween(String pHaystack, String pBegin, String pEnd, int pSearchStartPos) {
		int begin = pHaystack.indexOf(pBegin, pSearchStartPos);
		if (begin < 0) return null;
		int end = pHaystack.indexOf(pEnd, begin + pBegin.length());
		if (end < 0) return null;
		return pHaystack.substring(begin + pBegin.length(), end);
	}

	public static JcStringSearchResult getBetween_ext(String pHaystack, String pBegin, String pEnd, int pSearchStartPos) {
		int begin = pHaystack.indexOf(pBegin, pSearchStartPos);
		if (begin < 0) return new JcStringSearchResult(pHaystack, pBegin, -1, null);
		int end = pHaystack.indexOf(pEnd, begin + pBegin.length());
		if (end < 0) return new JcStringSearchResult(pHaystack, pEnd, -1, null);
		String res = pHaystack.substring(begin + pBegin.length(), end);
		return new JcStringSearchResult(pHaystack, pBegin, begin, res);
	}

	public static ArrayList<String> getBetweenMultiple(String pHaystack, String pBegin, String pEnd, int pSearchStartPos) {
		final ArrayList<String> ret = new ArrayList<>();
		int startPos = pSearchStartPos;
		while (true) {
			int begin = pHaystack.indexOf(pBegin, startPos);
			if (begin < 0) break;
			int end = pHaystack.indexOf(pEnd, begin + pBegin.length());
			if (end < 0) break;
			String part = pHaystack.substring(begin + pBegin.length(), end);
			if (part == null) break;
			startPos = end + 1;
			ret.add(part);
		}

		return ret;
	}

	public static String concat(String pSeparator, String[] strings) {
		if (strings == null || strings.length == 0) return "";

		StringBuilder sb = new StringBuilder("");
		for (int c = 0; c < strings.length - 1; c++) {
			sb.append(strings[c] + pSeparator);
		}
		sb.append(strings[strings.length - 1]);
		return sb.toString();
	}

	public static String toCamelCase(String pString, boolean pCapitalizeStart, final char... pNewUpperTrigger) {
		char[] upperTrigger = pNewUpperTrigger != null && pNewUpperTrigger.length >= 1 ? pNewUpperTrigger : new char[] { ' ' };
		final StringBuffer b = new StringBuffer("");
		boolean lastSpace = true;
		for (final char c : pString.toCharArray()) {
			if (lastSpace) {
				b.append(Character.toTitleCase(c));
				lastSpace = false;
			} else b.append(Character.toLowerCase(c));

			for (final char ut : upperTrigger)
				if (c == ut) {
					lastSpace = true;
					break;
				}
		}
		if (pCapitalizeStart && b.length() > 0) {
			b.setCharAt(0, Character.toUpperCase(b.charAt(0)));
		}
		return b.toString();
	}

	public static String toCamelCase(String pString, boolean pCapitalizeStart) {
		return toCamelCase(pString, pCapitalizeStart, ' ', '.', '!', '?');
	}

	public static String toCamelCase(String pString) {
		return toCamelCase(pString, false);
	}

	public static String unifiedLineBreaks(final String pText) {
		final int __R = '\r';
		final int __N = '\n';
		final byte[] in = pText.getBytes();
		final int len = in.length;

		final byte[] out = new byte[len];

		boolean rFound = false;
		boolean nFound = false;

		int runTo = len;
		for (int c = 0; c < runTo; c++) {
			switch (in[c]) {
			case __R:
				if (rFound) continue;
				rFound = true;
				runTo = Math.min(c + 2, len);
				break;
			case __N:
				if (nFound) continue;
				nFound = true;
				runTo = Math.min(c + 2, len);
				break;
			default:
				break;
			}
		}

		int outLen = len;
		if (rFound && nFound) outLen = replace1310(in, out);
		else if (rFound) outLen = replace13(in, out);
		return new String(out, 0, outLen);
	}

	private static int replace1310(final byte[] pSrc, final byte[] rDst) {
		int writePos = 0;
		for (int c = 0; c < pSrc.length; c++) {
			final byte b = pSrc[c];
			switch (b) {
			case '\r':
				continue;
			default:
				rDst[writePos++] = pSrc[c];
				continue;
			}
		}
		return writePos;
	}

	private static int replace13(final byte[] pSrc, final byte[] rDst) {
		int writePos = 0;
		for (int c = 0; c < pSrc.length; c++) {
			final byte b = pSrc[c];
			switch (b) {
			case '\r':
				rDst[writePos++] = '\n';
				continue;
			default:
				rDst[writePos++] = pSrc[c];
				continue;
			}
		}
		return writePos;
	}

	public static String toDigits(double pSize, JcDigitsConfig pCfg) {
		return toDigits(pSize, 3, pCfg); // three significant digits by default
	}

	public static String toDigits(double pSize, int pDigits, JcDigitsConfig pCfg) {
		final String tags[] = pCfg.mTags;
		final double sizes[] = pCfg.mSizes;

		final String sign = pSize < 0 ? "-" : "";
		double size = Math.abs(pSize);

		double tmp = 0;
		String suffix = null;

		for (int c = 0; c < sizes.length; c++) {
			if (size > sizes[c]) {
				tmp = size / sizes[c];
				suffix = tags[c];
				break;
			}
		}

		if (suffix == null) {
			tmp = size;
			suffix = tags[tags.length - 1];
		}

		String tmpStr = tmp + "";
		int pointIndex = (int) Math.log10(tmp);
		int to = 0;
		if (pointIndex < pDigits - 1) {
			to = pDigits + 1;
		} else {
			to = pDigits;
		}
		to = Math.min(to, tmpStr.length());
		final String ss = tmpStr.substring(0, to);
		return sign + ss + suffix;
	}

	public static String stripBetween(final String pText, final String pStart, final String pEnd) {
		if (pText == null) return null;
		String tmp = pText;
		while (true) {
			final int begin = tmp.indexOf(pStart);
			if (begin < 0) return tmp;
			final int end = tmp.indexOf(pEnd, begin + pStart.length());
			if (end < 0) return tmp;
			tmp = tmp.substring(0, begin) + tmp.substring(end + pEnd.length());
		}
	}
	public static String stripBetween_parallel(final String pText, final String pStart, final String pEnd) {
		if (pText == null) return null;
		String tmp = pText;
		while (true) {
			final int begin = tmp.indexOf(pStart);
			if (begin < 0) return tmp;
			final int end = tmp.indexOf(pEnd, begin + pStart.length());
			if (end < 0) return tmp;
			tmp = tmp.substring(0, begin) + tmp.substring(end + pEnd.length());
		}
	}

	public static boolean isUpperCaseCompletely(final String pWord) {
		for (final char c : pWord.toCharArray())
			if (c != '_') if (!Character.isUpperCase(c)) return false;
		return true;
	}

	public static String toDigits(final long pSize, final int pDigits) {
		float tmp = 0;
		String suffix = null;
		if (pSize > TB) {
			tmp = pSize / 1099511627776f;
			suffix = " TB";
		} else if (pSize > GB) {
			tmp = pSize / 1073741824f;
			suffix = " GB";
		} else if (pSize > MB) {
			tmp = pSize / 1048576f;
			suffix = " MB";
		} else if (pSize > KB) {
			tmp = pSize / 1024f;
			suffix = " KB";
		} else {
			tmp = pSize;
			suffix = " bytes";
		}

		String tmpStr = tmp + "";
		int pointIndex = (int) Math.log10(tmp);
		int to = 0;
		if (pointIndex < pDigits - 1) {
			to = pDigits + 1;
		} else {
			to = pDigits;
		}
		to = Math.min(to, tmpStr.length());
		final String ss = tmpStr.substring(0, to);
		return ss + suffix;
	}

	public static class JcDigitsConfig {
		public static final JcDigitsConfig CONFIG_BYTES = new JcDigitsConfig(
				new double[] { TB, GB, MB, KB },
				new String[] { " TB", " GB", " MB", " KB", " bytes" });
		public static final JcDigitsConfig CONFIG_DISTANCE = new JcDigitsConfig( //
				new double[] { 1000, 1, 0.01, 0.001, 0.000001 },
				new String[] { " Km", " m", " cm", " mm", " \u00b5m", " [m]" });
		public static final JcDigitsConfig CONFIG_SPEED = new JcDigitsConfig( //
				new double[] { 1000 * 3600, 1000, 1, 0.01, 0.001, 0.000001 },
				new String[] { " Km/h", " Km/s", " m/s", " cm/s", " mm/s", " \u00b5m/s", " [m/s]" });
		public static final JcDigitsConfig CONFIG_MASS = new JcDigitsConfig( //
				new double[] { 1000, 1, 0.001, 0.000001, 0.000000001 },
				new String[] { " tons", " Kg", " g", " mg", " \u00b5g", " [kg]" });
		public static final JcDigitsConfig CONFIG_ENERGY = new JcDigitsConfig( //
				new double[] { 1000 * 1000, 1000, 1 },
				new String[] { " MJ", " KJ", " J", " [J]" });

		@SuppressWarnings("hiding")
		public final double mSizes[];
		public final String mTags[];

		public JcDigitsConfig(double[] pSizes, String[] pTags) {
			super();
			mSizes = pSizes;
			mTags = pTags;
		}
	}

	public static String subStringAfter(final String pString, final int pIndex) {
		return pString.substring(getRealIndex(pString, pIndex));
	}

	public static String subStringAfter(final String pHaystack, final String pNeedle, final int pStartIndex, final boolean pSearchRightToLeft) {
		if (pSearchRightToLeft) {
			final int startIndex = pStartIndex == -1 ? pHaystack.length() : pStartIndex;
			final int pos = pHaystack.lastIndexOf(pNeedle, startIndex);
			if (pos < 0) return null;
			return subStringAfter(pHaystack, pos + pNeedle.length());
		} else {
			final int startIndex = pStartIndex == -1 ? 0 : pStartIndex;
			final int pos = pHaystack.indexOf(pNeedle, startIndex);
			if (pos < 0) return null;
			return subStringAfter(pHaystack, pos + pNeedle.length());
		}
	}

	public static String subStringAfter(final String pHaystack, final String pNeedle, final boolean pSearchRightToLeft) {
		return subStringAfter(pHaystack, pNeedle, -1, pSearchRightToLeft);
	}

	public static String subStringAfter(final String pHaystack, final String pNeedle) {
		return subStringAfter(pHaystack, pNeedle, -1, false);
	}

	public static String subStringBefore(final String pString, final int pIndex) {
		return pString.substring(0, getRealIndex(pString, pIndex));
	}

	public static String subStringBefore(final String pHaystack, final String pNeedle, final int pStartIndex, final boolean pSearchRightToLeft) {
		if (pSearchRightToLeft) {
			final int startIndex = pStartIndex == -1 ? pHaystack.length() : pStartIndex;
			final int pos = pHaystack.lastIndexOf(pNeedle, startIndex);
			if (pos < 0) return null;
			return subStringBefore(pHaystack, pos);
		} else {
			final int startIndex = pStartIndex == -1 ? 0 : pStartIndex;
			final int pos = pHaystack.indexOf(pNeedle, startIndex);
			if (pos < 0) return null;
			return subStringBefore(pHaystack, pos);
		}
	}

	public static String subStringBefore(final String pHaystack, final String pNeedle, final boolean pSearchRightToLeft) {
		return subStringBefore(pHaystack, pNeedle, -1, pSearchRightToLeft);
	}
	public static String subStringBefore(final String pHaystack, final String pNeedle) {
		return subStringBefore(pHaystack, pNeedle, -1, false);
	}

	public static String subStringBetween(final String pString, final int pFrom, final int pTo) {
		final int index1 = getRealIndex(pString, pFrom);
		final int index2 = getRealIndex(pString, pTo);
		return pString.substring(index1, index2);
	}

	public static boolean containsPlain(final String pText, final String pSearch) {
		if (indexOfPlain(pText, pSearch) != -1) return true;
		return false;
	}

	public static int indexOfPlain(final String pText, final String pSearch) {
		if (pText == pSearch) return 0;
		final byte[] t = pText.getBytes();
		final byte[] s = pSearch.getBytes();
		search: for (int o = 0; o < t.length - s.length + 1; o++) {
			for (int i = 0; i < s.length; i++) {
				if (t[o + i] != s[i]) continue search;
				if (i == s.length - 1) return o;
			}
		}
		return -1;
	}

	public static String getLeftOf(final String pText, final String pMark) {
		if (pText == null || pMark == null) return pText;
		final int index = pText.indexOf(pMark);
		if (index < 0) return pText;
		return pText.substring(0, index);
	}

	public static String canonicalizePath(final String pPath) {
		final String STEP = "/../";
		String res = pPath;
		while (true) {
			final int index = res.indexOf(STEP);
			if (index == -1) break;
			final int leftIndex = res.lastIndexOf('/', index - 1);
			res = res.substring(0, Math.max(leftIndex, 0)) + res.substring(index + STEP.length() - 1);
		}

		final int pos = res.indexOf("://");
		res = res.replaceAll("//", "/"); // Replace all "//" with a single /
		if (pos >= 0) { // repair protocol separators like http://
			res = res.replaceFirst(":/", "://");
		}
		return res;
	}

	public static int indexOf(final String pInString, final String pFindString, final int pStartIndex) {
		return indexOf(pInString, pFindString, pStartIndex, true);
	}
	public static int indexOf(final String pInString, final String pFindString, final int pStartIndex, final boolean pCaseSensitive) {
		final String inString = pCaseSensitive ? pInString : pInString.toLowerCase();
		final String find = pCaseSensitive ? pFindString : pFindString.toLowerCase();
		final int ret = inString.indexOf(find, pStartIndex);
		return ret;
	}

	public static int countSubstrings(final String pHaystack, final String pNeedle) {
		int pos = 0;
		int counter = 0;
		while (true) {
			pos = pHaystack.indexOf(pNeedle, pos);
			if (pos < 0) return counter;
			counter++;
			pos += pNeedle.length();
		}
	}

	public static int[] resolveToIntArray(final String pIntString) throws NumberFormatException {
		return resolveToIntArray(pIntString, ";");
	}
	public static int[] resolveToIntArray(final String pIntString, String pSeparator) throws NumberFormatException {
		if (pIntString == null || pIntString.trim().length() < 1) return null;
		final String[] splits = pIntString.split(pSeparator);
		final int[] values = new int[splits.length];
		for (int c = 0; c < splits.length; c++) {
			values[c] = Integer.parseInt(splits[c]);
		}
		return values;
	}

	public static String left(final String pString, final int pLength) {
		if (pString == null) return null;
		final int len = Math.min(pLength, pString.length());
		return pString.substring(0, len);
	}
	public static String right(final String pString, final int pLength) {
		if (pString == null) return null;
		final int len = Math.min(pLength, pString.length());
		return pString.substring(pString.length() - len, pString.length());
	}

	public static String right_first(String pString, String pSplitRegEx) {
		return right(pString, pSplitRegEx, 2);
	}

	public static String right(final String pString, final String pSplitRegEx, int pRightIndex) {
		final String[] sa = getSplitArray(pString, pSplitRegEx, pRightIndex);
		if (sa == null) return null;
		return sa[sa.length - 1];
	}

	public static String[] getSplitArray(final String pString, final String pSplitRegEx, final int pSplitLimit) {
		if (pString == null || pString.length() < 1) return null;
		if (pSplitRegEx == null || pSplitRegEx.length() < 1) return new String[] { pString };
		final String[] sa = pString.split(pSplitRegEx, pSplitLimit);
		if (sa.length < 1) return null;
		return sa;
	}

	public static String repeat(final String pString, final int pCount) {
		final StringBuilder sb = new StringBuilder(pString.length() * pCount);
		for (int i = 0; i < pCount; i++)
			sb.append(pString);
		return sb.toString();
	}

	public static String toLength(String pString, int pToLength) {
		return toLength_r(pString, pToLength, " ");
	}

	public static String toLength_r(final String pString, final int pToLength, final String pLeftFiller) {
		final String theString;
		if (pString.length() < pToLength) {
			final int fillsNeeded = ((pToLength - pString.length()) / pLeftFiller.length()) + 1;
			theString = pString + repeat(pLeftFiller, fillsNeeded);
		} else theString = pString;
		return theString.substring(0, pToLength);
	}

	/**
	 * If To Length greater than length of pStringToExtend, will "collect" far enough chars from the prefix string and then append
	 * the stringToExtend
	 *
	 */
	public static String prefix(final String pStringToExtend, final int pToLength, final String pPrefix) {
		final String theString;
		if (pStringToExtend.length() < pToLength) {
			final int lengthMissing = pToLength - pStringToExtend.length();
			final int fillsNeeded = (int) Math.ceil(lengthMissing / (float) pPrefix.length());
			final String fill = repeat(pPrefix, fillsNeeded);
			theString = fill.substring(fill.length() - lengthMissing) + pStringToExtend;
		} else theString = pStringToExtend;
		return theString.substring(0, pToLength);
	}

	public static int toInt(final String pString) {
		return Integer.parseInt(pString);
	}
	public static int toInt(String pString, final int pDefault) {
		try {
			return toInt(pString);
		} catch (final NumberFormatException e) {
			return pDefault;
		}
	}

	public static double toDouble(final String pString) {
		return Double.parseDouble(pString);
	}
	public static double toDouble(String pString, final double pDefault) {
		try {
			return toDouble(pString);
		} catch (final NumberFormatException e) {
			return pDefault;
		}
	}

	public static String toNLineBreak(final String pString) {
		String s = pString;
		s = s.replace("\r\n", "\n"); // Windows line break
		s = s.replace("\r", "\n"); // MAC line break
		s = s.replace((char) 0x15, '\n'); // AIX line break

		return s;
	}
	public static enum JcLineBreakType {
		R_N("\r\n"), R("\r"), N("\n"), AIX_OD_CODE25("\u0015"), LOCAL_SYSTEM(System.getProperty("line.separator"));
		public final String mCode;

		private JcLineBreakType(final String pCode) {
			mCode = pCode;
		}
	}

	public static String toLineBreak(final String pString, final JcLineBreakType pLineBreakType) {
		return toNLineBreak(pString).replace("\n", pLineBreakType.mCode);
	}

	public static String toLine(final String pString, final String pOptionalSeparator) {
		final String nlb = toNLineBreak(pString);
		final String ret = nlb.replace("\n", toValidString(pOptionalSeparator));
		return ret;
	}
	public static String toLine(final String pString) {
		return toLine(pString, null);
	}

	public static String[] toLines(String pString) {
		if (pString == null) return null;
		return pString.split("\r\n|\r|\n");
	}

	public static String[] toLines(final String pString, final boolean pTrim) {
		final String[] lines = toLines(pString);
		final String[] ret = pTrim ? trimLines(lines) : lines;
		return ret;
	}

	public static String[] splitWhiteSpaces(String pString) {
		return pString.split("\\s");
	}

	public static String[] splitAt(final String pString, final int pIndex, int pCutLength) {
		if (pString == null) return null;
		if (pString.length() < 1) return new String[] { };
		if (pIndex < 0 || pString.length() < pIndex) throw new IllegalArgumentException("Index '" + pIndex + "' not within boundaries of String (" + 0 + "-" + pString.length() + ")!");
		final String[] ret = new String[2];
		ret[0] = pString.substring(0, pIndex);
		ret[1] = pString.substring(pIndex + pCutLength);
		return ret;
	}

	public static String[] splitAt(final String pString, final String pFind, final int pSearchStartIndex, final JcESearchDirection pSearchDirection) {
		if (pString == null) return null;
		if (pString.length() < 1) return new String[] { null, pString };
		final int searchOuterIndex = JcUMath.minMax(pSearchStartIndex, 0, pString.length());
		int index;
		switch (pSearchDirection) {
		case LEFT:
			index = pString.lastIndexOf(pFind, searchOuterIndex);
			break;
		case RIGHT:
			index = pString.indexOf(pFind, searchOuterIndex);
			break;
		default:
			throw new JcXNotImplementedCaseException(pSearchDirection);
		}
		if (index < 0) return new String[] { null, pString };
		return splitAt(pString, index, pFind.length());
	}

	/** @return left (exclusive), right (exclusive); String[] { stringLeft, stringRight } */
	public static String[] splitAt(final String pString, final String pFind) {
		return splitAt(pString, pFind, 0, JcESearchDirection.RIGHT);
	}

	public static String[] trimLines(final String[] pLines) {
		if (pLines == null) return pLines;
		int l = 0;
		while (l < pLines.length) {
			String line = pLines[l];
			line = line.trim();
			pLines[l] = line;
			l++;
		}
		return pLines;
	}

	public static String trimLines(final String pText) {
		final String lines[] = trimLines(toLines(pText));
		return concat("\n", lines);
	}

	public static String trimToNull(final String pString) {
		if (pString == null) return null;
		final String trimmed = pString.trim();
		if (trimmed.length() < 1) return null;
		return trimmed;
	}

	public static String trimLeft(final String pString, final String pTrim, final boolean pTrimAll, final boolean pTrimSpaces) {
		if (pString == null) return null;
		if (pTrim == null) return pString;
		String s = pString;
		while (s.trim().startsWith(pTrim)) {
			s = s.substring(s.indexOf(pTrim) + pTrim.length());
			if (!pTrimAll) break;
		}
		if (pTrimSpaces) s = s.trim();
		return s;
	}
	public static String trimRight(final String pString, final String pTrim, final boolean pTrimAll, final boolean pTrimSpaces) {
		if (pString == null) return null;
		if (pTrim == null) return pString;
		String s = pString;
		while (s.trim().endsWith(pTrim)) {
			s = s.substring(0, s.lastIndexOf(pTrim));
			if (!pTrimAll) break;
		}
		if (pTrimSpaces) s = s.trim();
		return s;
	}

	public static String trimFully(String pString) {
		if (pString == null) return null;
		if (pString.length() < 1) return "";
		char[] chars = new char[pString.length()];
		int retIndex = 0;
		boolean inWS = false;
		for (int i = 0; i < chars.length; i++) {
			char c = pString.charAt(i);
			if (Character.isWhitespace(c)) {
				if (!inWS) chars[retIndex++] = ' ';
				inWS = true;
				continue;
			} else {
				inWS = false;
				chars[retIndex++] = c;
				continue;
			}
		}
		String str = new String(chars, 0, retIndex);
		return str.trim();
	}

	public static String trim(final String pBigString, final String pCutOff) {
		if (pCutOff == null || pCutOff.length() < 1) return pBigString;
		if (pBigString == null || pBigString.length() < pCutOff.length()) return pBigString;

		int leftPos = 0;
		while (true) {
			final int endPos = leftPos + pCutOff.length();
			if (endPos > pBigString.length()) break;
			final String testString = pBigString.substring(leftPos, endPos);
			final boolean equal = pCutOff.equals(testString);
			if (!equal) break;
			leftPos += pCutOff.length();
		}
		int rightPosT = pBigString.length();
		while (true) {
			final int startPos = rightPosT - pCutOff.length();
			if (startPos >= leftPos) {
				final String testString = pBigString.substring(startPos, rightPosT);
				final boolean equal = pCutOff.equals(testString);
				if (equal) {
					rightPosT = rightPosT - pCutOff.length();
					continue;
				} // else end loop
			} // else end loop
			break;
		}

		return pBigString.substring(leftPos, rightPosT);
	}

	public static String trim(final String pString) {
		if (pString == null) return null;
		return pString.trim();
	}
	public static String trim(final Object pObject) {
		return trim(toString(pObject));
	}

	public static String readString_UTF8(InputStream pIS) throws IOException {
		return readString(pIS, StandardCharsets.UTF_8);
	}

	public static String readString(InputStream pIS, Charset pCharset) throws IOException {
		final StringBuilder sb = new StringBuilder();
		try (final BufferedReader in = new BufferedReader(new InputStreamReader(pIS, pCharset))) {
			String line = "";
			while ((line = in.readLine()) != null)
				sb.append(line + "\n");
			return sb.toString();
		}
	}

	public static String toString(final Object pObject, String pDefault) {
		if (pObject == null) return pDefault;
		return pObject.toString();
	}
	public static String toString(final Object pObject) {
		return toString(pObject, null);
	}
	public static String toString(final Attribute pObject) throws NamingException {
		if (pObject == null) return null;
		Object get = pObject.get();
		if (get == null) return null;
		return get.toString();
	}
	public static String toValidString(final Object pObject) {
		return toString(pObject, "");
	}
	public static String toValidString(final Object pTestNull, final JcULambda.JcLambda_rT<String> pGetStringLambda, String pElse) {
		JcUObject.ensureValid(pGetStringLambda);
		if (pTestNull != null) return pGetStringLambda.run();
		return pElse;
	}
	public static String toNullInfoString(final Object pObject) {
		return toString(pObject, NULL_INFO_STRING);
	}

	/** @return null for null or empty strings, otherwise pString */
	public static String toNullReducedString(String pString) {
		if (isInvalid(pString)) return null;
		return pString;
	}

	public static String toLower(final String pString) {
		if (pString == null) return null;
		return pString.toLowerCase();
	}
	public static String toLower(final Object pObject) {
		return toLower(toString(pObject));
	}

	public static String toUpper(final String pString) {
		if (pString == null) return null;
		return pString.toUpperCase();
	}
	public static String toUpper(final Object pObject) {
		return toUpper(toString(pObject));
	}

	public static boolean isValid(final String pTestString, boolean pTrimForTest) {
		if (pTrimForTest) {
			if (pTestString == null || pTestString.trim().length() <= 0) return false;
		} else {
			if (pTestString == null || pTestString.length() <= 0) return false;
		}
		return true;
	}
	public static boolean isValid(final String pTestString) {
		return isValid(pTestString, false);
	}
	public static boolean isValid_all(final String... pTestStrings) {
		for (final String s : pTestStrings)
			if (!isValid(s)) return false;
		return true;
	}
	public static boolean isValid_any(final String... pTestStrings) {
		for (final String s : pTestStrings)
			if (isValid(s)) return true;
		return false;
	}
	public static void ensureValid(final String pTestString) {
		if (!isValid(pTestString)) throw new IllegalArgumentException("Parameter is invalid!");
	}
	public static boolean isInvalid(final String pTestString, boolean pTrimForTest) {
		return !isValid(pTestString, pTrimForTest);
	}
	public static boolean isInvalid(final String pTestString) {
		return isInvalid(pTestString, false);
	}

	public static boolean startsWith(Object pObject, String pTestPrefix) {
		String s = toString(pObject);
		if (s == null) return isInvalid(pTestPrefix);
		return s.startsWith(pTestPrefix);
	}

	public static String removeJavaComments(String pCode) {
		if (pCode == null) return null;
		if (pCode.length() < 1) return "";
		final char[] chars = pCode.toCharArray();
		final boolean[] inString = markInStrings(chars);
		final boolean[] inLineComment = markInLineComment(chars, inString);
		final boolean[] inComment = markInComment(chars, inString, inLineComment);

		// remove all marked
		char[] outChars = new char[chars.length];
		int outCharIndex = 0;
		for (int i = 0; i < chars.length; i++) {
			char c = chars[i];
			if (inLineComment[i]) continue;
			if (inComment[i]) continue;
			outChars[outCharIndex++] = c;
		}
		return new String(outChars, 0, outCharIndex);
	}

	private static boolean[] markInComment(char[] pChars, boolean[] pInString, boolean[] pInLineComment) {
		boolean[] ret = new boolean[pChars.length];
		for (int i = 0; i < pChars.length; i++) {
			char c = pChars[i];
			if (pInString[i]) continue;
			if (pInLineComment[i]) continue;
			if (c == '/') {
				if (i + 1 < pChars.length) {
					if (pChars[i + 1] == '*') {
						// beginning of a comment
						// run through chars until first "*/"
						for (; i < ret.length; i++) {
							ret[i] = true;
							if (pChars[i] == '*') {
								if (i + 1 < pChars.length) {
									if (pChars[i + 1] == '/') {
										i++;
										ret[i] = true;
										break;
									}
								}
							}
						}
					}
				}
			}
			continue;
		}
		return ret;
	}

	private static boolean[] markInLineComment(char[] pChars, boolean[] pInString) {
		boolean[] ret = new boolean[pChars.length];
		for (int i = 0; i < pChars.length; i++) {
			char c = pChars[i];
			if (pInString[i]) continue;
			if (c == '/') {
				if (i + 1 < pChars.length) {
					if (pChars[i + 1] == '/') {
						// beginning of a line comment
						// run through chars until a line break "\r" or "\n"
						for (; i < ret.length; i++) {
							if (pChars[i] == '\r' || pChars[i] == '\n') break;
							ret[i] = true;
						}
					}
				}
			}
			continue;
		}
		return ret;
	}

	private static boolean[] markInStrings(char[] pChars) {
		boolean[] ret = new boolean[pChars.length];
		int lastEscapeIndex = Integer.MIN_VALUE;
		boolean isInString = false;
		for (int i = 0; i < pChars.length; i++) {
			char c = pChars[i];
			if (isInString) {
				if (c == '\\' && lastEscapeIndex < i - 1) {
					lastEscapeIndex = i;
					ret[i] = true;
				} else {
					if (c == '"' && lastEscapeIndex < i - 1) { // encountered a second not escaped
						ret[i] = true;
						isInString = false;
					} else {
						ret[i] = true;
					}
				}
			} else {
				if (c == '\\') {
					lastEscapeIndex = i;
				} else {
					if (c == '"') { // mark and goto String
						if (lastEscapeIndex < i - 1) { // not escaped:
							isInString = true;
							ret[i] = true;
						} else {
							ret[i] = true; // must set mark
						}
					}
				}
			}
		}
		return ret;
	}

	public static String createString(String pString, int pDepth) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < pDepth; i++) {
			sb.append(pString);
		}
		return sb.toString();
	}

	public static String fromBytes(final byte[] pBytes, final int pOffset, final int pLen, final Charset pCharset) {
		if (pBytes == null) return null;
		if (pBytes.length == 0) return "";
		return new String(pBytes, pOffset, pLen, pCharset);
	}
	public static String fromBytes(final byte[] pBytes, final int pOffset, final int pLen) {
		return fromBytes(pBytes, pOffset, pLen, JcCharset.DEFAULT.to());
	}
	public static String fromBytes(final byte[] pBytes, final Charset pCharset) {
		return fromBytes(pBytes, 0, pBytes.length, pCharset);
	}
	public static String fromBytes(final byte[] pBytes) {
		return fromBytes(pBytes, JcCharset.DEFAULT.to());
	}

	public static int compareTo(String pString1, String pString2, boolean pCaseSensitive, JcEStringCompareOrder pReturnOrder) {
		JcXParameterNullException.ensureNotNull_silent("Return Order", pReturnOrder);
		if (pString1 == pString2) return 0;
		if (pString1 == null) return pReturnOrder.ReturnIfArg1IsNull;
		if (pString2 == null) return pReturnOrder.ReturnIfArg2IsNull;
		if (pCaseSensitive) return pString1.compareTo(pString2);
		return pString1.toLowerCase().compareTo(pString2.toLowerCase());
	}
	/** <PRE>
	 * @return negative, zero or positive like {@link String#compareTo(String)}
	 * null values are ordered first
	 */
	public static int compareTo(String pString1, String pString2, boolean pCaseSensitive) {
		return compareTo(pString1, pString2, pCaseSensitive, JcEStringCompareOrder.NULL_FIRST);
	}

	/** <PRE>
	 * @return negative, zero or positive like {@link String#compareTo(String)}
	 * null values are ordered first
	 */
	public static int compareTo(String pString1, String pString2) {
		return compareTo(pString1, pString2, true);
	}

	public static String left(final String pString, final String pFind, final JcESearchDirection pSearchDirection, final boolean pReturnNullIfNotFound, final int pLeftIndex, final int pRightIndex) {
		switch (pSearchDirection) {
		case LEFT: {
			final int pos = pString.lastIndexOf(pFind, pRightIndex);
			if (pos < 0) return pReturnNullIfNotFound ? null : pString;
			return pString.substring(0, pos);
		}
		case RIGHT: {
			final int pos = pString.indexOf(pFind, pLeftIndex);
			if (pos < 0) return pReturnNullIfNotFound ? null : pString;
			return pString.substring(0, pos);
		}
		default:
			throw new JcXNotImplementedCaseException(pSearchDirection);
		}
	}
	public static String left(final String pString, final String pFind, final JcESearchDirection pSearchDirection, final boolean pReturnNullIfNotFound) {
		if (pString == null) return null;
		return left(pString, pFind, pSearchDirection, pReturnNullIfNotFound, 0, pString.length());
	}
	public static String left(final String pString, final String pFind) {
		return left(pString, pFind, JcESearchDirection.RIGHT, true);
	}

	public static String right(final String pString, final String pFind, final JcESearchDirection pSearchDirection, final boolean pReturnNullIfNotFound, final int pLeftIndex, final int pRightIndex) {
		switch (pSearchDirection) {
		case LEFT: {
			final int pos = pString.lastIndexOf(pFind, pRightIndex);
			if (pos < 0) return pReturnNullIfNotFound ? null : pString;
			return pString.substring(pos + pFind.length(), pRightIndex);
		}
		case RIGHT: {
			final int pos = pString.indexOf(pFind, pLeftIndex);
			if (pos < 0) return pReturnNullIfNotFound ? null : pString;
			return pString.substring(pos + pFind.length(), pRightIndex);
		}
		default:
			throw new JcXNotImplementedCaseException(pSearchDirection);
		}
	}
	public static String right(final String pString, final String pFind, final JcESearchDirection pSearchDirection, final boolean pReturnNullIfNotFound) {
		if (pString == null) return null;
		return right(pString, pFind, pSearchDirection, pReturnNullIfNotFound, 0, pString.length());
	}
	public static String right(final String pString, final String pFind) {
		return right(pString, pFind, JcESearchDirection.RIGHT, true);
	}

	/** @return pVirtualIndex clamped to the range 0..length of pString, 0 if pString is null */
	public static int getRealIndex(final String pString, final int pVirtualIndex) {
		if (pString == null) return 0;
		return JcUMath.toRange(pVirtualIndex, 0, pString.length());
	}

	public static JcTextPositionLength findDiff(final String p1, final String p2, final int pSearchStartPos, final int pSearchEndPos) {
		if (p1 == p2) return null;
		if (p1 == null) return JcTextPositionLength.ofPosLen(0, p2.length(), p2);
		if (p2 == null) return JcTextPositionLength.ofPosLen(0, p1.length(), p1);

		int startPos = -1;
		int endPos = -1;
		final int minLen = JcUMath.minInt(p1.length(), p2.length(), pSearchEndPos + 1);
		for (int i = pSearchStartPos; i < minLen; i++) {
			final char c1 = p1.charAt(i);
			final char c2 = p2.charAt(i);
			if (c1 != c2) {
				startPos = i;
				break;
			}
		}
		// search from the ends backwards
		for (int i = 0; i < minLen; i++) {
			final char c1 = p1.charAt(p1.length() - i - 1);
			final char c2 = p2.charAt(p2.length() - i - 1);
			if (c1 != c2) {
				endPos = p1.length() - i - 1;
				break;
			}
		}
		if (startPos == -1 && endPos == -1) return null;
		return JcTextPositionLength.ofPosPos(startPos, endPos, p1);
	}
	public static JcTextPositionLength findDiff(final String p1, final String p2) {
		final int endPos = JcUMath.minInt(p1 == null ? 0 : p1.length(), p2 == null ? 0 : p2.length()) - 1;
		return findDiff(p1, p2, 0, endPos);
	}
	public static JcTextPositionLength findDiff(final String pT1, final String pT2, final JcTextPositionLength pTPL) {
		return findDiff(pT1, pT2, pTPL.mFirstPosition, pTPL.mLastPosition);
	}
	public static JcTextPositionLength findDiff(final String pText1, final String pText2, final JcTextPositionLength pTPL1, final JcTextPositionLength pTPL2) {
		if (pText1 == pText2) return null;
		if (pText1 == null) return JcTextPositionLength.ofPosLen(0, pText2.length(), pText2);
		if (pText2 == null) return JcTextPositionLength.ofPosLen(0, pText1.length(), pText1);

		int startPos = -1;
		int endPos = -1;
		final int minLen = JcUMath.minInt(pText1.length(), pText2.length(), pTPL1.mLength, pTPL2.mLength);
		for (int i = 0; i < minLen; i++) {
			final char c1 = pText1.charAt(pTPL1.mFirstPosition + i);
			final char c2 = pText2.charAt(pTPL2.mFirstPosition + i);
			if (c1 != c2) {
				startPos = pTPL1.mFirstPosition + i;
				break;
			}
		}
		for (int i = 0; i < minLen; i++) {
			final char c1 = pText1.charAt(pTPL1.mLastPosition - i - 1);
			final char c2 = pText2.charAt(pTPL2.mLastPosition - i - 1);
			if (c1 != c2) {
				endPos = pTPL1.mLastPosition - i - 1;
				break;
			}
		}
		if (startPos == -1 && endPos == -1) return null;
		if (endPos < startPos) return JcTextPositionLength.ofPosLen(Math.min(startPos, endPos), Math.max(pTPL1.mLength, pTPL2.mLength), pText1);
		return JcTextPositionLength.ofPosPos(startPos, endPos, pText1);
	}

	public static boolean isNumeric(final String pNumS) {
		try {
			Double.parseDouble(pNumS);
			return true;
		} catch (final NumberFormatException e) {
			return false;
		}
	}
	public static boolean isNumeric(final Object pObject) {
		final String s = toString(pObject);
		return isNumeric(s);
	}

	public static String joinLines(final String[] pLines, final int pFirstIndex, final int pLastIndex) {
		if (pLines == null) return null;
		if (pLines.length < 1) return "";
		final StringBuilder sb = new StringBuilder();
		for (int i = pFirstIndex; i <= pLastIndex; i++) {
			final String line = pLines[i];
			sb.append(line + "\n");
		}
		return sb.toString();
	}
	public static String joinLines(final String[] pLines) {
		if (pLines == null) return null;
		if (pLines.length < 1) return "";
		return joinLines(pLines, 0, pLines.length - 1);
	}

	public static int getDifferenceIndex(final String pS1, final String pS2, final int pFirstIndex, final int pLastIndex, final int pStepDelta) {
		if (pStepDelta == 0) throw new IllegalArgumentException("Step delta must not be null!");
		final char[] c1 = pS1.toCharArray();
		final char[] c2 = pS2.toCharArray();
		if (pStepDelta > 0) {
			for (int i = pFirstIndex; i <= pLastIndex; i += pStepDelta) {
				if (c1[i] != c2[i]) return i;
			}
		} else {
			for (int i = pFirstIndex; i >= pLastIndex; i += pStepDelta) {
				if (c1[i] != c2[i]) return i;
			}
		}
		return -1;
	}
	public static int getDifferenceIndex(final String pS1, final String pS2) {
		final int minLen = Math.min(pS1.length(), pS2.length());
		return getDifferenceIndex(pS1, pS2, 0, minLen - 1, 1);
	}

	/** lower-cases, simplifies umlauts and vowel-h combinations and drops punctuation and repeated chars */
	public static String reduceToSearchStringLCase(final String pString) {
		if (pString == null) return null;
		if (pString.length() < 1) return pString;
		String s = pString.toLowerCase();
		s = s.replace("\u00e4", "a");
		s = s.replace("\u00f6", "o");
		s = s.replace("\u00fc", "u");
		s = s.replace("\u00df", "s");
		s = s.replace("ah", "a");
		s = s.replace("eh", "e");
		s = s.replace("ih", "i");
		s = s.replace("oh", "o");
		s = s.replace("uh", "u");
		s = s.replaceAll(WHITESPACE_REGEX, " ");

		final char[] oldChars = s.toCharArray();
		final char[] newChars = new char[oldChars.length];
		int newCharsIndex = 0;
		char lastChar = '\0';
		for (int i = 0; i < oldChars.length; i++) {
			final char c = oldChars[i];
			if (c == lastChar) continue; // collapse repeated chars
			if (c < '0' && c != ' ') continue;
			if (c >= ':' && c <= '`') continue;
			if (c >= '{' && c <= '~') continue;
			if (c >= '\u007f') {
				System.out.println("JcString.reduceToSearchStringLCase(): char '" + c + "' (de=" + (int) c + ") encountered and not resolevd!");
				continue;
			}
			newChars[newCharsIndex++] = c;
			lastChar = c;
		}
		s = new String(newChars, 0, newCharsIndex);
		return s;
	}

	public static boolean equals(String pString1, String pString2, final boolean pCaseSensitive) {
		if (pString1 == pString2) return true;
		if (pString1 == null) return false;
		if (pString2 == null) return false;
		if (pCaseSensitive) return pString1.equals(pString2);
		return pString1.toLowerCase().equals(pString2.toLowerCase());
	}
	public static boolean equals(String pString1, String pString2) {
		return equals(pString1, pString2, true);
	}

	/** @return true if all strings are equal, or if fewer than 2 strings are given */
	public static boolean equalAll(final boolean pCaseSensitive, final String... pStrings) {
		if (pStrings != null && pStrings.length >= 2) {
			final String master = pCaseSensitive ? pStrings[0] : toLower(pStrings[0]);
			for (int i = 1 /* skip 0 for master */; i < pStrings.length; i++) {
				final String s = pCaseSensitive ? pStrings[i] : toLower(pStrings[i]);
				if (!Objects.equals(s, master)) return false;
			}
			return true;
		} else return true; // case of fewer than 2 args
	}

	/** @return true if pTest is equal to at least one of pStrings, or if no strings are given.
	 * </p> comparsion uses java language standard "equal" invocation
	 * after case sensitivity conversion
	 */
	public static boolean equalsOne(final String pTest, final boolean pCaseSensitive, final String... pStrings) {
		if (pStrings != null && pStrings.length >= 1) {
			final String test = pCaseSensitive ? pTest : toLower(pTest);
			for (String strTemp : pStrings) {
				final String str = pCaseSensitive ? strTemp : toLower(strTemp);
				if (Objects.equals(test, str)) { return true; }
			}
			return false;
		} else return true;  // case of 0 args
	}

	/** @returns String composed of all paremeters or else null if all parameters are null (or pStrings == null) */
	public static String join(String... pStrings) {
		if (pStrings == null || pStrings.length < 1) return null;
		boolean ok = false;
		for (String string : pStrings) {
			if (string == null) continue;
			ok = true;
			break;
		}
		if (!ok) return null;
		final StringBuilder sb = new StringBuilder();
		for (String string : pStrings) {
			if (string == null) continue; // interpret null as "".
			sb.append(string);
		}
		return sb.toString();
	}

	public static int lastIndexOf(final String pHaystack, final String pNeedle, final int pCount, final int pSearchStartIndex) {
		final int searchStartIndex = getRealIndex(pHaystack, pSearchStartIndex);
		int pos = searchStartIndex + 1;
		for (int i = 0; i < pCount; i++) {
			pos = pHaystack.lastIndexOf(pNeedle, pos - 1);
			if (pos == -1) return -1; // [not found]
		}
		if (pos == searchStartIndex + 1) return -1; // [init search point not allowed]
		return pos;
	}
	public static int lastIndexOf(final String pHaystack, final String pNeedle, final int pCount) {
		return lastIndexOf(pHaystack, pNeedle, pCount, -1);
	}

	public static ArrayList<String> extract(final String pRawData, final String pMatchStart, final String pMatchEnd, final int pMatches) {
		System.out.println("JcUString.extract(" + pRawData + ")");
		final ArrayList<String> ret = new ArrayList<>();
		int pos2 = 0;
		int pos1 = 0;
		int matchCounter = 0;
		do {
			pos1 = pRawData.indexOf(pMatchStart, pos2);
			if (pos1 < 0) break;
			pos2 = pRawData.indexOf(pMatchEnd, pos1 + pMatchStart.length());
			if (pos2 < 0) break;
			final String match = pRawData.substring(pos1 + pMatchStart.length(), pos2);
			ret.add(match);
			pos2 += pMatchEnd.length();
			matchCounter++;
		} while (pMatches <= -1 || matchCounter < pMatches);
		return ret;
	}

	public static ArrayList<String> extract(final String pRawData, final String pMatchStart, final String pMatchEnd) {
		return extract(pRawData, pMatchStart, pMatchEnd, -1);
	}

	/** @return the lambda's result, or the text of the exception it threw */
	public static String toStringEx(final JcULambda.JcLambda_rT<String> pLambda) {
		try {
			return pLambda.run();
		} catch (final Exception e) {
			return e.toString();
		}
	}

	public static String toNormalizedString(final String pTitle) {
		return pTitle.replaceAll(STRING_NORMALIZER_REGEX, " ").replaceAll("\\s+", " ").trim();
	}
	public static String toNormalizedTitle(final String pTitle) {
		return pTitle.replaceAll(STRING_NORMALIZER_REGEX, " ").replaceAll("\\s+", " ").trim();
	}

	public static int countStartChars(final String pString, final char pCountChar) {
		return countStartChars(pString, pCountChar, -1);
	}
	public static int countStartChars(final String pString, final char pCountChar, final int pDefault) {
		if (pString == null) return pDefault;
		for (int i = 0; i < pString.length(); i++) {
			if (pCountChar != pString.charAt(i)) return i;
		}
		return pString.length();
	}

	public static String removeMultipleSpaces(final String pString) {
		return pString.replaceAll(" {2,}", " ");
	}

	public static String removeTrailingZeroes(final String pString) {
		return pString.indexOf(".") < 0 ? pString : pString.replaceAll("0*$", "").replaceAll("\\.$", "");
	}

	public static final String SEPARATOR_QUESTIONMARK = "\\?";
	public static final String SEPARATOR_AMPERSAND = "&";

	public static String indentSubLines(String pToIndent, String pIndentChar) {
		final String ret = pIndentChar + pToIndent.replaceAll("\\R", "\n" + pIndentChar);
		return ret;
	}
	public static String indentSubLines(String pToIndent) {
		return indentSubLines(pToIndent, "\t");
	}

	public static String indentSubLines(Object pToIndent) {
		if (pToIndent == null) return "\t[null]";
		return indentSubLines(pToIndent.toString());
	}

	public static HashMap<String, String> toMap(final String[] pLines, String pArgSplitter) {
		final HashMap<String, String> ret = new HashMap<>();
		if (JcUArray.isValid(pLines)) {
			for (String line : pLines) {
				if (isInvalid(line)) continue;
				final String[] args = line.split(pArgSplitter, 2);
				String value = args.length == 2 ? args[1] : "";
				ret.put(args[0], value);
			}
			return ret;
		} else return ret;
	}
	public static HashMap<String, String> toMap(final String pText, String pArgSplitter) {
		final HashMap<String, String> ret = new HashMap<>();
		if (isInvalid(pText, true)) return ret;
		return toMap(JcUString.toLines(pText), pArgSplitter);
	}

	public static String replace(final String pHaystack, final CharSequence pFind, final CharSequence pReplacement) {
		if (pHaystack == null || pFind == null || pReplacement == null) return null;
		return pHaystack.replace(pFind, pReplacement);
	}

	/** @param pHaystack not null! */
	public static void findLocations(JcList_int pAkku, char[] pHaystack, String pNeedle) {
		final char firstChar = pNeedle.charAt(0);
		final int needleLen = pNeedle.length();
		final int supIndex = pHaystack.length - needleLen + 1;
		for (int i = 0; i < supIndex; i++) {
			if (pHaystack[i] == firstChar) {
				boolean equal = true;
				for (int j = 1; j < needleLen; j++) {
					if (pHaystack[i + j] != pNeedle.charAt(j)) {
						equal = false;
						break;
					}
				}
				if (equal) {
					pAkku.addItem(i);
				}
			}
		}
	}

	/**
	 * @param pHaystack
	 * @param pNeedle
	 * @return a {@link JcList_int} holding the found locations */
	public static JcList_int findLocations(char[] pHaystack, String pNeedle) {
		final JcList_int ret = new JcList_int();
		findLocations(ret, pHaystack, pNeedle);
		return ret;
	}

	/** @param pCaseInsensitive: uses simple per-char lower-case comparison, ignoring edge cases */
	public static boolean isStringAt(final char[] pHaystack, final int pPosition, final String pNeedle, final boolean pCaseInsensitive) {
		final int needleLen = pNeedle.length();
		if (pCaseInsensitive) {
			for (int i = 0; i < needleLen; i++) {
				if (!charEqualsCaseInsensitive(pHaystack[pPosition + i], pNeedle.charAt(i))) return false;
			}
		} else {
			for (int i = 0; i < needleLen; i++) {
				if (pHaystack[pPosition + i] != pNeedle.charAt(i)) return false;
			}
		}
		return true;
	}

	/** @param pCaseInsensitive: uses simple per-char lower-case comparison, ignoring edge cases */
	public static boolean isStringAt(final String pHaystack, final int pPosition, final String pNeedle, final boolean pCaseInsensitive) {
		if (pPosition < 0) throw new IllegalArgumentException("Pos cannot be less than zero!");
		if (pNeedle == null || pNeedle.length() < 1) return true;
		if (pHaystack.length() < pPosition + pNeedle.length()) return false;
		if (pCaseInsensitive) {
			for (int i = 0; i < pNeedle.length(); i++) {
				if (!charEqualsCaseInsensitive(pHaystack.charAt(pPosition + i), pNeedle.charAt(i))) return false;
			}
			return true;
		} else {
			for (int i = 0; i < pNeedle.length(); i++) {
				if (pHaystack.charAt(pPosition + i) != pNeedle.charAt(i)) return false;
			}
			return true;
		}
	}

	/** uses simple per-char lower-case comparison, ignoring edge cases */
	public static boolean charEqualsCaseInsensitive(char pChar1, char pChar2) {
		if (Character.toLowerCase(pChar1) == Character.toLowerCase(pChar2)) return true;
		return false;
	}

	/** @return index of String before pPosition or -1 if not found */
	public static int findBefore(char[] pHaystack, int pPosition, String pNeedle, final boolean pCaseInsensitive) {
		for (int p = Math.min(pPosition, pHaystack.length - pNeedle.length()); p >= 0; p--) {
			if (isStringAt(pHaystack, p, pNeedle, pCaseInsensitive)) return p;
		}
		return -1;
	}
	/** @return index of String after pPosition or -1 if not found */
	public static int findAfter(char[] pHaystack, int pPosition, String pNeedle, final boolean pCaseInsensitive) {
		final int supPos = pHaystack.length - pNeedle.length() + 1;
		for (int p = pPosition; p < supPos; p++) {
			if (isStringAt(pHaystack, p, pNeedle, pCaseInsensitive)) return p;
		}
		return -1;
	}

	public static String[] trim(final String[] pParentsArr, final boolean pCopy) {
		if (pParentsArr == null || pParentsArr.length < 1) return pParentsArr;
		final String[] ret = pCopy ? Arrays.copyOf(pParentsArr, pParentsArr.length) : pParentsArr;
		for (int i = 0; i < pParentsArr.length; i++) {
			if (pParentsArr[i] == null) continue;
			ret[i] = pParentsArr[i].trim();
		}
		return ret;
	}

	/** remove pRemoveFromStart from the start of the string, at most pRemoveNTimes times */
	public static String removeStart(String pString, String pRemoveFromStart, final int pRemoveNTimes) {
		String r1 = pString;
		String rs = pRemoveFromStart == null ? "" : pRemoveFromStart;
		if (rs.length() < 1) return pString;
		int counter = 0;
		String ret = r1;
		while(ret.startsWith(rs) && counter++ < pRemoveNTimes) {
			ret = ret.substring(rs.length());
		}
		return ret;
	}

	/** remove pRemoveFromEnd from the end of the string, at most pRemoveNTimes times */
	public static String removeEnd(String pString, String pRemoveFromEnd, final int pRemoveNTimes) {
		String r1 = pString;
		String re = pRemoveFromEnd == null ? "" : pRemoveFromEnd;
		if (re.length() < 1) return pString;
		int counter = 0;
		String ret = r1;
		while(ret.endsWith(re) && counter++ < pRemoveNTimes) {
			ret = ret.substring(0, ret.length() - re.length());
		}
		return ret;
	}

	/** remove enclosing pToRemoveStart and pToRemoveEnd at most pRemoveNTimes times
	 * (nulls are interpreted as "");
	 * nothing is removed if both are null or "" */
	public static String removeEnclosing(String pString, String pToRemoveStart, String pToRemoveEnd, final int pRemoveNTimes) {
		final String rs = pToRemoveStart == null ? "" : pToRemoveStart;
		final String re = pToRemoveEnd == null ? "" : pToRemoveEnd;
		if (rs.length() < 1 && re.length() < 1) return pString;
		int counter = 0;
		String ret = pString;
		while(ret.startsWith(rs) && ret.endsWith(re) && ret.length() >= rs.length() + re.length() && counter++ < pRemoveNTimes) {
			ret = ret.substring(rs.length(), ret.length() - re.length());
		}
		return ret;
	}

	public static String formatContained(String pTitle, String pText) {
		if (pText == null && pTitle == null) return " [ NO DATA ] ";
		if (pText == null) return " [ NO " + pTitle + " ] ";
		final String CAP = "------------";
		String title = pTitle == null ? "" : " " + pTitle + " ";
		final String startLine = CAP + title + CAP;
		final String interLinebreak = !(pText.endsWith("\r") || pText.endsWith("\n")) ? "\n" : "";
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < startLine.length(); i++)
			sb.append("-");
		String endLine = sb.toString();
		return startLine + "\n" + pText + interLinebreak + endLine;
	}

	public static ArrayList<String> splitEscaped(String pString) {
		final ArrayList<String> matchList = new ArrayList<>();
		Pattern regex = Pattern.compile("[^\\s\"']+|\"[^\"]*\"|'[^']*'");
		Matcher regexMatcher = regex.matcher(pString);
		while (regexMatcher.find()) {
			matchList.add(regexMatcher.group());
		}
		return matchList;
	}

	public static boolean endsWith(String pString, String pEndsWith, boolean pCaseSensitive) {
		if (pString == pEndsWith) return true;
		if (pString == null) return false;
		if (pEndsWith == null) return true;
		String s = pCaseSensitive ? pString : pString.toLowerCase();
		String e = pCaseSensitive ? pEndsWith : pEndsWith.toLowerCase();
		return s.endsWith(e);
	}

	/** @returns substring(0, maxLength) or null if null is pString
	 * or "" if maxLen == 0 and null if maxLen < 0 */
	public static String toMaxLength(String pString, int pLength) {
		if (pString == null) return null;
		if (pLength < 0) return null;
		if (pLength == 0) return "";
		if (pString.length() < pLength ) {
			return pString;
		} else {
			return pString.substring(0, pLength);
		}
	}

	public static String toSingleLine(String pString, String pLinesepReplacer) {
		if (pString == null) return null;
		return toNLineBreak(pString).replace("\n", pLinesepReplacer);
	}

}
