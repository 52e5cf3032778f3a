/*
 * Wraps an InputStream so a caller can read raw bytes and typed binary values from it in a chosen
 * byte order. Raw byte calls such as read, skip, mark and available go straight to the wrapped
 * stream. The DataInput primitives go through a second reader built over that same stream, so both
 * kinds of call consume one shared byte sequence in call order. The extra helpers build on those
 * primitives: unsigned widenings, length-prefixed strings, fixed-length byte and string reads, and
 * int arrays.
 */
package jc.lib.io.stream.basic;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;

import jc.lib.io.JcDataPacket;
import jc.lib.io.encoding.JcCharset;
import jc.lib.io.stream.data.input.JcDataInputStreamLittleEndian;

public class JcInputStream implements JcInputStreamIf, AutoCloseable, DataInput {

	private final InputStream mIS;
	/**
	 * Reader for the typed DataInput calls; it wraps mIS itself rather than having its own source
	 * of bytes.
	 */
	private final DataInput mDIS;

	public JcInputStream(InputStream pIS, ByteOrder pByteOrder) {
		if (pIS == null)
			throw new IllegalArgumentException("InputStream cannot be null!");
		this.mIS = pIS;
		// Only BIG_ENDIAN selects the JDK DataInputStream; any other value, including
		// LITTLE_ENDIAN or null, selects the little-endian reader.
		this.mDIS = (pByteOrder == ByteOrder.BIG_ENDIAN) ? new DataInputStream(pIS) : new JcDataInputStreamLittleEndian(pIS);
	}

	public JcInputStream(InputStream pIS) {
		this(pIS, ByteOrder.BIG_ENDIAN);
	}

	@Override
	public InputStream getInputStream() {
		return this.mIS;
	}

	public DataInput getDataInput() {
		return this.mDIS;
	}



	@Override
	public int available() throws IOException {
		return mIS.available();
	}



	@Override
	public void close() {
		// Close failures are swallowed, so close never throws, which lets it serve AutoCloseable
		// without a throws clause.
		try {
			mIS.close();
		} catch (final IOException e) {}
	}



	@Override
	public void mark(int pReadlimit) {
		mIS.mark(pReadlimit);
	}



	@Override
	public boolean markSupported() {
		return mIS.markSupported();
	}



	@Override
	public int read() throws IOException {
		return mIS.read();
	}



	@Override
	public int read(byte[] pBuffer) throws IOException {
		return mIS.read(pBuffer);
	}



	@Override
	public int read(byte[] pBuffer, int pOffset, int pBytes) throws IOException {
		return mIS.read(pBuffer, pOffset, pBytes);
	}



	@Override
	public void reset() throws IOException {
		mIS.reset();
	}



	@Override
	public long skip(long pBytes) throws IOException {
		return mIS.skip(pBytes);
	}


	@Override public byte readByte() throws IOException { return mDIS.readByte(); }
	@Override public int readUnsignedByte() throws IOException { return mDIS.readUnsignedByte(); }
	@Override public short readShort() throws IOException { return mDIS.readShort(); }
	@Override public int readUnsignedShort() throws IOException { return mDIS.readUnsignedShort(); }
	@Override public int readInt() throws IOException { return mDIS.readInt(); }
	@Override public long readLong() throws IOException { return mDIS.readLong(); }
	@Override public float readFloat() throws IOException { return mDIS.readFloat(); }
	@Override public double readDouble() throws IOException { return mDIS.readDouble(); }
	@Override public char readChar() throws IOException { return mDIS.readChar(); }
	@Override public boolean readBoolean() throws IOException { return mDIS.readBoolean(); }

	@Override public void readFully(byte[] pB) throws IOException { mDIS.readFully(pB); }
	@Override public void readFully(byte[] pB, int pOff, int pLen) throws IOException { mDIS.readFully(pB, pOff, pLen); }
	@Override public int skipBytes(int pN) throws IOException { return mDIS.skipBytes(pN); }

	@SuppressWarnings("deprecation") @Deprecated @Override public String readLine() throws IOException { return mDIS.readLine(); }
	@Override public String readUTF() throws IOException { return mDIS.readUTF(); }

	/**
	 * Reads from the raw stream rather than through mDIS, so the configured byte order plays no
	 * part here.
	 */
	public JcDataPacket readPacket(int pBytes) throws IOException { return JcInputStreamS.readNBytes(this.getInputStream(), pBytes); }
	public int readUInt8() throws IOException { return this.readUnsignedByte(); }
	public int readUInt16() throws IOException { return this.readUnsignedShort(); }
	/**
	 * Masks the signed int into the low 32 bits of a long, so a read of -1 becomes 4294967295.
	 */
	public long readUInt32() throws IOException { return this.readInt() & 0xFFFFFFFFL; }
	public float readFloat32() throws IOException { return this.readFloat(); }
	public long readFiletime() throws IOException { return this.readLong(); }

	/**
	 * Reads a signed 16-bit length in the stream's byte order. A negative length gives null and
	 * zero gives an empty string; otherwise that many bytes follow and are decoded as
	 * Windows-1252, so at most 32767 bytes.
	 */
	public String readWString() throws IOException {
		final short len = this.readShort();
		if (len < 0) return null;
		if (len == 0) return "";
		final byte[] buf = new byte[len];
		this.readFully(buf);
		return new String(buf, JcCharset.WINDOWS_1252.to());
	}

	public String[] readWStrings(int pCount) throws IOException {
		final String[] ret = new String[pCount];
		for (int i = 0; i < pCount; i++) ret[i] = this.readWString();
		return ret;
	}

	/**
	 * readFully waits until all pBytes bytes are read; a negative count fails already at array
	 * creation.
	 */
	public byte[] readBytes(int pBytes) throws IOException {
		final byte[] buf = new byte[pBytes];
		this.readFully(buf);
		return buf;
	}

	public String readString(int pBytes) throws IOException {
		final byte[] buf = this.readBytes(pBytes);
		return new String(buf, JcCharset.DEFAULT.to());
	}

	public int[] readInts(int pCount) throws IOException {
		final int[] ret = new int[pCount];
		for (int i = 0; i < pCount; i++) ret[i] = this.readInt();
		return ret;

	}


}
