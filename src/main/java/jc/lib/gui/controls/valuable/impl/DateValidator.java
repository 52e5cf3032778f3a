/*
 * Validates dates as DD.MM.YYYY with years 1900 to 2099 via the inherited regex check, and
 * rewrites short inputs into that form. Missing years come from the current year, and two-digit
 * years get its first two digits.
 */
package jc.lib.gui.controls.valuable.impl;

import jc.lib.lang.date.JcUDate;

/**
 * Implements a validator ensuring a valid date. Corrects partially the following formats: DDMM, DDMMYY, DDMMYYYY, D.M, D.M.Y
 */
public class DateValidator extends PatternValidator {

	/**
	 * Left-pads with zeros to at least len characters; longer input is returned unchanged, e.g.
	 * ("7", 2) gives "07".
	 */
	private static String form (final String s, final int len) {
		String ret = s;
		while (ret.length() < len) ret = "0" + ret;
		return ret;
	}

	private static String form (final int n, final int len) {
		return form (n + "", len);
	}

	@Override
	protected String getPattern() {
		final String day = "(0[1-9]|[12][0-9]|3[01])";
		final String month = "(0[1-9]|1[012])";
		final String year = "(19|20)\\d\\d";
		final String separator = "\\.";

		return day + separator + month + separator + year;
	}

	@Override
	public String iTextValidator_correct (final String pString) {
		System.out.println ("Correcting " + pString);
		String text = pString;
		// Any ten-character text containing a dot is returned as is, without checking the digits.
		if (text.contains (".") && text.length() == 10) return text;// => fits the pattern

		final String year = form (JcUDate.getCurrentYear(), 4);
		// For a current year such as 2024, this holds "20".
		final String millennium = year.substring (0, 2);

		//corrects only the following formats without separators: DDMM, DDMMYY, DDMMYYYY
		if (!text.contains (".")) {
			// Inputs of other lengths without dots fall through and are returned unchanged.
			if (text.length() == 4) return text.substring (0, 2) + "." + text.substring (2, 4) + "." + year;
			else if (text.length() == 6) return text.substring (0, 2) + "." + text.substring (2, 4) + "." + millennium + text.substring (4, 6);
			else if (text.length() == 8) return text.substring (0, 2) + "." + text.substring (2, 4) + "." + text.substring (4, 8);
		} else {
			final String SPLIT = "\\.";
			String[] parts = text.split (SPLIT);
			// "1.2" becomes "1.2.<year>", then splits again into three parts.
			if (parts.length == 2) {
				text += "." + year;
				parts = text.split (SPLIT);
			}
			if (parts.length == 3) {
				// Integer.parseInt throws NumberFormatException if a part is empty or not numeric.
				final int day = Integer.parseInt (parts[0]);
				final int month = Integer.parseInt (parts[1]);
				final int yearValue = Integer.parseInt (parts[2]);
				String yStr = yearValue + "";
				// Years below 1000 get the prefix, e.g. "5.3.7" gives "05.03." + millennium +
				// "07".
				if (yearValue < 1000) yStr = millennium + form (yStr, 2);
				return form (day, 2) + "." + form (month, 2) + "." + yStr;
			}
		}
		return pString;
	}
}
