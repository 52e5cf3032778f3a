package jc.lib.io.bytes.buffer;

import java.io.InputStream;

/**
 * This class represents an inputstream for reading the data backed in the JcByteBuffer
 */
public class JcByteBufferInputStream extends InputStream {

	private final JcByteBuffer	mParent;
	private int					mReadPosition;

	JcByteBufferInputStream(JcByteBuffer pParent) {
		this.mParent = pParent;
		mReadPosition = 0;
	}

	/**
	 * Returns the current read position inside this stream
	 * 
	 * @return
	 */
	public int getReadPosition() {
		return mReadPosition;
	}

	@Override
	public int available() {
		return mParent.getAvailableBytes(mReadPosition);
	}

	/**
	 * Sets the current read position.
	 * 
	 * @param pPosition; the new read position
	 */
	public void seek(int pPosition) {
		mReadPosition = pPosition;
	}

	@Override
	public long skip(long pBytes) {
		mReadPosition += pBytes;
		return pBytes;
	}

	@Override
	public void reset() {
		mReadPosition = 0;
	}

	@Override
	public void close() {
		//we do nothing here, because closing this stream shall not close the parent stream
	}

	@Override
	public int read() {
		byte[] buffer = new byte[1];
		final int done = mParent.read(mReadPosition, buffer, 0, 1);
		if (done == -1) return done;
		++mReadPosition;
		return buffer[0] & 0xFF;
	}

	@Override
	public int read(byte[] pBuffer) {
		final int bytes = mParent.read(mReadPosition, pBuffer, 0, pBuffer.length);
		if (bytes == -1) return bytes;
		mReadPosition += bytes;
		return bytes;
	}

	@Override
	public int read(byte[] pBuffer, int pOff, int pLen) {
		if (pLen < 0) throw new IllegalArgumentException("Length must be > 0!");
		if (pLen == 0) return 0;

		final int bytes = mParent.read(mReadPosition, pBuffer, pOff, pLen);
		if (bytes == -1) return bytes;
		mReadPosition += bytes;

		return bytes;
	}


}
