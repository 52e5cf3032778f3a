/*
 * Builds CSV text in a StringBuilder, quoting each item and separating items with mSeparatorChars
 * and lines with mNewLineChars; toString returns everything written so far. Before the first item
 * or line break a SEP= header line is written unless disabled, so setWriteSeparatorLine has to be
 * called before any output.
 */
package jc.lib.io.files.formats.csv;

import java.util.Date;

import jc.lib.lang.date.JcUDate;

/**
 * TODO: Use UTF-8 with BOM for EXCELL!<br>
 */
public final class JcCsvWriter {
	public static final String      SEP    = ";";
	public static final String      NL    = "\r\n";

	private final StringBuilder     sb     = new StringBuilder();

	private boolean                 mWriteSeparatorLine        = true;
	private String                  mSeparatorChars            = SEP;
	private String                  mNewLineChars              = NL;

	private boolean                 mSeparatorLineWritten      = false; // stores first output

	private boolean                 mLastItemSet               = false; // whether the current line already has an item

	/**
	 * Both addItem(String) and newLine call this, so the header precedes any content and uses the
	 * separator and line break current at first output.
	 */
	private void ensureSeparatorLineWritten() {
		if ((!mSeparatorLineWritten) && (mWriteSeparatorLine)) {
			sb.append("SEP=" + mSeparatorChars + mNewLineChars);
			mSeparatorLineWritten = true;
		}
	}

	public void setSeparatorChars(String pSeparatorChars) {
		mSeparatorChars = pSeparatorChars;
	}

	public String getSeparatorChars() {
		return mSeparatorChars;
	}

	public void setNewLineChars(String pNewLineChars) {
		mNewLineChars = pNewLineChars;
	}

	public String getNewLineChars() {
		return mNewLineChars;
	}

	public void setWriteSeparatorLine(boolean pWrite) {
		if (mSeparatorLineWritten) throw new IllegalStateException("Separator line already written! You have to call this method before any output is done.");
		mWriteSeparatorLine = pWrite;
	}

	@Override
	public String toString() {
		return sb.toString();
	}

	public void addItem(Object pItem) {
		// A null object becomes an empty string, written as two quotes, whereas a null String
		// leaves the cell empty.
		addItem(pItem == null ? "" : pItem.toString());
	}

	public void addItem(boolean pItem) {
		addItem("" + pItem);
	}

	public void addItem(byte pItem) {
		addItem("" + pItem);
	}

	public void addItem(short pItem) {
		addItem("" + pItem);
	}

	public void addItem(long pItem) {
		addItem("" + pItem);
	}

	public void addItem(float pItem) {
		addItem("" + pItem);
	}

	public void addItem(double pItem) {
		addItem("" + pItem);
	}

	public void addItem(Date pItem) {
		addItem(pItem == null ? "" : JcUDate.CSV_EXCEL_EXPORT_FORMAT.format(pItem));
	}

	public void addItem(String pItem) {
		ensureSeparatorLineWritten();
		// The separator goes only between items of one line, never before the first.
		if (mLastItemSet) sb.append(mSeparatorChars);
		// Quotes are doubled, so a"b is written as "a""b".
		final String out = pItem == null ? "" : '"' + pItem.replace("\"", "\"\"") + '"';
		sb.append(out);
		mLastItemSet = true;
	}

	public void newLine() {
		ensureSeparatorLineWritten();
		sb.append(mNewLineChars);
		// Clearing the flag keeps the next line's first item from getting a leading separator.
		mLastItemSet = false;
	}
}
