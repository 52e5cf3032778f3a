/*
 * Splits a string into tokens at any single character of the delimiter string, treating text
 * between double quotes as one unsplit run and, optionally, a backslash as an escape. The object
 * is its own iterator, so iterator() returns it unchanged and a second loop continues where the
 * first stopped. next advances mCurrentPos and the quote and escape flags, and checkReturn decides
 * whether a token is skipped.
 */
package jc.lib.lang.string;

import java.util.Iterator;

import jc.lib.lang.exception.handling.JcUExceptionHandler;

public final class JcStringTokenizer implements Iterable<String>, Iterator<String> {

	/*
	 * statics
	 */
	public static final String JAVA_DELIM = "{[]}\\/()=,.:;\t ";

	/*
	 * ENDOF statics
	 */

	public JcStringTokenizer(String pString, String pDelimiter, boolean pReturnDelims, boolean pRespectEscaping, boolean pDropStrings, boolean pReturnEmpty) {
		mString = pString;
		mStringLen = mString.length();
		mDelimiter = pDelimiter;
		mReturnDelims = pReturnDelims;
		mRespectEscaping = pRespectEscaping;
		mDropStrings = pDropStrings;
		mReturnEmpty = pReturnEmpty;
	}

	private final String mString;
	private final int mStringLen;
	private final String mDelimiter;
	private final boolean mReturnDelims;
	private final boolean mRespectEscaping;

	int mLastPos = 0;
	int mCurrentPos = 0;
	boolean mIsEscaping = false;
	boolean mIsInString = false;
	private boolean mDropStrings = false;
	private final boolean mReturnEmpty;


	@Override
	@Deprecated
	public void remove() {
		JcUExceptionHandler.throwNotImplemented();
	}

	@Override
	public Iterator<String> iterator() {
		return this;
	}


	@Override
	public boolean hasNext() {
		if (mCurrentPos < mString.length()) {
			return true;
		} else {
			return false;
		}
	}


	@Override
	public String next() {
		if (!hasNext()) {
			return null;
		}
		String ret = "";
		int pos = 0;
		for (pos = mCurrentPos; pos < mStringLen; pos++) {
			final char c = mString.charAt(pos);
			if (mIsEscaping) {
				mIsEscaping = false;
				ret += c;
			} else {
				// An opening quote continues the current token and a closing quote ends it without
				// being appended, so ab"cd"=x yields "abcd" when quoted text is kept.
				if ('"' == c) {
					mIsInString = !mIsInString;
					if (!mIsInString) {
						return checkReturn(ret, pos);
					}
					if (!mReturnDelims) {
						continue;
					}
				}
				if (mIsInString) {
					if (!mDropStrings) {
						ret += c;
					}
				} else {
					// Outside quotes only, a backslash is dropped and the next character is kept
					// literally, even a delimiter.
					if ('\\' == c && mRespectEscaping) {
						mIsEscaping = true;
					} else if (mDelimiter.contains(c + "")) {
						return checkReturn(ret, pos);
					} else {
						ret += c;
					}
				}
			}
		}
		return checkReturn(ret, pos);
	}


	// handles the return for $next with respect to remove empty
	private String checkReturn(String pToReturn, int pPos) {
		// Moves past the delimiter or closing quote at pPos. Without mReturnEmpty, blank tokens
		// are skipped by calling next again while input remains, so "=a" yields just "a".
		mCurrentPos = pPos + 1;
		if (!mReturnEmpty && hasNext()) {
			if (pToReturn == null || pToReturn.trim().isEmpty()) {
				return next();
			}
		}
		return pToReturn;
	}

	public static void main(String[] args) {
		final String msg = "hallo=\"welt du lustige\"=schnaps und sekt==loool=du\" = \"penner=\"du=penner\"=und\\=geht";
		System.out.println("Analyzing: " + msg);
		JcStringTokenizer t = new JcStringTokenizer(msg, "=", false, true, true, false);
		int cnt = 0;
		while (t.hasNext()) {
			if (++cnt > 100) break;
			String n = t.next();
			System.out.println(n);
		}
	}
}
