/*
 * A grid LayoutManager2 whose column and row sizes come from float arrays turned into VirtualLine
 * objects. Components register with JcTL4Constr constraints, in the order they are added.
 * checkInitComponentArray fills the grid row by row, left to right, with each constraint covering
 * its span. checkRecalcLayout then shares the inner space among the lines and gives each
 * constraint the summed size of its span. layoutContainer walks the grid and places each component
 * once. Two flags, one for components and one for size, decide when this work is repeated.
 */
package jc.lib.gui.layout.table;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashSet;

import jc.lib.lang.exception.JcXImplementationError;
import jc.lib.lang.exception.notimplemented.JcXNotImplementedException;

public class JcTableLayout4 implements LayoutManager2 {

	//Layout Grid
	private final ArrayList<JcTL4Constr> mConstraints = new ArrayList<>();
	/**
	 * One VirtualLine per column. calcLineSizes sets the calculated size of each relative line.
	 */
	private final VirtualLine[] mColumns;
	private final VirtualLine[] mRows;
	private final int mCellSpacing;

	/**
	 * Both flags start true so the first query builds the grid and computes the sizes.
	 */
	private boolean mIsComponentsChanged = true;
	private boolean mIsSizeChanged = true;

	//SizeCache
	private int mNeededWidth = 0;
	/**
	 * Cached total size, including insets and spacing, returned by every size query.
	 */
	private int mNeededHeight = 0;

	/**
	 * Indexed [row][column]. A spanning constraint is stored in every cell it covers.
	 */
	private JcTL4Constr[][] mComponentArray = null;

	public JcTableLayout4(final float[] pColumns, final float[] pRows, final int pCellSpacing) {
		this.mColumns = VirtualLine.createLines(pColumns, VirtualLine.JcELayoutDirection.X);
		this.mRows = VirtualLine.createLines(pRows, VirtualLine.JcELayoutDirection.Y);
		this.mCellSpacing = pCellSpacing;
	}

	//LayoutManager
	@Override
	public void addLayoutComponent(final String pName, final Component pComp) {
		// Only constraint-based adding is supported. Adding by name throws.
		throw new JcXNotImplementedException("addLayoutComponent(final String pName, final Component pComp)");//We don't use the name for layouting
	}

	@Override
	public void addLayoutComponent(final Component pComponent, final Object pConstraints) {
		// A null constraint falls back to a default JcTL4Constr. Each add stores its own new
		// JcTL4Constr paired with the component.
		if (pConstraints != null && !(pConstraints instanceof JcTL4Constr)) throw new IllegalArgumentException("Constraint is not of type " + JcTL4Constr.class);
		final JcTL4Constr tempContraints = pConstraints != null ? (JcTL4Constr) pConstraints : new JcTL4Constr();

		final JcTL4Constr constraints = new JcTL4Constr(tempContraints, pComponent);

		this.mConstraints.add(constraints);
		this.mIsComponentsChanged = true;
	}

	@Override
	public void removeLayoutComponent(final Component pComp) {
		JcTL4Constr constraint = null;
		// Compares by identity and removes only the first matching constraint.
		for (final JcTL4Constr c : this.mConstraints) {
			if (pComp == c.getComponent()) {
				constraint = c;
				break;
			}
		}
		if (constraint != null) {
			final boolean res = this.mConstraints.remove(constraint);
			if (res) {
				this.mIsComponentsChanged = true;
			}
		}
	}

	@Override
	public Dimension minimumLayoutSize(final Container pParent) {
		// Minimum, preferred and maximum sizes all come from the same calculation.
		return calcLayoutSize(pParent);
	}

	@Override
	public Dimension preferredLayoutSize(final Container pParent) {
		return calcLayoutSize(pParent);
	}

	@Override
	public Dimension maximumLayoutSize(final Container pParent) {
		return calcLayoutSize(pParent);
	}

	private Dimension calcLayoutSize(final Container pParent) {
		// Marking the size as changed makes every query recompute from the parent's current size.
		this.mIsSizeChanged = true;
		checkRecalcLayout(pParent);
		return new Dimension(this.mNeededWidth, this.mNeededHeight);
	}

