/*
 * Collapses a stream of cell strings into a chain of nodes, each holding one run of equal values
 * and its length as a colspan.
 */
package jc.lib.format.html.elements;

import jc.lib.lang.JcUObject;
import jc.lib.lang.string.JcUString;

public class TableRowColspanBuilder {
	private String				mString		= null;
	private int					mColSpan	= 0;
	private boolean mFinished;
	private TableRowColspanBuilder mNext;

	public void add(final String pString) {
		if (mString == null) {
			mString = pString;
			mColSpan = 1;

		} else if (JcUObject.equals(mString, pString)) {
			mColSpan++;

		} else {
			// A different value closes this run and starts the next node with it.
			mFinished = true;
			mNext = new TableRowColspanBuilder();
			mNext.add(pString);
		}
	}

	public boolean isFinished() {
		return mFinished;
	}

	public TableRowColspanBuilder getNext() {
		return mNext;
	}

	public String toString(final String pCellOptions) {
		// A node that never received a value renders nothing.
		if (mString == null) return "";
		final String o = JcUString.isValid(pCellOptions) ? " " + pCellOptions : "";
		return "\t\t<td" + o + " colspan='" + mColSpan + "'>" + mString + "</td>\n";
	}

}
