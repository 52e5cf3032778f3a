/*
 * Builds an HTML table on a 1-based grid. addRow moves to the next row and restarts the column
 * count, and addCell fills the next column of that row, so cells must be added after their row.
 * Rows and cells live in separate auto-growing arrays that share the row number. spanRows turns
 * runs of equal adjacent content into colspans by clearing the covered slots, and toString then
 * writes only the slots that still hold a cell.
 */
package jc.lib.format.html.builders;

import jc.lib.collection.array.JcAutoArray;
import jc.lib.collection.array.JcAutoArray2D;
import jc.lib.format.html.JcHtmlBuilder;
import jc.lib.format.html.elements.TableCell;
import jc.lib.format.html.elements.TableRow;
import jc.lib.lang.JcUObject;

public class TableBuilder {

	public static void main(final String[] args) {
		final TableBuilder tb = new TableBuilder();

		tb.addRow(new TableRow());
		tb.addCell(new TableCell("1"));
		tb.addCell(new TableCell("2"));
		tb.addCell(new TableCell("3"));
		tb.addCell(new TableCell("4"));

		tb.addRow(new TableRow());
		tb.addCell(new TableCell("1"));
		tb.addCell(new TableCell("1"));
		tb.addCell(new TableCell("3"));
		tb.addCell(new TableCell("3"));

		tb.addRow(new TableRow());
		tb.addCell(new TableCell("X"));
		tb.addCell(new TableCell("Y"));
		tb.addCell(null);
		tb.addCell(null);

		System.out.println("BEFORE:");
		System.out.println(tb);
		tb.spanRows();
		System.out.println("SPANNED:");
		System.out.println(tb);
	}

	private final JcAutoArray<TableRow>	mRows	= new JcAutoArray<>(20);
	private final JcAutoArray2D<TableCell> mCells	= new JcAutoArray2D<>(20, 20);
	/**
	 * Cursor of the last added row and cell; both start at 0, so the first add lands on index 1.
	 */
	private int					mY		= 0, mX = 0;

	public void setRow(final int pY, final TableRow pRow) {
		if (pY < 1) throw new IllegalArgumentException("Y must be > 0!");
		mRows.set(pY, pRow);
	}

	public void setCell(final int pY, final int pX, final TableCell pCell) {
		if (pY < 1) throw new IllegalArgumentException("Y must be > 0!");
		if (pX < 1) throw new IllegalArgumentException("X must be > 0!");
		// The cell grid takes the column first, then the row.
		mCells.set(pX, pY, pCell);
	}

	public void addRow(final TableRow pRow) {
		mY++;
		mX = 0;
		setRow(mY, pRow);
	}

	public void addRow() {
		addRow(new TableRow());
	}

	public TableRow getRow(final int pY) {
		return mRows.get(pY);
	}

	public void addCell(final TableCell pCell) {
		mX++;
		setCell(mY, mX, pCell);
	}

	public void addCell() {
		addCell(new TableCell());
	}

	public TableCell getCell(final int pY, final int pX) {
		return mCells.get(pX, pY);
	}

	public String getContent(final int pY, final int pX) {
		final TableCell cell = getCell(pY, pX);
		if (cell == null) return null;
		return cell.getContent();
	}

	/**
	 * Each row is scanned rightwards. For the row 1,1,3,3, two cells match at x=1, so that cell
	 * gets colspan 2, x=2 is cleared and x moves past it; the same then happens at x=3 and x=4.
	 */
	public void spanRows() {
		final int maxY = mCells.getMaxY();
		final int maxX = mCells.getMaxX();
		for (int y = 1; y <= maxY; y++) {
			for (int x = 1; x <= maxX; x++) {
				final String el = getContent(y, x);

				final int counter = testFollowing(el, y, x, 0, 1, maxY, maxX);

				if (counter >= 2) {
					final TableCell cell = getCell(y, x);
					// A run that starts on an empty slot has no cell to widen and is left
					// unchanged.
					if (cell != null) {
						cell.setColSpan(counter);
						for (int innerX = x + 1; innerX < x + counter; innerX++) {
							setCell(y, innerX, null);
						}
						x += counter - 1; // the loop's x++ skips the last spanned cell
					}
				}
			}
		}
	}

	/**
	 * Counts how many consecutive cells, starting at the given one and stepping by the deltas,
	 * hold content equal to pValue; at least one delta must be positive or the walk never reaches
	 * the bounds.
	 */
	private int testFollowing(final String pValue, final int pY, final int pX, final int pDeltaY, final int pDeltaX, final int pMaxY, final int pMaxX) {
		int counter = 0;
		for (int y = pY, x = pX; y <= pMaxY && x <= pMaxX; y += pDeltaY, x += pDeltaX) {
			final String value = getContent(y, x);
			if (!JcUObject.equals(pValue, value)) break;
			counter++;
		}
		return counter;
	}

	@Override
	public String toString() {
		final JcHtmlBuilder html = new JcHtmlBuilder(false);
		final int maxY = mCells.getMaxY();
		final int maxX = mCells.getMaxX();
		for (int y = 1; y <= maxY; y++) {
			final TableRow row = getRow(y);
			// Rows that were never set still get a plain row tag.
			html.addTableRowStart(row == null ?  "" : row.getOptions());
			for (int x = 1; x <= maxX; x++) {
				final TableCell cell = getCell(y, x);
				// Empty slots, including those cleared by spanRows, produce no cell, so the
				// widened cell takes their place.
				if (cell != null) {
					html.addTableCell(cell.getContent(), cell.getOptions());
				}
			}
			html.addTableRowEnd();
		}
		return html.toString();
	}
}
