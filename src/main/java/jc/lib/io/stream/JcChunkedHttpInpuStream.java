/*
 * Decodes an HTTP chunked transfer-encoded body from a wrapped stream and hands out only the chunk
 * payload bytes. Each read asks getNextAvailbleLen, which returns the bytes left in the current
 * chunk or, once they are drained, skips the CRLF after the chunk, parses the next hex size line
 * via readLine and loads that whole chunk into mBuffer. mBufReadPos and mBufferSize form the
 * shared cursor, and mHasEnded latches end of stream.
 */
package jc.lib.io.stream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class JcChunkedHttpInpuStream extends InputStream {

	static public int END_OF_STREAM=-1;
	private final InputStream mInputStream;
	private byte[] mBuffer;
	private int mBufferSize;
	private int mBufReadPos = 0;
	private boolean mHasEnded = false;

	public JcChunkedHttpInpuStream(InputStream pInputStream) {
		mInputStream = pInputStream;
	}

	@Override public int read() throws IOException {
		final int ava = getNextAvailbleLen();
		if (ava == END_OF_STREAM) {
			return END_OF_STREAM;
		}
		return mBuffer[mBufReadPos++] & 0xFF;
	}
	
	@Override public int read(final byte[]pBuffer, final int pOff, int pLen) throws IOException {
		// When the stream has ended the minimum is -1, so the check below still fires; with 100
		// requested and 5 left in the chunk, 5 bytes are copied.
		pLen = Math.min(pLen, getNextAvailbleLen());
		System.err.println("<" + pLen + ">"); // Debug
		if (pLen == END_OF_STREAM) {
			return END_OF_STREAM;
		}
		System.arraycopy(mBuffer, mBufReadPos, pBuffer, pOff, pLen);
		mBufReadPos += pLen;
		return pLen;
	}
	
	@Override public int read(byte[]pBuffer) throws IOException {
		return read(pBuffer, 0, pBuffer.length);
	}
	
	@Override public int available() throws IOException {
		return getNextAvailbleLen();
	}
	
	@Override public void close() throws IOException {
		// Closing this stream also closes the wrapped stream.
		super.close();
		mInputStream.close();
	}
	
	/** @return return numbers as long as a new Buffer to read is available, -1 if the stream has ended. */
	private int getNextAvailbleLen() throws IOException {
		if (mHasEnded) return END_OF_STREAM;
		// Remaining bytes in the current chunk, e.g. size 10 at position 4 gives 6.
		if (mBufReadPos < mBufferSize) return -mBufReadPos+mBufferSize;
		// read new buffer...
		if (mBufferSize > 0) {
			// There is still a RN sequence left over...
			mInputStream.read();
			mInputStream.read();
		}
		final String line = readLine(mInputStream);
		if (line == null) {
			mHasEnded = true;
			return END_OF_STREAM;
		}
		System.err.println("Next block size is " + line); // Debug
		// The size line is hexadecimal, so "1a" gives 26.
		mBufferSize = Integer.parseInt(line.trim(), 16);
		if (mBufferSize < 0) throw new IOException("Invalid chunk size: " + line);
		// A zero-size chunk marks the end; the two bytes after it are consumed before latching the
		// end.
		if (mBufferSize == 0) {
			mInputStream.read();
			mInputStream.read();
			mHasEnded = true;
			return END_OF_STREAM;
		}
		mBufReadPos = 0;
		{
			int done = 0;
			// The buffer starts at no more than 8192 bytes and doubles up to the declared size,
			// e.g. 20000 grows 8192, 16384, 20000.
			mBuffer = new byte[Math.min(mBufferSize, 8192)];
			while (done < mBufferSize) {
				if (done == mBuffer.length) mBuffer = Arrays.copyOf(mBuffer, (int) Math.min(mBufferSize, 2L * mBuffer.length));
				final int bytes = mInputStream.read(mBuffer, done, mBuffer.length-done);
				if (bytes == -1) break;
				done += bytes;
			}
			// Thrown when the wrapped stream ends before the whole declared chunk arrives.
			if (done != mBufferSize) throw new IOException("You stupid motherfucking cunt castrates! Wrong fucking shit size!!!");
		}
		
		return mBufferSize;
	}
	
	static int _counter = 0;
	public static void main(String[]pArgs) throws IOException {
		try (
			final FileInputStream fis = new FileInputStream("D:\\shit.txt");
			final JcChunkedHttpInpuStream stream = new JcChunkedHttpInpuStream(fis);
		) {
			int b;
			// Drains the decoded stream byte by byte until the end marker.
			do {
				b=stream.read();
			} while (b != END_OF_STREAM);
		}
	}
	
	
	/** @return the line that is read or null if the parameter-input-stream has reached the end without the line ends with EOL. If the stream ends with incomplete-but-still-some-data, this data will be returned. */
	public static String readLine(InputStream pIS) throws IOException {
		// Collects bytes up to LF, dropping every CR; an empty line gives "" while end of stream
		// with no bytes gives null.
		final int SIZE = 65536;
		final byte[]buf = new byte[SIZE];
		int bufPos = 0;
		boolean hasContent = false;
		do {
			final int myByte = pIS.read();
			if (myByte == -1) break; // End of stream reached
			if (myByte == 13) continue; // CR
			if (myByte == 10) {
				hasContent = true;
				break; // EOL
			}
			if (bufPos >= SIZE) throw new IOException("Line exceeds " + SIZE + " bytes!");
			buf[bufPos++] = (byte)myByte;
		} while (true);
		if (bufPos == 0) {
			if (hasContent) {
				return "";
			}
			return null;
			
		}
		// Bytes are decoded with the platform default charset.
		return new String(buf, 0, bufPos);
	}
}
