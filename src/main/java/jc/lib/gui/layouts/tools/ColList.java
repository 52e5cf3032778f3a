package jc.lib.gui.layouts.tools;

import java.util.List;

/**
 * The wraps of one row of a table (one per column), to share the row's width among them.
 */
public class ColList extends WrapList {

	public ColList(final List<Wrap> pWraps, final int pCols, final int pRowIndex) {
		super(pWraps, pCols * pRowIndex, 1, pCols);
	}

	public Wrap takeSmallestMinW() {
		return takeSmallest(Wrap::minW);
	}

	public Wrap takeSmallestMaxW() {
		return takeSmallest(Wrap::maxW);
	}

}
