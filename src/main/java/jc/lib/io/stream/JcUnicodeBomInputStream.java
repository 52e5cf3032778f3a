/*
 * Wraps an input stream so its leading Unicode byte-order mark is detected up front and can be
 * dropped. The constructor probes the first bytes, pushes them back, then optionally skips the
 * mark; every other method forwards to the pushback stream.
 */
package jc.lib.io.stream;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

public class JcUnicodeBomInputStream extends InputStream {

	/** Max byte number, that can be skipped from stream */
	public static final int MAX_BOM_BYTES = JcUnicodeBom.getMaxHeaderBytes();

	/**
	* Stream to wrap
	*/
	private final PushbackInputStream mIs;

	private final JcUnicodeBom mBom;

	public JcUnicodeBomInputStream(final InputStream inputStream, final boolean pSkipBomBytes) throws NullPointerException, IOException {
		if (inputStream == null) {
			throw new NullPointerException("invalid input stream: null is not allowed");
		}

		// The pushback buffer holds MAX_BOM_BYTES so every probed byte can be unread.
		this.mIs = new PushbackInputStream(inputStream, MAX_BOM_BYTES);
		final byte[] bom = new byte[MAX_BOM_BYTES];
		final int bytesRead;
		// At end of stream read returns -1; Math.max turns it into 0, so an empty stream reaches
		// getBomFromBuffer with a count of 0.
		this.mBom = JcUnicodeBom.getBomFromBuffer(bom, bytesRead = Math.max(0, mIs.read(bom)));
		if (bytesRead > 0) {
			this.mIs.unread(bom, 0, bytesRead);
		}

		if (pSkipBomBytes) {
			// Skipping consumes the bytes just unread, so a mark counted as 3 bytes is gone before
			// the first read.
			this.mIs.skip(mBom.getByteCount());
		}
	}

	public JcUnicodeBom getBom() {
		return mBom;
	}

	@Override
	public int read() throws IOException {
		return mIs.read();
	}

	@Override
	public int read(final byte[] b) throws IOException, NullPointerException {
		return this.mIs.read(b, 0, b.length);
	}

	@Override
	public int read(final byte[] b, final int off, final int len) throws IOException {
		return this.mIs.read(b, off, len);
	}

	@Override
	public long skip(final long n) throws IOException {
		return this.mIs.skip(n);
	}

	@Override
	public int available() throws IOException {
		return this.mIs.available();
	}

	@Override
	public void close() throws IOException {
		this.mIs.close();
	}

	@Override
	public synchronized void mark(final int pReadlimitBytes) {
		this.mIs.mark(pReadlimitBytes);
	}

	@Override
	public synchronized void reset() throws IOException {
		this.mIs.reset();
	}

	@Override
	public boolean markSupported() {
		return this.mIs.markSupported();
	}
}