	//Layouter2
	@Override
	public float getLayoutAlignmentX(final Container pTarget) {
		return 0.5f;//center by default
	}

	@Override
	public float getLayoutAlignmentY(final Container pTarget) {
		return 0.5f;//center by default
	}

	@Override
	public void invalidateLayout(final Container pTarget) {
		// Only the sizes are marked stale. The cell grid is rebuilt only after an add or a remove.
		this.mIsSizeChanged = true;
	}

	@Override
	public void layoutContainer(final Container pParent) {
		checkRecalcLayout(pParent);

		final Insets insets = pParent.getInsets();

		/**Since components can be multiple times in the value, we have to log if one already was used*/
		final HashSet<JcTL4Constr> done = new HashSet<>();

		// Spacing is also placed before the first row and the first column, outside any cell.
		int drawY = 0 + insets.top + this.mCellSpacing;

		for (int y = 0; y < this.mRows.length; y++) {
			final int rowHeight = this.mRows[y].getCalculatedSize();
			int drawX = 0 + insets.left + this.mCellSpacing;

			for (int x = 0; x < this.mColumns.length; x++) {

				final int colWidth = this.mColumns[x].getCalculatedSize();
				final JcTL4Constr constr = this.mComponentArray[y][x];
				if (constr != null) {
					final Component comp = constr.getComponent();
					if (comp != null) {
						// single component - move it home
						final Rectangle rect = constr.getRectangle();
						// A spanning constraint fills several cells. Because the grid is scanned
						// row by row, it is placed at its top-left cell and skipped everywhere
						// else.
						if (rect != null && !done.contains(constr)) {
							comp.setBounds(drawX + rect.x, drawY + rect.y, rect.width, rect.height);
							done.add(constr);
						}
						// drawX advances only when the cell holds a constraint that has a
						// component.
						drawX += colWidth + this.mCellSpacing;
					}
				}
			}
			drawY += rowHeight + this.mCellSpacing;
		}

	}

	/**Fills the cell grid with the constraints in list order, letting each one occupy its column and row span*/
	private void checkInitComponentArray(final Container pParent) {
		if (!this.mIsComponentsChanged) return;

		{//Check if every cell is used
			// Sums the area covered by each constraint. For example, a 2x3 grid is satisfied by
			// one 2x1 constraint plus four 1x1 constraints, since 2+4=6.
			int usedCellCounter = 0;
			for (final JcTL4Constr constr : this.mConstraints) {
				usedCellCounter += constr.getColSpan() * constr.getRowSpan();
			}
			if (usedCellCounter != this.mRows.length * this.mColumns.length) throw new JcXImplementationError("Grid size of '" + pParent.getName() + "' is " + this.mRows.length * this.mColumns.length + " but " + usedCellCounter + " cells are used!");
		}

		this.mComponentArray = new JcTL4Constr[this.mRows.length][this.mColumns.length];

		int mListIndex = -1;
		for (int y = 0; y < this.mRows.length; y++) {
			for (int x = 0; x < this.mColumns.length; x++) {
				if (this.mComponentArray[y][x] == null) {//If the cell is not already occupied, check if there are components left for this cell
					//this cell can be affected by a multispan both width or height - whatever
					mListIndex++;//points at next unused component
					// Each free cell takes the next constraint in the order they were added. Cells
					// already covered by an earlier span are skipped without using one.
					final JcTL4Constr c = getConstraintAt(mListIndex);
					for (int yi = 0; yi < c.getRowSpan(); yi++) {
						for (int xi = 0; xi < c.getColSpan(); xi++) {
							this.mComponentArray[y + yi][x + xi] = c;
						}
					}
					// Only a constraint that spans exactly one column is registered with that
					// column's VirtualLine, and likewise for rows below.
					if (c.getColSpan() == 1) {
						this.mColumns[x].addWholeConstraint(c);
					}
					if (c.getRowSpan() == 1) {
						this.mRows[y].addWholeConstraint(c);
					}
				}
			}
		}
		this.mIsComponentsChanged = false;
	}

