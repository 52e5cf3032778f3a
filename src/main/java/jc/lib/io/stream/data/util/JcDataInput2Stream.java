/*
 * Adapts a DataInput to the InputStream API: each read pulls one signed byte through readByte,
 * converts it to the range 0..255, and reports end of input as -1. Mark, reset, close and finalize
 * do nothing, available always reports 0, and equality, hashing and toString defer to the wrapped
 * source.
 */
package jc.lib.io.stream.data.util;

import java.io.DataInput;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class JcDataInput2Stream extends InputStream {

	private final DataInput mDI;
	 
	public JcDataInput2Stream(DataInput pDI) {
		mDI = pDI;
	}

	@Override
	public int read() throws IOException {
		int ret;
		try {
			ret = mDI.readByte();
		} catch (final EOFException e) {
			return -1;
		}
		// readByte yields -128..127, so adding 256 maps, for example, -1 to 255 and keeps data
		// bytes apart from the -1 end marker.
		if (ret < 0)
			ret += 256;
		return ret;
	}

	@Override
	public int available() {
		return 0;
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException();
	}

	@Override
	public void close() {
		// Ignore Calls;
	}

	@Override
	public boolean equals(Object pObj) {
		if (pObj == this) return true;
		return mDI.equals(pObj);
	}

	@Override
	protected void finalize() throws Throwable {
		// Ignore Calls
	}

	@Override
	public int hashCode() {
		return mDI.hashCode();
	}

	@Override
	public synchronized void mark(int pReadlimit) {
		// Ignore Calls
	}

	@Override
	public boolean markSupported() {
		return false;
	}

	@Override
	public synchronized void reset() {
		// Ignore Calls
	}

	@Override
	public long skip(long pN) throws IOException {
		return mDI.skipBytes((int)pN);
	}

	@Override
	public String toString() {
		return mDI.toString();
	}
}
