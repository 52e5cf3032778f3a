/*
 * Wraps a fixed-size byte array with a count of the bytes that hold data; the count starts at
 * UNUSED (-1) until setUsedBytes records a value from 0 to the size. The static create methods
 * only allocate bare arrays.
 */
package jc.lib.java;

public class JcBuffer {
	public static final int BUFFER_SIZE = 204800;
	public static final int UNUSED = -1;
	public static byte[] create(int pSize) {
		return new byte[pSize];
	}
	public static byte[] create() {
		return new byte[BUFFER_SIZE];
	}

	public final int mSize;
	public final byte[] mBuffer;
	private int mUsedBytes = UNUSED;

	public JcBuffer(int pSizeBytes) {
		mSize = pSizeBytes;
		mBuffer = new byte[pSizeBytes];
	}

	public int getSize() {
		return mSize;
	}

	public byte[] getBuffer() {
		return mBuffer;
	}

	public boolean isUsed() {
		if (mUsedBytes != UNUSED)
			return true;
		else
			return false;
	}

	public void setUsedBytes(int pBytesUsed) {
		if (pBytesUsed < 0 || pBytesUsed > mSize)
			throw new IllegalArgumentException(pBytesUsed + " exceeds range [0,1-" + mSize + "]");
		mUsedBytes = pBytesUsed;
	}

	public int getUsedBytes() {
		return mUsedBytes;
	}

}
