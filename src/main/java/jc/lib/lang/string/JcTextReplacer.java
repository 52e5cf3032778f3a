/*
 * Rewrites match positions of a search string in place, in a char buffer that has a separate
 * logical length. replace(String, String) gathers positions with JcUString.findLocations. The
 * three-argument replace drops negative positions and sorts the rest. It then overwrites
 * equal-length text, shifts text left from the first match, or grows the buffer by doubling and
 * shifts text right from the last match.
 */
package jc.lib.lang.string;

import jc.lib.Jc;
import jc.lib.collection.list.JcListRemovalMode;
import jc.lib.collection.list.JcList_int;
import jc.lib.lang.exception.JcXImplementationError;

import java.util.Arrays;

public class JcTextReplacer {
	private char[] mData;
	private int    mLength;


	private JcList_int mLocations = new JcList_int();

	public JcTextReplacer(String pText) {
		mData   = pText.toCharArray();
		mLength = pText.length();
	}

	public JcTextReplacer(char[] pText) {
		mData   = pText;
		mLength = pText.length;
	}

	public void replace(String pFind, String pReplaceWith) {
		mLocations.removeAllItems();
		// The buffer can be longer than the text after growth or shrinking, so the search runs on
		// a copy trimmed to mLength.
		final char[] current = mData.length == mLength ? mData : Arrays.copyOf(mData, mLength);
		JcUString.findLocations(mLocations, current, pFind);
		replace(pFind, pReplaceWith, mLocations);
	}

	public void replace(String pFind, String pReplaceWith, JcList_int pLocations) {
		// The caller's list becomes the instance list, so later calls to replace(String, String)
		// clear and reuse it.
		if (mLocations != pLocations) mLocations = pLocations;

		if (mLocations.getItemCount() < 1) return;

		checkFlattenLocations();

		// Dropping negative positions may have emptied the list.
		if (mLocations.getItemCount() < 1) return;

		final char[] repls            = pReplaceWith.toCharArray();
		final int    findLen          = pFind.length();
		final int    replLen          = repls.length;
		final int    spaceChangePerReplace = replLen-findLen;
		// Net length change: three matches of "ll" replaced by "z" give 3*(1-2) = -3.
		final int    additionalSpaceNeeded    = mLocations.getItemCount()*spaceChangePerReplace;

		if (findLen == replLen) {
			for(long location : mLocations.toArray()) {
				if(location < 0) continue;
				final int sinkPos = (int) location;
				System.arraycopy(repls, 0, mData, sinkPos, replLen);
			}
			return;

		}

		if (additionalSpaceNeeded > 0) {
			// Doubles from the current length until the text fits, so a length of 12 needing 4
			// more becomes 24.
			int size = mLength;
			while(size < mLength+additionalSpaceNeeded) size *= 2;
			final char[] newData = new char[size];
			System.arraycopy(mData, 0, newData, 0, mLength);
			mData = newData;
		}

		if (spaceChangePerReplace < 0) { // less space, we start at 0
			for (int i = 0; i < mLocations.getItemCount(); i++) {
				// copy repl.
				insertReplacement(i, spaceChangePerReplace, repls);

				// copy orig text between replacements.
				copySegment(i, findLen, replLen, spaceChangePerReplace);
			}
			// the segment copies rely on the original length, so shrink only afterwards
			mLength += additionalSpaceNeeded;
		} else if (spaceChangePerReplace > 0) { // space increased, we start at max
			// Text moves right, so working from the last match keeps each segment from being
			// overwritten before it is moved.
			for (int i = mLocations.getItemCount()-1; i >= 0; i--){

				// copy orig text between replacements.
				copySegment(i, findLen, replLen, spaceChangePerReplace);

				// copy repl.
				insertReplacement(i, spaceChangePerReplace, repls);

				// Only the last match's segment reads mLength, and it is copied before the first
				// increment.
				mLength += spaceChangePerReplace;
			}


		} else {
			throw new JcXImplementationError("cant be 0, because of \"same length\" check earlier!");}



	}

	private void checkFlattenLocations() {
		mLocations.setRemovalMode(JcListRemovalMode.FAST);
		for (int i = mLocations.getItemCount()-1; i >= 0; i--) {
			if (mLocations.getItem(i) < 0) mLocations.removeItemByIndex(i);
		}
		mLocations.sort();

	}

	private void insertReplacement(int i, int spaceChangePerReplace, final char[] repls) {
		// Earlier replacements have shifted this spot: with matches at 2 and 7 and a change of -1,
		// the second goes to 6.
		final int sinkPos        = mLocations.getItem(i) + i*spaceChangePerReplace;

		System.arraycopy(repls, 0, mData, sinkPos, repls.length);

	}

	/**
	 * Moves the text between match i and match i+1, or the text end, past i+1 replacements; with a
	 * match at 2, "Hello World!" with "ll" -> "z" moves source 4..11 to 3.
	 */
	private void copySegment (int i, int findLen, int replLen, int spaceChangePerReplace) {
		final int srcStart   = mLocations.getItem(i) + findLen;
		final int srcEnd = i+1 >= mLocations.getItemCount() ? mLength-1 : mLocations.getItem(i+1)-1;
		final int srcLen = srcEnd-srcStart+1;

		final int sinkStart = srcStart+replLen-findLen+(i*spaceChangePerReplace);
		if (srcStart > 0) {
			System.arraycopy(mData, srcStart, mData, sinkStart, srcLen);
		}
	}

	@Override public String toString() {
		return new String(mData,0,mLength);
	}

	public static void main (String[] args) {
		{
			if (Jc.getTrue()) {
				JcTextReplacer tr = new JcTextReplacer("Hello World!");
				tr.replace("ll", "z");
				tr.replace("Hezo ", "");
				tr.replace("World", "x");
				tr.replace("!", "?");
				tr.replace("x?", "Bier und Schnaps");
				tr.replace("Bier", "xXx");
				tr.replace("xXx", "Wein");
				tr.replace("Schnaps", "xXx");
				tr.replace("xXx", "Met");
				System.out.println("===>\t" + tr);
			}

			if (Jc.getTrue()) {
				JcTextReplacer tr = new JcTextReplacer("xxABCxxDEFxx");
				tr.replace("xx", "y");
				tr.replace("y" , "zz");
				System.out.println("===>\t" + tr);
			}
		}
	}

}
