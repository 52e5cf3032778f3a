/*
 * Implements DataInput over a wrapped stream and leaves to subclasses only the assembly of 2, 4 or
 * 8 unsigned bytes into short, char, int and long, which fixes the byte order. One- and two-byte
 * values are read byte by byte through readByteChecked, wider ones as a whole array through
 * readFully, and float and double reuse the bit patterns from readInt and readLong. Running out of
 * data throws EOFException everywhere except readLine.
 */
package jc.lib.io.stream.data.input;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import jc.lib.io.stream.basic.JcInputStreamS;

/**
 * A {@link DataInput} over an {@link InputStream}; subclasses put the read bytes together in their byte order.
 */
public abstract class JcDataInputStreamABC extends FilterInputStream implements DataInput {

	public JcDataInputStreamABC(final InputStream pIS) {
		super(pIS);
	}

	/**
	 * Arguments are bytes in stream order, each in the range 0 to 255.
	 */
	protected abstract short getShort(int pByte1, int pByte2);
	protected abstract int getUnsignedShort(int pByte1, int pByte2);
	protected abstract char getChar(int pCh1, int pCh2);
	protected abstract int getInt(int pCh1, int pCh2, int pCh3, int pCh4);
	abstract long getLong(int pCh1, int pCh2, int pCh3, int pCh4, int pCh5, int pCh6, int pCh7, int pCh8);

	/**
	 * read() returns -1 at the end; turning that into EOFException keeps -1 from being assembled
	 * into a wrong value.
	 */
	private int readByteChecked() throws IOException {
		final int ch = in.read();
		if (ch < 0) throw new EOFException();
		return ch;
	}

	@Override public void readFully(final byte[] pB) throws IOException { readFully(pB, 0, pB.length); }
	@Override public void readFully(final byte[] pB, final int pOff, final int pLen) throws IOException { JcInputStreamS.readBytesFully(in, pB, pOff, pLen); }
	@Override public int skipBytes(final int pN) throws IOException { return JcInputStreamS.skipBytes(in, pN); }

	@Override public boolean readBoolean() throws IOException { return readByteChecked() != 0; }
	@Override public byte readByte() throws IOException { return (byte) readByteChecked(); }
	@Override public int readUnsignedByte() throws IOException { return readByteChecked(); }
	/**
	 * The first byte is read before the second, and both reach getShort in stream order.
	 */
	@Override public short readShort() throws IOException { final int b1 = readByteChecked(); return getShort(b1, readByteChecked()); }
	@Override public int readUnsignedShort() throws IOException { final int b1 = readByteChecked(); return getUnsignedShort(b1, readByteChecked()); }
	@Override public char readChar() throws IOException { final int b1 = readByteChecked(); return getChar(b1, readByteChecked()); }
	@Override public int readInt() throws IOException {
		final byte[] b = new byte[4];
		readFully(b);
		// Masking turns signed bytes back into 0 to 255, e.g. byte -1 becomes 255 rather than -1.
		return getInt(b[0] & 0xFF, b[1] & 0xFF, b[2] & 0xFF, b[3] & 0xFF);
	}
	@Override public long readLong() throws IOException {
		final byte[] b = new byte[8];
		readFully(b);
		return getLong(b[0] & 0xFF, b[1] & 0xFF, b[2] & 0xFF, b[3] & 0xFF, b[4] & 0xFF, b[5] & 0xFF, b[6] & 0xFF, b[7] & 0xFF);
	}
	/**
	 * The 4 bytes are assembled in the subclass's order before the bits are taken as a float, so
	 * byte order applies to floats too.
	 */
	@Override public float readFloat() throws IOException { return Float.intBitsToFloat(readInt()); }
	@Override public double readDouble() throws IOException { return Double.longBitsToDouble(readLong()); }

	@Deprecated
	@Override public String readLine() throws IOException {
		final StringBuilder sb = new StringBuilder();
		// Returns null only when the stream ends before any byte; a last line without '\n' is
		// still returned, each byte becomes one char from 0 to 255, and '\r' is dropped wherever
		// it occurs.
		int c = in.read();
		if (c < 0) return null;
		while (c >= 0 && c != '\n') {
			if (c != '\r') sb.append((char) c);
			c = in.read();
		}
		return sb.toString();
	}
	/**
	 * DataInputStream.readUTF reads its two-byte length through this object's readUnsignedShort,
	 * so the length prefix follows the subclass's byte order.
	 */
	@Override public String readUTF() throws IOException { return DataInputStream.readUTF(this); }

}
