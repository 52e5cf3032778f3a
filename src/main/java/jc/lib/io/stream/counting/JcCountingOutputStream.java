/*
 * Wraps an OutputStream, forwards every write to it and counts the bytes written. After each write
 * it reports the running count and a caller-set total size to a listener. A null listener is
 * replaced by one that ignores updates, so the write methods call the listener without checking
 * for null. flush and close pass through to the wrapped stream without notifying the listener.
 */
package jc.lib.io.stream.counting;

import java.io.IOException;
import java.io.OutputStream;

import jc.lib.observer.JcProgessType;
import jc.lib.observer.JcProgressListenerIf;

public class JcCountingOutputStream extends OutputStream {
	private final OutputStream													mStream;
	private final JcProgressListenerIf<Object>	mListener;
	private int																				mBytesTransferred	= 0;
	private long																			mTotalSize;

	public JcCountingOutputStream(final OutputStream pOs, final JcProgressListenerIf<Object> pListener) {
		this.mStream = pOs;
		// The no-op listener overrides only the four-argument update. The two-argument update
		// calls in the write methods therefore reach it through the interface.
		this.mListener = pListener != null ? pListener : new JcProgressListenerIf<Object>() {
			@Override
			public void update(final JcProgessType pType, final long pDone, final long pTotal, final Object pMessageObject) {}
		};
	}

	public void setTotalSize(final long pBytes) {
		this.mTotalSize = pBytes;
	}

	public void resetCounter() {
		this.mBytesTransferred = 0;
	}

	@Override
	public void write(final int pB) throws IOException {
		// The count grows only after the wrapped write returns. If that write throws, neither the
		// count nor the listener changes.
		this.mStream.write(pB);
		this.mBytesTransferred++;
		this.mListener.update(this.mBytesTransferred, this.mTotalSize);
	}

	@Override
	public void write(final byte[] pB) throws IOException {
		this.mStream.write(pB);
		this.mBytesTransferred += pB.length;
		this.mListener.update(this.mBytesTransferred, this.mTotalSize);
	}

	@Override
	public void write(final byte[] pB, final int pOff, final int pLen) throws IOException {
		this.mStream.write(pB, pOff, pLen);
		// Adds pLen, the number of bytes requested from pB starting at pOff, not pB.length.
		this.mBytesTransferred += pLen;
		this.mListener.update(this.mBytesTransferred, this.mTotalSize);
	}

	@Override
	public void flush() throws IOException {
		this.mStream.flush();
	}

	@Override
	public void close() throws IOException {
		this.mStream.close();
	}
}
