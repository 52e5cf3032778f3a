/*
 * Lays out a fixed grid of components given as pixel column widths and row heights, with
 * components filled in row-major order (index = column + row * columns). A resize listener runs
 * jcPanel_Resized, which positions the row-0 cells horizontally and the column-0 cells vertically,
 * then copies those bounds to every cell. The summed widths and heights plus insets become the
 * pack size, and with auto-pack on, pack() fixes the panel to that size.
 */
package jc.lib.gui.layouts.table;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.LinkedList;

import jc.lib.gui.layout.JcELayout;
import jc.lib.gui.panel.JcCPanel;

public class JcFixedTableLayout extends JcCPanel {
	private static final long			serialVersionUID	= -1526701551794369247L;
	/**
	 * Components in the order they were added; the list position decides the cell.
	 */
	private final LinkedList<Component>	mComponents			= new LinkedList<>();
	private final int[]					mWidths, mHeights;
	private final int					mCols, mRows;
	/**
	 * Insets read once in the constructor; all cell offsets and the pack size use these values.
	 */
	private final Insets				mPaintArea;
	/**
	 * Null until a layout pass has run with enough components.
	 */
	private Integer						mPackWidth			= null, mPackHeight = null;
	private boolean						mAutoPack;

	public JcFixedTableLayout(final int[] pWidths, final int[] pHeights) {
		super(null, JcELayout.NULL);
		super.addComponentListener(new ComponentListener() {

			@Override
			public void componentShown(final ComponentEvent pE) {}

			@Override
			public void componentResized(final ComponentEvent pE) {
				jcPanel_Resized();
			}

			@Override
			public void componentMoved(final ComponentEvent pE) {}

			@Override
			public void componentHidden(final ComponentEvent pE) {}
		});

		this.mWidths = pWidths;
		this.mHeights = pHeights;
		this.mCols = this.mWidths.length;
		this.mRows = this.mHeights.length;
		this.mPaintArea = getInsets();
	}

	public void setAutoPack(final boolean pAutoPack) { this.mAutoPack = pAutoPack; }

	/**
	 * Pins minimum, preferred, maximum and actual size to the grid's total size.
	 */
	public void pack() {
		// Runs a layout pass first when no size has been computed yet, so pack() can be called
		// before any resize event.
		if (this.mPackWidth == null || this.mPackHeight == null) {
			jcPanel_Resized();
		}
		final Dimension d = new Dimension(this.mPackWidth, this.mPackHeight);
		setMinimumSize(d);
		setPreferredSize(d);
		setMaximumSize(d);
		setSize(d);
		validateWindow();
	}

	@Override
	public Component add(final Component pComp) {
		// Null components are not recorded for cell placement but are still passed to the
		// superclass.
		if (pComp != null) {
			this.mComponents.add(pComp);
		}
		return super.add(pComp);
	}

	@Override
	protected void jcPanel_Resized() {
		// Needs at least rows * columns components; for example, a 3x2 grid waits for 6.
		// Components beyond that count are never positioned.
		if (this.mComponents.size() < this.mRows * this.mCols) return;
		// row 0: x position and width of each column
		int x = this.mPaintArea.left;
		for (int c = 0; c < this.mCols; c++) {
			final Component comp = this.mComponents.get(c);
			// Only x and width are set here; y and height are kept until the column-0 pass and the
			// copy loop.
			comp.setBounds(x, comp.getY(), this.mWidths[c], comp.getHeight());
			x += this.mWidths[c];
		}
		// col 0: y position and height of each row
		int y = this.mPaintArea.top;
		for (int r = 0; r < this.mRows; r++) {
			// Index r * mCols is the first cell of row r.
			final Component comp = this.mComponents.get(r * this.mCols);
			comp.setBounds(comp.getX(), y, comp.getWidth(), this.mHeights[r]);
			y += this.mHeights[r];
		}
		// elements in remaining rows+columns just pull from row 0 / col 0
		for (int r = 0; r < this.mRows; r++) {
			for (int c = 0; c < this.mCols; c++) {
				final Component top = this.mComponents.get(c);
				final Component left = this.mComponents.get(r * this.mCols); // element in col 0 of this row
				final Component comp = this.mComponents.get(c + r * this.mCols);
				// Each cell takes x and width from row 0 of its column, and y and height from
				// column 0 of its row. With widths {50,100} and a left inset of 5, column 1 lands
				// at x=55 with width 100.
				comp.setBounds(top.getX(), left.getY(), top.getWidth(), left.getHeight());
			}
		}
		// x and y now hold the inset plus the summed sizes, so adding the far insets gives the
		// full outer size.
		this.mPackWidth = new Integer(x + this.mPaintArea.right);
		this.mPackHeight = new Integer(y + this.mPaintArea.bottom);
		if (this.mAutoPack) {
			pack();
		}
	}
}
