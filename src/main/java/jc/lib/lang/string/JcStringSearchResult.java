/*
 * Holds the outcome of one string search: the searched text, the search term, the match position
 * and the matched text, all fixed at construction. A negative position marks a miss, which
 * toString reports with a shortened single-line excerpt of the haystack instead of the found text.
 */
package jc.lib.lang.string;

public class JcStringSearchResult {

	private final String	mHaystack;
	private final String	mNeedle;
	private final int		mPositionFound;
	private final String	mFoundText;


	public JcStringSearchResult(String pHaystack, String pNeedle, int pPositionFound, String pFoundText) {
		this.mHaystack = pHaystack;
		this.mNeedle = pNeedle;
		this.mPositionFound = pPositionFound;
		this.mFoundText = pFoundText;
	}

	public boolean wasFound() {
		if (mPositionFound > -1) {
			return true;
		}
		return false;
	}

	public String getResult() {
		return mFoundText;
	}


	public String getHaystack() {
		return mHaystack;
	}


	public String getNeedle() {
		return mNeedle;
	}


	public int getPositionFound() {
		return mPositionFound;
	}


	/**
	 * A null found text counts as length zero.
	 */
	public int getLengthFound() {
		return mFoundText == null ? 0 : mFoundText.length();
	}


	public String getFoundText() {
		return mFoundText;
	}

	@Override
	public String toString() {
		if (!wasFound()) {
			return "[ Not found: '" + mNeedle + "' in '" + JcUString.toMaxLength(JcUString.toSingleLine(mHaystack, "\\"), 50) + " [...] ' ]";
		}
		return mFoundText;
	}
}
