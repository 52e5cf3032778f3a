/*
 * Lays out a container's components on a grid whose column and row counts come from the two size
 * arrays, filling free cells row by row in the order the components were added. Add, remove and
 * invalidate set a dirty flag. While it is set, checkRecalcLayout rebuilds the cell grid, shares
 * the inner width and height among the columns and rows, and has each constraint compute its
 * rectangle. layoutContainer then calls that same check and places each component once, offset by
 * the insets and by the column widths and row heights plus spacing that precede it.
 */
package jc.lib.gui.layouts.table3;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashSet;

import jc.lib.exception.notimplemented.JcNotImplementedException;

public class JcTableLayout3 implements LayoutManager2 {
	private final ArrayList<JcTL3C> mConstraints = new ArrayList<>();

	/**
	 * Only the lengths of these arrays are read here; they fix how many columns and rows the grid
	 * has.
	 */
	private final float mColumnSizes[], mRowSizes[];
	private final int mCellSpacing;
	/**
	 * Starts true so that the first size query or layout call builds the grid.
	 */
	private boolean mIsDirty = true;

	private final int mNeededWidth = 0;
	private final int mNeededHeight = 0;

	private JcTL3C[][] mComponentArray = null;
	private VirtualLine[] mCols = null;
	private VirtualLine[] mRows = null;

	public JcTableLayout3(float[] pColumns, float[] pRows, int pCellSpacing) {
		mColumnSizes = pColumns;
		mRowSizes = pRows;
		mCellSpacing = pCellSpacing;
	}

	@Override
	public void addLayoutComponent(String pName, Component pComp) {
		throw new JcNotImplementedException("addLayoutComponent(final String pName, final Component pComp)");
	}

	@Override
	public void addLayoutComponent(Component pComponent, Object pConstraints) {
		// A null constraint is accepted and replaced by a default JcTL3C; any other type is
		// rejected.
		if ((pConstraints != null) && !(pConstraints instanceof JcTL3C))
			throw new IllegalArgumentException("Constraint is not of type " + JcTL3C.class);
		final JcTL3C tempContraints = pConstraints != null ? (JcTL3C) pConstraints : new JcTL3C();
		// The stored entry is a new JcTL3C built from the settings and the component, and its
		// position in the list decides which free cell it gets.
		final JcTL3C constraints = new JcTL3C(tempContraints, pComponent);
		this.mConstraints.add(constraints);
		mIsDirty = true;
	}

	@Override
	public void removeLayoutComponent(Component pComp) {
		JcTL3C constraint = null;
		// Matches by identity and removes only the first entry for that component; the layout is
		// marked dirty only if one was found.
		for (final JcTL3C c : this.mConstraints)
			if (pComp == c.getComponent()) {
				constraint = c;
				break;
			}
		if (constraint != null) {
			this.mConstraints.remove(constraint);
			mIsDirty = true;
		}
	}

	@Override
	public Dimension minimumLayoutSize(Container pParent) {
		return calcLayoutSize(pParent);
	}

	@Override
	public Dimension preferredLayoutSize(Container pParent) {
		return calcLayoutSize(pParent);
	}

	@Override
	public Dimension maximumLayoutSize(Container pParent) {
		return calcLayoutSize(pParent);
	}

	/**
	 * Every size query runs the recalculation and then reports 0 by 0.
	 */
	private Dimension calcLayoutSize(Container pParent) {
		checkRecalcLayout(pParent);
		return new Dimension(0, 0);
	}

	@Override
	public void invalidateLayout(Container pTarget) {
		mIsDirty = true;
	}

