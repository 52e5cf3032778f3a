/*
 * Records a span of a string as first index, length and inclusive last index, checked against a
 * sample text when built. Factories take either a position plus a length or two inclusive
 * positions. subString cuts the span from any string; if indexing fails, it reports whether that
 * string differs from the checked one, printing the creation stack trace, then rethrows as
 * IllegalStateException.
 */
package jc.lib.lang.string;

import jc.lib.lang.thread.JcUStackTrace;

public class JcTextPositionLength {

	/*
	 * STATICS
	 */
	public static void main(String[] args) {
		final String s = "Hallo Welt!";
		final int p1 = "Hallo Welt!".indexOf("W");
		final int p2 = "Hallo Welt!".indexOf("t", p1);

		JcTextPositionLength tpl = ofPosLen(0, 1, "Hallo Welt!");
		System.out.println(tpl.subString("Hallo Welt!"));

		JcTextPositionLength tpl1 = ofPosPos(0, 1, "Hallo Welt!");
		System.out.println(tpl1.subString("Hallo Welt!"));


		JcTextPositionLength tpl2 = ofPosPos(p1, p2, "Hallo Welt!");
		System.out.println(tpl2.subString("Hallo Welt!"));
	}

	public static JcTextPositionLength ofPosLen(int pPosition, int pLength, String pCheckText) {
		return new JcTextPositionLength(pPosition, pLength, pCheckText);
	}

	public static JcTextPositionLength ofPosPos(int pPosition1, int pPosition2, String pCheckText) {
		// Both positions are inclusive: in "Hallo Welt!" W is at 6 and t at 9, so length is
		// 9-6+1=4, giving "Welt".
		return new JcTextPositionLength(pPosition1, pPosition2 - pPosition1 + 1, pCheckText);
	}

	/*
	 * STATICS ENDOF
	 */


	public static JcTextPositionLength of(String pText1) {
		return ofPosLen(0, pText1.length(), pText1);
	}

	public final int mFirstPosition;
	public final int mLength, mLastPosition;

	// ==== for error detection ====
	private final String mCheckText;
	private final StackTraceElement[] mStackTrace;

	private JcTextPositionLength(int pPosition, int pLength, String pCheckText) {
		mFirstPosition = pPosition;
		mLength = pLength;
		// For a zero length the last position is one before the first, so an empty span at the
		// text end (first equal to text length) still passes the checks below.
		mLastPosition = mFirstPosition + mLength - 1;

		final int textLen = pCheckText.length();

		if (mFirstPosition < 0) throw new IndexOutOfBoundsException("Position '" + pPosition + "' is <0!");
		if (textLen < mFirstPosition) throw new IndexOutOfBoundsException("Position '" + pPosition + "' is bigger than text length (" + textLen + ")!");

		if (mLength < 0) throw new IndexOutOfBoundsException("Length '" + pLength + "' is <0!");
		if (textLen < mLength) throw new IndexOutOfBoundsException("Length '" + pLength + "' is bigger than text length (" + textLen + ")!");

		// The span must end inside the text: first 8, length 4 on an 11-char text gives last 11
		// and throws.
		if (textLen <= mLastPosition) throw new IndexOutOfBoundsException("End position (start+len) '" + mLastPosition + "' is bigger than text length (" + textLen + ")!");

		// ==== for error detection ====
		mCheckText = pCheckText;
		// Kept only so subString can show where a mismatched span was made.
		mStackTrace = Thread.currentThread().getStackTrace();
	}

	public int getFirstPosition() {
		return mFirstPosition;
	}

	public int getLength() {
		return mLength;
	}

	public int getLastPosition() {
		return mLastPosition;
	}

	public int getStopIndex() {
		return mLastPosition + 1;
	}

	@Override
	public String toString() {
		return "" + mFirstPosition + "->" + mLength + "->" + mLastPosition;
	}

	public String subString(String pText) {
		try {
			if (mLength == 0) return "";
			return pText.substring(mFirstPosition, getStopIndex());
		} catch (final StringIndexOutOfBoundsException e) {
			// The reference check skips equals when the same string object is passed.
			if (this.mCheckText != pText && !mCheckText.equals(pText)) {
				System.out.println(new StringBuilder("Using different String for comparison!\nStack trace when creating TPL:\n").append(JcUStackTrace.toString(mStackTrace)).toString());
			}
			e.printStackTrace();
			throw new IllegalStateException("Data (" + toString() + ") does not match on String (len=" + pText.length() + ")", e);
		}
	}

	/**
	 * @return a new TextPosistionLength as this text+add.
	 */
	public JcTextPositionLength add(JcTextPositionLength pAdd) {
		// pAdd is read relative to this span's start: first 6 plus pAdd (0, length 4) gives first
		// 6, length 4, checked against this span's text.
		return new JcTextPositionLength(mFirstPosition + pAdd.mFirstPosition, pAdd.mLength, mCheckText);
	}
}
