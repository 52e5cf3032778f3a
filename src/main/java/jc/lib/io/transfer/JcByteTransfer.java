/*
 * Copies bytes from an InputStream to an OutputStream in 200 KiB chunks. The JcTransfer run loop
 * calls transfer once per chunk and adds up the counts it returns, then calls closeChannels to
 * close both streams.
 */
package jc.lib.io.transfer;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import jc.lib.io.stream.JcUStream;
import jc.lib.observer.JcProgressListenerIf;

public class JcByteTransfer extends JcTransfer {

	private final int mBufferSize = 200*1024; 
	/**
	 * One buffer is reused for every chunk, so an instance must not be run by two threads at once.
	 */
	private final byte[] mBuffer = new byte[mBufferSize];
	private final InputStream mInputStream;
	private final OutputStream mOutputStream;

	public JcByteTransfer(JcProgressListenerIf<?> pListener, InputStream pInputStream, OutputStream pOutputStream) {
		super(pListener);
		mInputStream = pInputStream;
		mOutputStream = pOutputStream;
	}

	/**
	 * With a byte count, the loop stops once at least that many bytes are written. Without one,
	 * only the end of the stream or stop ends it.
	 */
	public JcByteTransfer(JcProgressListenerIf<?> pListener, InputStream pInputStream, OutputStream pOutputStream, long pBytesToTransfer) {
		super(pListener, pBytesToTransfer);
		mInputStream = pInputStream;
		mOutputStream = pOutputStream;
	}

	@Override
	protected long transfer(long pDone) throws IOException {
		// A read may fill only part of the buffer; only those bytes are written and reported as
		// progress.
		final int read = mInputStream.read(mBuffer);
		if (read == -1) return -1;
		mOutputStream.write(mBuffer, 0, read);
		return read;
	}

	@Override
	public void closeChannels() {		
		System.out.print("Closing channels... ");
		JcUStream.close(new Closeable[] {mInputStream, mOutputStream});
		System.out.println("OK");
	}
}
