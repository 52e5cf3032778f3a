/*
 * Splits a pattern at unescaped '*' and '?' into literal pieces, each tagged with the wildcard
 * before it. match finds the pieces in order with indexOf. It returns the text skipped before the
 * last '*' piece, or null when a piece is missing.
 */
package jc.lib.lang.string.regex;

import java.util.ArrayList;

public class JcRegEx_DynamicPattern {
	private static class NextPart {
		final Character	mFilterChar;
		final String 	mSkipText;
		public NextPart(Character pFilterChar, int pStart, int i, String pRegEx) {
			mFilterChar 	= pFilterChar;
			mSkipText	   	= pRegEx.substring(pStart, i);
		}
		@Override
		public String toString() {
			return "[" + mFilterChar + "]" + mSkipText;
		}
	}
	private final ArrayList<NextPart> mParts = new ArrayList<>();

	public JcRegEx_DynamicPattern(String pRegEx) {
		int startIndex  = 0;
		Character filterChar = null;
		for (int i = 0; i < pRegEx.length(); i++) {
			final char c = pRegEx.charAt(i);
			switch (c) {
				case '*':
				case '?':
					if (i > 0) {
						if (pRegEx.charAt(i-1) == '\\') continue; // escaped.
						mParts.add(new NextPart(filterChar, startIndex, i, pRegEx));
					}
					filterChar = c;
					startIndex = i+1;
					break;
			}
		}
		if (startIndex >= 0) 		 mParts.add(new NextPart(filterChar, startIndex, pRegEx.length(), pRegEx));
		System.out.println("OK");

	}

	/**
	 * Pattern "id=*;" on "x id=42; y": "id=" ends at 5, ";" is found at 7, so "42" is returned.
	 */
	public String match(String pTestString) {
		if (pTestString.length() < 1) return null;

		String ret = null;
		int pos = 0;
		for (NextPart p : mParts) {
			final int nextPos = pTestString.indexOf(p.mSkipText, pos);
			if (nextPos < 0) return null;
			if (p.mFilterChar != null && p.mFilterChar == '*') {
				ret = pTestString.substring(pos, nextPos);
			}
			pos = nextPos + p.mSkipText.length();
		}
		return ret;
	}


}
