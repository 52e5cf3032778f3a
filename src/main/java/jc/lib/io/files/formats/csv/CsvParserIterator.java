package jc.lib.io.files.formats.csv;

import java.util.Iterator;

/**
 * Iterates over the data lines of a csv text, skipping the header line.<br>
 */
class CsvParserIterator implements Iterator<String> {
	private int mIndex = 1;
	private final String[] mLines;

	public CsvParserIterator(String[] pLines) {
		mLines = pLines;
	}

	@Override
	public boolean hasNext() {
		if (mIndex < mLines.length) return true;
		return false;
	}

	@Override
	public String next() {
		return mLines[mIndex++];
	}

	@Override
	public void remove() {
		throw new IllegalAccessError("Not implemented!");
	}

}