	@Override
	public void layoutContainer(Container pParent) {
		checkRecalcLayout(pParent);

		final Insets insets = pParent.getInsets();
		final int innerWidth = pParent.getWidth() - insets.left - insets.right;
		final int innerHeight = pParent.getHeight() - insets.top - insets.bottom;

		System.out.println("Real=" + pParent.getWidth() + "/" + pParent.getHeight());
		System.out.println("Inner=" + innerWidth + "/" + innerHeight);

		// A spanning constraint sits in several cells, so it is positioned only at the first cell
		// reached in row-major order, which is its top-left cell.
		final HashSet<JcTL3C> done = new HashSet<>();
		int drawY = 0 + insets.top;
		for (int y = 0; y < this.mRowSizes.length; y++) {
			final int rowHeight = this.mRows[y].getHeight();
			int drawX = 0 + insets.left;
			for (int x = 0; x < this.mColumnSizes.length; x++) {
				final int colWidth = this.mCols[x].getWidth();
				final JcTL3C constr = this.mComponentArray[y][x];
				if (constr != null) {
					final Component comp = constr.getComponent();
					if (comp != null) {
						final Rectangle rect = constr.getRectangle();
						if ((rect != null) && !done.contains(constr)) {
							comp.setBounds(drawX + rect.x, drawY + rect.y, rect.width, rect.height);
							done.add(constr);
						}
						// With column widths of 100 and spacing of 5, the second column starts at
						// insets.left + 105.
						drawX += colWidth + this.mCellSpacing;
					}
				}
			}
			drawY += rowHeight + this.mCellSpacing;
		}
	}

	/** Calculate the position and size of components according to the specified column and row sizes. */
	private void checkRecalcLayout(Container pParent) {
		if (!this.mIsDirty)
			return;

		// The grid is rebuilt from scratch on each recalculation.
		this.mComponentArray = new JcTL3C[this.mRowSizes.length][this.mColumnSizes.length];
		this.mCols = new VirtualLine[this.mColumnSizes.length];
		for (int i = 0; i < this.mCols.length; i++)
			this.mCols[i] = new VirtualLine();
		this.mRows = new VirtualLine[this.mRowSizes.length];
		for (int i = 0; i < this.mRows.length; i++)
			this.mRows[i] = new VirtualLine();

		// Setup component array
		int mListIndex = 0;
		for (int y = 0; y < this.mRowSizes.length; y++) // Rows
			for (int x = 0; x < this.mColumnSizes.length; x++) // Cols
				if (this.mComponentArray[y][x] == null) {
					final JcTL3C c = getConstraintAt(mListIndex++);
					if (c != null) {
						// A span must fit inside the grid from its start cell; one that reaches
						// past the last row or column throws ArrayIndexOutOfBoundsException.
						for (int yi = 0; yi < c.getRowSpan(); yi++)
							for (int xi = 0; xi < c.getColSpan(); xi++)
								this.mComponentArray[y + yi][x + xi] = c;

						// The column and row objects at both ends of the span are handed to the
						// constraint.
						c.setStartCol(this.mCols[x]);
						c.setEndCol(this.mCols[(x + c.getColSpan()) - 1]);
						c.setStartRow(this.mRows[y]);
						c.setEndRow(this.mRows[(y + c.getRowSpan()) - 1]);
					}
				}

		final Insets insets = pParent.getInsets();
		final int innerWidth = pParent.getWidth() - insets.left - insets.right;
		final int innerHeight = pParent.getHeight() - insets.top - insets.bottom;

		// Distribute the space beyond the minimum sizes by each line's pref-over-min share
		{
			// Chains the columns so that each starts at the previous column's getX2min; the last
			// column's getX2min is then the minimum total width.
			int x = 0;
			int totalPrefOverMin = 0;
			for (final VirtualLine c : this.mCols) {
				c.setX(x);
				x = c.getX2min();
				totalPrefOverMin += c.getXprefOverMin();
			}
			int widthLeft = innerWidth - this.mCols[this.mCols.length - 1].getX2min();

			System.out.println("Got width left: " + widthLeft);
			System.out.println("Total pref over min: " + totalPrefOverMin);

			int prevX2 = 0;
			for (final VirtualLine c : this.mCols) {
				// The leftover width is split in proportion to each column's pref-over-min value.
				// For example, 90 px left with values 10 and 20 (total 30) gives shares of 30 and
				// 60. Integer division truncates, and the zero check avoids dividing by zero.
				final int relPrefWidthLeft = totalPrefOverMin == 0 ? 0 : widthLeft * c.getXprefOverMin() / totalPrefOverMin;
				// The width is the column's own minimum extent, its getX2min minus the previous
				// column's, plus its share.
				c.setWidth(c.getX2min() - prevX2 + relPrefWidthLeft);
				prevX2 = c.getX2min();
			}
			x = 0;
			// Start positions are recomputed as running sums of the final widths.
			for (final VirtualLine c : this.mCols) {
				c.setX(x);
				x += c.getWidth();
			}
		}
		{
			// Rows go through the same min-plus-share steps, using heights.
			int y = 0;
			int totalPrefOverMin = 0;
			for (final VirtualLine c : this.mRows) {
				c.setY(y);
				y = c.getY2min();
				totalPrefOverMin += c.getYprefOverMin();
				System.out.println("y=" + y + "\tPOM=" + c.getYprefOverMin());
			}
			int heightLeft = innerHeight - this.mRows[this.mRows.length - 1].getY2min();
			System.out.println("Got height left: " + heightLeft);
			System.out.println("Total pref over min: " + totalPrefOverMin);

			int prevY2 = 0;
			for (final VirtualLine c : this.mRows) {
				final int relPrefHeightLeft = totalPrefOverMin == 0 ? 0 : heightLeft * c.getYprefOverMin() / totalPrefOverMin;
				c.setHeight(c.getY2min() - prevY2 + relPrefHeightLeft);
				prevY2 = c.getY2min();
				System.out.println("POM=" + c.getYprefOverMin() + "\tRPHL=" + relPrefHeightLeft);
			}
		}

		// Each constraint's rectangle is computed once, from the summed widths and heights of the
		// lines it spans.
		final HashSet<JcTL3C> done = new HashSet<>();
		for (int y = 0; y < this.mRowSizes.length; y++)
			for (int x = 0; x < this.mColumnSizes.length; x++) {
				final JcTL3C constraint = this.mComponentArray[y][x];
				if ((constraint != null) && !done.contains(constraint)) {
					final int colSpanSize = getColSpanSize(constraint, x);
					final int rowSpanSize = getRowSpanSize(constraint, y);
					constraint.calcRectangle(colSpanSize, rowSpanSize);
					done.add(constraint);
				}
			}
	}

