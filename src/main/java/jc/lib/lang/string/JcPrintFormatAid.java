/*
 * Turns numbers, byte counts and durations into short display strings, and prints console lines
 * stamped with the time since the class was loaded. print splits that elapsed time into seconds
 * and milliseconds and pads them with getTime and getNo; the other methods are stateless
 * conversions.
 */
package jc.lib.lang.string;

import jc.lib.lang.exception.notimplemented.JcXNotImplementedCaseException;

public class JcPrintFormatAid {

	private static long startMs = System.currentTimeMillis();

	/**
	 * Zero-pads to at least three characters, so 7 gives "007"; longer numbers stay unchanged.
	 */
	public static String getNo(int pNumber) {
		String ret = pNumber + "";
		while (ret.length() < 3) {
			ret = "0" + ret;
		}
		return ret;
	}

	public static String getTime(long pNumber) {
		String ret = pNumber + "";
		while (ret.length() < 3) {
			ret = " " + ret;
		}
		return ret;
	}

	/**
	 * Inserts a dot after every third digit counted from the right, so 1234567 gives "1.234.567".
	 */
	public static String getPointed(long pValue) {
		String tmp = pValue + "";
		String ret = "";
		final int l = tmp.length();
		int counter = 0;
		for (int c = l - 1; c >= 0; c--) {
			final char ch = tmp.charAt(c);
			ret = ch + ret;
			if (++counter >= 3 && c > 0) {
				ret = "." + ret;
				counter = 0;
			}
		}
		return ret;
	}

	public static void print(String pMsg) {
		final long delta = System.currentTimeMillis() - startMs;
		final long sec = delta / 1000;
		final int ms = (int) (delta % 1000);
		final String msg = "[" + getTime(sec) + "." + getNo(ms) + "]\t" + pMsg;
		System.out.println(msg);
	}

	/**
	 * Truncates to the largest unit reached, so 1536 gives "1 KB".
	 */
	public static String byteSizeFormat(long pValue) {
		if (pValue < 1024) {
			return "" + pValue + " B";
		} else if (pValue < 1024 * 1024) {
			return "" + (pValue / 1024) + " KB";
		} else if (pValue < 1024 * 1024 * 1024) {
			return "" + (pValue / 1024 / 1024) + " MB";
		}
		return "" + (pValue / 1024 / 1024 / 1024) + " GB";
	}

	public static String hourSizeFormat(long pValue) {
		if (pValue < 60) {
			return "" + pValue + "s";
		} else if (pValue < 3600) {
			return "" + (pValue / 60) + "m";
		} else if (pValue < 86400) {
			return "" + (pValue / 60 / 60) + "h";
		}
		return "" + (pValue / 60 / 60 / 24) + "d";
	}

	public static enum JcTimeFormat {
		DETAIL, DETAIL_NO_MS, COMPACT, COMPACT_H
	}

	public static String hourFormat(long pTimeMs, JcTimeFormat pTimeFormat) {
		long rest = pTimeMs;
		final long ms = rest % 1000;
		rest /= 1000;
		final long sec = rest % 60;
		rest /= 60;
		final long min = rest % 60;
		rest /= 60;
		final long hours = rest % 24;
		rest /= 24;
		final long days = rest;
		// For 90061001 ms (1d 1h 1m 1s 1ms), COMPACT gives "1d1:1:1" and COMPACT_H gives "25:1:1";
		// fields are not zero-padded.
		switch (pTimeFormat) {
		case COMPACT:
			return (days > 0 ? "" + days + "d" : "") + hours + ":" + min + ":" + sec;
		case COMPACT_H:
			return (days * 24 + hours) + ":" + min + ":" + sec;
		case DETAIL:
		case DETAIL_NO_MS:
			StringBuilder sb = new StringBuilder();
			// Once a larger unit is non-zero, trigger keeps the smaller units printed even at
			// zero, so 86400000 ms gives "1d 0h 0m 0s 0ms"; seconds are printed in every case.
			boolean trigger = false;
			if (trigger |= days > 0) {
				sb.append(days + "d ");
			}
			if (trigger |= hours > 0) {
				sb.append(hours + "h ");
			}
			if (trigger |= min > 0) {
				sb.append(min + "m ");
			}
			sb.append(sec + "s ");
			if (pTimeFormat != JcTimeFormat.DETAIL_NO_MS) {
				sb.append(ms + "ms ");
			}
			// trim drops the space left after the last unit.
			return sb.toString().trim();
		default:
			throw new JcXNotImplementedCaseException(pTimeFormat);
		}
	}

	public static void main(final String[] args) {}
}
