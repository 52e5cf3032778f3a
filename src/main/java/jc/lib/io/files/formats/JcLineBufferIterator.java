/*
 * Loads lines from text, a file or bytes into a fixed array, using the same constructor chain as
 * JcLineBuffer. The index is final and always zero.
 */
package jc.lib.io.files.formats;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Iterator;

import jc.lib.lang.JcUFile;
import jc.lib.lang.string.JcUString;

public class JcLineBufferIterator implements Iterable<String> {

	private final String[] mLines;
	private final int mIndex;

	public JcLineBufferIterator(String[] pLines){
		mLines = pLines;
		mIndex = 0;
	}

	public JcLineBufferIterator(String pText){
		this(JcUString.toLines(pText));
	}

	public JcLineBufferIterator(File pFile) throws IOException {
		this(JcUFile.loadString(pFile));
	}

	public JcLineBufferIterator(byte[] pBytes) {
		// Decodes with the platform default charset, so the result can differ between machines.
		this(new String(pBytes));
	}

	public JcLineBufferIterator(byte[] pBytes, Charset pCharset) {
		this(new String(pBytes, pCharset));
	}

	@Override
	public Iterator<String> iterator() {
		return null;
	}

}
