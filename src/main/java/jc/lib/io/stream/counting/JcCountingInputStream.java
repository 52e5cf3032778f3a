/*
 * Wraps an InputStream, counts the bytes each read returns and reports the running count with the
 * total size to an optional listener after every read call. Reads, close and end-of-stream
 * behaviour pass straight through to the wrapped stream, so only the count is added. Call
 * setTotalSize before reading, because the total defaults to 0 until it is set.
 */
package jc.lib.io.stream.counting;

import java.io.IOException;
import java.io.InputStream;

import jc.lib.observer.JcProgressListenerIf;

public class JcCountingInputStream extends InputStream {
	private final InputStream						mStream;
	private long									mTotalSize;
	/**
	 * Running count since construction or the last resetCounter. It grows only by bytes actually
	 * delivered.
	 */
	private int										mBytesTransferred;
	private final JcProgressListenerIf<Object>	mListener;

	public JcCountingInputStream(final InputStream pInputStream, final JcProgressListenerIf<Object> pListener) {
		this.mStream = pInputStream;
		this.mListener = pListener;
	}

	public void setTotalSize(final long pBytes) {
		this.mTotalSize = pBytes;
	}

	public void resetCounter() {
		this.mBytesTransferred = 0;
	}

	@Override
	public int read() throws IOException {
		final int ret = this.mStream.read();
		// A result of -1 marks end of stream and is not counted. The listener is still notified,
		// with an unchanged count.
		if ( ret >= 0 ) this.mBytesTransferred++;
		if ( this.mListener != null ) {
			this.mListener.update(this.mBytesTransferred, this.mTotalSize);
		}
		return ret;
	}

	@Override
	public int read(final byte[] pB) throws IOException {
		final int ret = this.mStream.read(pB);
		// Math.max keeps the -1 end-of-stream result from lowering the count. For example, with a
		// count of 10, a read of 5 makes it 15, and a following -1 leaves it at 15.
		this.mBytesTransferred += Math.max(ret, 0);
		if ( this.mListener != null ) {
			this.mListener.update(this.mBytesTransferred, this.mTotalSize);
		}
		return ret;
	}

	@Override
	public int read(final byte[] pB, final int pOff, final int pLen) throws IOException {
		final int ret = this.mStream.read(pB, pOff, pLen);
		this.mBytesTransferred += Math.max(ret, 0);
		if ( this.mListener != null ) {
			this.mListener.update(this.mBytesTransferred, this.mTotalSize);
		}
		return ret;
	}

	@Override
	public void close() throws IOException {
		this.mStream.close();
	}
}
