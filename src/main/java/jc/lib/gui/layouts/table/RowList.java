package jc.lib.gui.layouts.table;

import java.util.List;

import jc.lib.gui.layouts.tools.Wrap;
import jc.lib.gui.layouts.tools.WrapList;

/**
 * The wraps of one column of a table (one per row), to share the column's height among them.
 */
public class RowList extends WrapList {

	public RowList(final List<Wrap> pWraps, final int pCols, final int pRows, final int pColIndex) {
		super(pWraps, pColIndex, pCols, pRows);
	}

	public Wrap takeSmallestMinH() {
		return takeSmallest(Wrap::minH);
	}

	public Wrap takeSmallestMaxH() {
		return takeSmallest(Wrap::maxH);
	}

}