	private void checkRecalcLayout(final Container pParent) {
		if (!this.mIsComponentsChanged && !this.mIsSizeChanged) return;
		checkInitComponentArray(pParent);

		final Insets insets = pParent.getInsets();

		final int innerWidth = pParent.getWidth() - insets.left - insets.right;
		final int innerHeight = pParent.getHeight() - insets.top - insets.bottom;

		// The needed size is the insets plus the space that calcLineSizes reports as used.
		this.mNeededWidth = insets.left + calcLineSizes(innerWidth, this.mColumns, this.mCellSpacing) + insets.right;
		this.mNeededHeight = insets.top + calcLineSizes(innerHeight, this.mRows, this.mCellSpacing) + insets.bottom;

		final HashSet<JcTL4Constr> done = new HashSet<>();

		for (int y = 0; y < this.mRows.length; y++) {
			for (int x = 0; x < this.mColumns.length; x++) {

				final JcTL4Constr constraint = this.mComponentArray[y][x];
				if (constraint != null && !done.contains(constraint)) {

					final int colSpanSize = getLineSpanSize(x, constraint.getColSpan(), this.mColumns);
					final int rowSpanSize = getLineSpanSize(y, constraint.getRowSpan(), this.mRows);

					// Gives each constraint the summed sizes of its spanned columns and rows,
					// computed once per constraint.
					constraint.setParentRectangle(colSpanSize, rowSpanSize);

					done.add(constraint);
				}
			}
		}
		this.mIsSizeChanged = false;
	}

	/**@param pInnerSpace In Pixel
	 * @param pLines
	 * @param pCellSpacing In Pixel of gap in between
	 * @return the used up space in Pixels*/
	private static int calcLineSizes(final int pInnerSpace, final VirtualLine[] pLines, final int pCellSpacing) {
		// first iteration to get the abs longs out
		int spaceLeft = pInnerSpace;
		// The first loop subtracts each absolute size, or each relative minimum, plus one spacing
		// per line. Worked example: inner 300 px, spacing 5, one absolute line of 100 and relative
		// scalings 1 and 3 with minimum 0. That leaves 300-100-5-5-5-5=180, so the relative lines
		// get 45 and 135, and the method returns 120.
		float relativeNeeds = 0;
		for (final VirtualLine l : pLines) {
			if (l.isAbsolute()) {
				spaceLeft -= l.getAbsoluteSize();
			} else {
				spaceLeft -= l.getMinSize();
				relativeNeeds += l.getScaling();
			}
			spaceLeft -= pCellSpacing;
		}
		// n lines need n+1 gaps, counting both edges, which matches the leading spacing in
		// layoutContainer.
		spaceLeft -= pCellSpacing;
		for (final VirtualLine l : pLines) {
			if (l.isRelative()) {
				// The space left is shared among relative lines in proportion to their scaling.
				// The result is truncated to int.
				l.setCalculatedSize((int) (spaceLeft * l.getScaling() / relativeNeeds));
			}
		}
		return pInnerSpace - spaceLeft;
	}

	/**
	 * Sums the calculated sizes of pLineSpan lines starting at pIndex, without the spacing between
	 * them. For example, index 1 with span 2 over sizes 100, 45 and 135 gives 180.
	 */
	private static int getLineSpanSize(final int pIndex, final int pLineSpan, final VirtualLine[] pLines) {
		int ret = 0;
		for (int i = pIndex; i < pIndex + pLineSpan; i++) {
			if (i < 0 || pLines.length <= pIndex) continue;
			final int realSize = pLines[i].getCalculatedSize();
			ret += realSize;
		}
		return ret;
	}

	private JcTL4Constr getConstraintAt(final int pIndex) {
		// Returns null once the index passes the end of the constraint list.
		if (pIndex >= this.mConstraints.size()) return null;
		return this.mConstraints.get(pIndex);
	}

}
