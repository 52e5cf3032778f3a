/*
 * Stores values in a jagged grid of rows that set allocates and widens on demand, while get and
 * getSafe return null for any coordinate not yet covered. The highest x and y ever written are
 * tracked apart from the array sizes and bound the loops in clear and toString, which renders the
 * grid as tab-separated text formatted as a table.
 */
package jc.lib.collection.array;

import jc.lib.lang.string.JcUStringTable;

/** Two-dimensional array that grows automatically when values are set outside its current size.
 */
public class JcAutoArray2D <T>{
	private final int mStartSizeY;
	private final int mStartSizeX;

	private T[][] mData;

	/**
	 * Starting at MIN_VALUE makes every get return null, and makes the clear and toString loops
	 * run zero times, until the first set.
	 */
	private int mMaxY = Integer.MIN_VALUE;
	private int mMaxX = Integer.MIN_VALUE;

	public JcAutoArray2D(final int pStartSizeY, final int pStartSizeX) {
		this.mStartSizeY = pStartSizeY;
		this.mStartSizeX = pStartSizeX;
		// Only the row slots are allocated here; each row stays null until set writes into it.
		this.mData = (T[][]) new Object[this.mStartSizeY][];
	}

	private T[] getRow (final int pY) {
		if (pY < 0) return null;
		if (pY > this.mMaxY) return null;
		final T[] row = this.mData[pY];
		return row;
	}

	public T get (final int pX, final int pY) {
		if (pX < 0) return null;
		if (pX > this.mMaxX) return null;
		final T[] row = getRow(pY);
		if (row == null) return null;
		// mMaxX spans all rows, so a shorter row can still lack this column.
		if (row.length <= pX) return null;
		return row[pX];
	}

	public T getSafe(final int pX, final int pY) {
		if (pX < 0) return null;
		if (pX > this.mMaxX) return null;
		final T[] row = getRow(pY);
		if (row == null) return null;
		if (pX >= row.length) return null;
		return row[pX];
	}

	public void set (final int pX, final int pY, final T pValue) {
		if (pY >= this.mData.length) {
			// Doubling the requested index leaves room for further growth, e.g. 4 row slots and pY
			// 5 give 10 slots.
			final int newY = pY * 2;
			final T[][] tmp = (T[][]) new Object[newY][];
			System.arraycopy(this.mData, 0, tmp, 0, this.mData.length);
			this.mData = tmp;
		}
		T[] line = this.mData[pY];
		if ((line == null) || (pX >= line.length)) {
			// With a start width of 8, pX 3 makes an 8-slot row and pX 10 a 20-slot row; any old
			// cells are copied over.
			final int newX = pX >= this.mStartSizeX ? pX * 2 : this.mStartSizeX;
			final T[] tmp = (T[]) new Object[newX];
			if (line != null) {
				System.arraycopy(line, 0, tmp, 0, line.length);
			}
			line = tmp;
			this.mData[pY] = line;
		}
		line[pX] = pValue;
		if (this.mMaxX < pX) this.mMaxX = pX;
		if (this.mMaxY < pY) this.mMaxY = pY;
	}

	public int getMaxX() {
		return this.mMaxX;
	}

	public int getMaxY() {
		return this.mMaxY;
	}

	//clear
	public void clear () {
		for (int y=0;y<=this.mMaxY;y++) {
			for (int x=0;x<=this.mMaxX;x++) {
				final T cell = get(x,y);
				// Only the cells are nulled; mMaxX and mMaxY keep their values.
				if (cell != null) set(x,y,null);
			}
		}
	}

	//toString
	@Override
	public String toString () {
		final StringBuilder sb = new StringBuilder();
		for (int y=0;y<=this.mMaxY;y++) {
			for (int x=0;x<=this.mMaxX;x++) {
				final T cell = get(x,y);
				if (cell != null) sb.append(cell.toString());
				sb.append("\t");
			}
			sb.append("\n");
		}
		final String ret = JcUStringTable.formatAsTable(sb.toString(), true);
		return ret;
	}

}
