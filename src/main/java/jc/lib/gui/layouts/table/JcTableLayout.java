/*
 * Lays out components in a grid whose column widths and row heights are fractions of the panel's
 * inner area. Each added component is wrapped and tracked in row-major order. On every resize,
 * resized() computes the inner area and the default pixel sizes, then gives each cell its share of
 * the width and height. It uses either row 0 and column 0 as the template for all cells (LIKE_TOP)
 * or every row and column on its own (FREE). The last x and y reached become the pack size that
 * pack() applies.
 */
package jc.lib.gui.layouts.table;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.LinkedList;

import javax.swing.JPanel;

import jc.lib.exception.notimplemented.JcNotImplementedCaseException;
import jc.lib.gui.layouts.tools.ColList;
import jc.lib.gui.layouts.tools.Wrap;

@Deprecated
public class JcTableLayout extends JPanel {
	private static final long			serialVersionUID	= -4309643174154586539L;
	/**
	 * Wrappers in insertion order; index = column + row * columns.
	 */
	private final LinkedList<Wrap>		mWraps				= new LinkedList<>();
	/**
	 * Fractions of the inner width and height, one per column and one per row, for example 0.25f
	 * for a quarter.
	 */
	private final float[]				mRelWidths, mRelHeights;
	private int[]						mWidths, mHeights;
	/**
	 * Sums of the truncated pixel sizes; this is the budget that setSizesW and setSizesH share
	 * out.
	 */
	private int							mTotalW, mTotalH;
	private final int					mCols, mRows;
	private final EspreadMode			mSpreadMode;
	private Rectangle					mPaintArea;
	/**
	 * Set by the last setSizesW and setSizesH calls; in FREE mode that is the last row and the
	 * last column.
	 */
	private Integer						mPackWidth			= null, mPackHeight = null;
	private boolean						mAutoPack;

	public enum EspreadMode {
		LIKE_TOP, FREE
	};

	public JcTableLayout(final EspreadMode pSpreadMode, final float[] pWidths, final float[] pHeights) {
		setLayout(null);
		addComponentListener(new ComponentAdapter() {

			@Override
			public void componentResized(final ComponentEvent pE) {
				resized();
			}
		});

		this.mSpreadMode = pSpreadMode;
		this.mRelWidths = pWidths;
		this.mRelHeights = pHeights;
		this.mCols = this.mRelWidths.length;
		this.mRows = this.mRelHeights.length;
	}

	public void setAutoPack() { this.mAutoPack = true; }

	/**
	 * Sets the size hints only; it neither resizes the panel nor applies the hints when no layout
	 * pass has completed.
	 */
	public void pack() {
		if (this.mPackWidth == null || this.mPackHeight == null) {
			System.out.println("TL empty");
			return;
		}
		System.out.println("TL full");
		final Dimension d = new Dimension(this.mPackWidth, this.mPackHeight);
		setMinimumSize(d);
		setPreferredSize(d);
		setMaximumSize(d);
	}

	@Override
	public Component add(final Component pComp) {
		if (pComp != null) {
			this.mWraps.add(new Wrap(pComp, Wrap.EinitMode.MAX));
		}
		return super.add(pComp);
	}

	protected void resized() {
		if (this.mRelHeights == null || this.mRelWidths == null) { return; }
		// More components than cells is an error, while too few means layout just waits for more
		// adds.
		if (this.mRelWidths.length * this.mRelHeights.length < this.mWraps.size()) { throw new IllegalStateException(
				"Not enough cells to lay out!"); }
		if (this.mWraps.size() < this.mRelWidths.length * this.mRelHeights.length) { return; }

		// Recomputed on every pass so that resizing and inset changes take effect.
		this.mPaintArea = getArea();

		// default sizes according to %
		setDefaultSizes();

		// spread sizes
		switch (this.mSpreadMode) {
		// Only row 0 and column 0 are sized; setCopySizes then gives every other cell those
		// bounds.
		case LIKE_TOP:
			// set the width of first row
			setSizesW(0);
			// set the height of first coloumn
			setSizesH(0);
			// copy first row / first column sizes to each cell
			setCopySizes();
			break;
		// Each row gets its own widths and each column its own heights, so cells in one column may
		// differ in width.
		case FREE:
			// set width for each row
			for (int r = 0; r < this.mRows; r++) {
				setSizesW(r);
			}
			// set height for each coloumn
			for (int c = 0; c < this.mCols; c++) {
				setSizesH(c);
			}
			break;
		default:
			throw new JcNotImplementedCaseException(this.mSpreadMode);
		}
		if (this.mAutoPack) {
			pack();
		}
		System.out.println("AP: " + this.mAutoPack);
	}

