/*
 * Holds a fixed array of lines, split from text, a file or bytes. One shared cursor steps through
 * the array and serves as Iterator, Enumeration and Iterable at once. Because iterator() returns
 * this, a second for-each loop continues from the current position, and reset() is needed to walk
 * the lines again.
 */
package jc.lib.io.files.formats;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;

import jc.lib.lang.JcUFile;
import jc.lib.lang.string.JcUString;

public class JcLineBuffer implements Iterable<String>, Iterator<String>, Enumeration<String> {

	private final String[]	mLines;
	private int				mIndex;

	public JcLineBuffer(String[] pLines) {
		mLines = pLines;
		mIndex = 0;
	}

	public JcLineBuffer(String pText) {
		this(JcUString.toLines(pText));
	}

	public JcLineBuffer(File pFile) throws IOException {
		this(JcUFile.loadString(pFile));
	}

	public JcLineBuffer(byte[] pBytes) {
		// Decodes with the platform default charset.
		this(new String(pBytes));
	}

	public JcLineBuffer(byte[] pBytes, Charset pCharset) {
		this(new String(pBytes, pCharset));
	}

	@Override
	public Iterator<String> iterator() {
		return this;
	}

	@Override
	public boolean hasNext() {
		if (mLines != null && (mIndex < mLines.length))
			return true;
		return false;
	}

	@Override
	public String next() {
		// Returns null past the end instead of throwing.
		return (mIndex >= mLines.length) ? null : mLines[mIndex++];
	}

	@Override
	public boolean hasMoreElements() {
		if (mLines != null && (mIndex < mLines.length))
			return true;
		return false;
	}

	@Override
	public String nextElement() {
		// There is no bounds check, so calling past the end throws ArrayIndexOutOfBoundsException.
		return mLines[mIndex++];
	}

	public int getMaxIndex() {
		// A null or empty array gives -1.
		return getMaxCount() - 1;
	}

	public int getMaxCount() {
		return mLines == null ? 0 : mLines.length;
	}

	public int getCurrentIndex() {
		return mIndex;
	}

	public String[] getLines_copy() {
		return mLines == null ? null : Arrays.copyOf(mLines, mLines.length);
	}

	public void reset() {
		mIndex = 0;
	}

}
