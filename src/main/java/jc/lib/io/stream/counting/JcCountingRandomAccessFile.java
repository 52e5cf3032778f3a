/*
 * Wraps a RandomAccessFile so that each single-byte or array read and write also adds to one of
 * two running int totals, for bytes read and bytes written. The totals start at zero, grow until
 * reset and are read back through the getters.
 */
package jc.lib.io.stream.counting;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class JcCountingRandomAccessFile extends RandomAccessFile {

	public JcCountingRandomAccessFile(final String pFileName, final String pMode) throws FileNotFoundException {
		super(pFileName, pMode);
	}

	public JcCountingRandomAccessFile(final File pFile, final String pMode) throws FileNotFoundException {
		super(pFile, pMode);
	}

	/**
	 * The overrides below only ever increase these counters, and the reset methods clear them;
	 * seeking does not change them.
	 */
	private int mBytesRead;
	private int mBytesWritten;

	public void resetReadCounter() { this.mBytesRead = 0;}
	public void resetWrittenCounter() { this.mBytesWritten = 0;}
	public void resetCounters() { this.resetReadCounter(); this.resetWrittenCounter();}
	public int getBytesRead() { return this.mBytesRead;}
	public int getBytesWritten() { return this.mBytesWritten;}


	@Override
	public int read() throws IOException {
		final int ret = super.read();
		// read() returns -1 at end of file, so only an actual byte (0 to 255) is counted.
		if (ret >= 0) this.mBytesRead++;
		return ret;
	}

	@Override
	public int read(final byte[] pB) throws IOException {
		final int ret = super.read(pB);
		// Math.max turns the -1 end-of-file result into 0, so a read at the end adds nothing,
		// while a read of 10 bytes adds 10.
		this.mBytesRead += Math.max(ret, 0);
		return ret;
	}

	@Override
	public int read(final byte[] pB, final int pOff, final int pLen) throws IOException {
		final int ret = super.read(pB, pOff, pLen);
		this.mBytesRead += Math.max(ret, 0);
		return ret;
	}


	@Override
	public void write(final int pB) throws IOException {
		// Only the low byte of pB is written, so each call counts exactly one byte.
		this.mBytesWritten++;
		super.write(pB);
	}

	@Override
	public void write(final byte[] pB) throws IOException {
		this.mBytesWritten += pB.length;
		super.write(pB);
	}

	@Override
	public void write(final byte[] pB, final int pOff, final int pLen) throws IOException {
		// Adds the requested length pLen, not pB.length: writing 4 bytes from offset 2 of a
		// 10-byte array adds 4.
		this.mBytesWritten += pLen;
		super.write(pB, pOff, pLen);
	}

}