	/**
	 * Inner rectangle: origin at the top-left inset, size reduced by the insets on both sides.
	 */
	private Rectangle getArea() {
		final Insets ins = getInsets();
		final int w = getWidth() - ins.left - ins.right;
		final int h = getHeight() - ins.top - ins.bottom;
		final Rectangle ret = new Rectangle(ins.left, ins.top, w, h);
		return ret;
	}

	private void setDefaultSizes() {
		this.mWidths = new int[this.mRelWidths.length];
		this.mTotalW = 0;
		for (int col = 0; col < this.mWidths.length; col++) {
			// The cast truncates, so 0.33f of 100 gives 33 and the total can fall a few pixels
			// short of the area.
			this.mWidths[col] = (int) (this.mRelWidths[col] * this.mPaintArea.width);
			this.mTotalW += this.mWidths[col];
		}
		this.mHeights = new int[this.mRelHeights.length];
		this.mTotalH = 0;
		for (int row = 0; row < this.mHeights.length; row++) {
			this.mHeights[row] = (int) (this.mRelHeights[row] * this.mPaintArea.getHeight());
			this.mTotalH += this.mHeights[row];
		}
		// Every cell starts at its minimum size before any extra space is shared out.
		for (final Wrap w : this.mWraps) {
			w.setTmpW(w.minW());
			w.setTmpH(w.minH());
		}
	}

	/**
	 * Shares the total width across the wraps of one row, then places them left to right.
	 */
	private void setSizesW(final int pRowIndex) {
		final ColList cList = new ColList(this.mWraps, this.mCols, pRowIndex);
		int restW = this.mTotalW;
		cList.resetTmp();
		for (int c = 0; c < this.mCols; c++) {
			// Subtracts one minimum width per column from the budget; for example, a budget of 300
			// with minimums of 50, 50 and 50 leaves 150 to share.
			final Wrap min = cList.takeSmallestMinW();
			restW -= min.minW();
		}
		cList.resetTmp();
		// Each step divides the remaining width evenly over the wraps not yet taken and caps the
		// share at the taken wrap's maxW. With 150 left for three wraps and a first maxW of 30,
		// the first gets 30, and the next share is 120 / 2 = 60.
		while (restW > 0 && cList.tmpSize() > 0) {
			final int wPerEl = restW / cList.tmpSize();
			final Wrap w = cList.takeSmallestMaxW();
			final int addW = Math.min(wPerEl, w.maxW());
			w.setTmpW(w.minW() + addW);
			restW -= addW;
		}
		int x = this.mPaintArea.x;
		for (int c = 0; c < this.mCols; c++) {
			final int index = this.mCols * pRowIndex + c;
			final Wrap w = this.mWraps.get(index);
			w.applyX(x);
			x += w.getTmpW();
		}
		// The right edge of this row, not including the right inset.
		this.mPackWidth = new Integer(x);
	}

	/**
	 * Same scheme as setSizesW, but for the heights of one column, placing its cells top to
	 * bottom.
	 */
	private void setSizesH(final int pColIndex) {
		final RowList rList = new RowList(this.mWraps, this.mCols, this.mRows, pColIndex);

		int restH = this.mTotalH;
		rList.resetTmp();
		for (int r = 0; r < this.mRows; r++) {
			final Wrap min = rList.takeSmallestMinH();
			restH -= min.minH();
		}
		rList.resetTmp();
		while (restH > 0 && rList.tmpSize() > 0) {
			final int hPerEl = restH / rList.tmpSize();
			final Wrap w = rList.takeSmallestMaxH();
			final int addH = Math.min(hPerEl, w.maxH());
			w.setTmpH(w.minH() + addH);
			restH -= addH;
		}
		int y = this.mPaintArea.y;
		for (int r = 0; r < this.mRows; r++) {
			// Cell r of column pColIndex in the row-major list.
			final int index = this.mCols * r + pColIndex;
			final Wrap w = this.mWraps.get(index);
			w.applyY(y);
			y += w.getTmpH();
		}
		this.mPackHeight = new Integer(y);
	}

	/**
	 * Each cell takes x and width from its column's row-0 cell and y and height from its row's
	 * column-0 cell.
	 */
	private void setCopySizes() {
		for (int r = 0; r < this.mRows; r++) {
			for (int c = 0; c < this.mCols; c++) {
				final int topIndex = c;
				final int leftIndex = r * this.mCols;
				final int index = leftIndex + topIndex;
				final Component com = this.mWraps.get(index).getComp();
				final Component top = this.mWraps.get(topIndex).getComp();
				final Component left = this.mWraps.get(leftIndex).getComp();
				com.setBounds(top.getX(), left.getY(), top.getWidth(), left.getHeight());
			}
		}
	}
}