	private int getColSpanSize(JcTL3C pComp, int pX) {
		int ret = 0;
		// Sums the widths of columns pX through pX + colSpan - 1.
		for (int x = pX; x < (pX + pComp.getColSpan()); x++)
			if ((x >= 0) && (this.mCols.length > pX)) {
				final int realSize = this.mCols[x].getWidth();
				ret += realSize;
			}
		return ret;
	}

	private int getRowSpanSize(JcTL3C pComp, int pY) {
		int ret = 0;
		for (int y = pY; y < (pY + pComp.getRowSpan()); y++)
			if ((y >= 0) && (this.mRowSizes.length > pY)) {
				final int realHeight = this.mRows[y].getHeight();
				ret += realHeight;
			}
		return ret;
	}

	/**
	 * Returns null once the list is used up, so cells beyond the number of components stay empty,
	 * and components beyond the number of cells are never placed.
	 */
	private JcTL3C getConstraintAt(int pIndex) {
		if (pIndex >= this.mConstraints.size())
			return null;
		return this.mConstraints.get(pIndex);
	}

	@Override
	public float getLayoutAlignmentX(Container pTarget) {
		// Both alignment queries report 0.5, which is centered.
		return 0.5f;
	}

	@Override
	public float getLayoutAlignmentY(Container pTarget) {
		return 0.5f;
	}
}
