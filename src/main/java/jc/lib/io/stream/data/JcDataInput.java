package jc.lib.io.stream.data;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.Charset;

import jc.lib.io.JcDataPacket;
import jc.lib.io.encoding.JcCharset;
import jc.lib.io.stream.JcUInputStream;
import jc.lib.io.stream.data.interfaces.JcIDataInput_ByteDesignated;
import jc.lib.io.stream.data.interfaces.JcIDataInput_Java;
import jc.lib.io.stream.data.util.JcDataInput2Stream;
import jc.lib.lang.exception.notimplemented.JcXNotImplementedMethodException;
import jc.lib.math.conversion.JcConverter;
import jc.lib.math.conversion.byteorder.JcEByteOrder;
import jc.lib.math.conversion.byteorder.JcIByteOrderConverter;

/** Base type to extend if a reader should be able to detect at which position it is reading.
 * How it works:
 * Implements java.io.DataInput
 * + allows 0-8 Ints
 * + allows FLOATs and DOUBLEs
 * + allows reading Strings
 * + allows specifying the order of bytes in the stream
 * + allows reading unsigned values (convert \le 15 Bit values to 16 Bit, \le 31 Bit values to 32 Bit, \le 63 Bit values to 64 Bit
 * + allows reading fixed size intergers (24 Bit)
 * + allows reading floats
 */
public class JcDataInput extends InputStream implements DataInput, JcIDataInput_Java, JcIDataInput_ByteDesignated {
	private final InputStream			in;
	private JcEByteOrder				mEndian;
	private JcIByteOrderConverter mEndianCoDeC;
	/**
	 * Counts only bytes taken through this object. It starts at 0 no matter how much the wrapped
	 * stream had already consumed.
	 */
	private long									mPosition		= 0;

	public JcDataInput(final InputStream pIS, final JcEByteOrder pEndian) {
		this.in = pIS;
		this.mEndian = pEndian;
		// This converter sets the byte order for every multi-byte read. That includes readFloat,
		// readDouble, readChar and the length prefix of readUTF.
		this.mEndianCoDeC = JcConverter.getEndianConverter(pEndian);
	}
	public JcDataInput(final InputStream pIS) {
		this(pIS, JcEByteOrder.BIG_ENDIAN);
	}
	public JcDataInput(final DataInput pDI, final JcEByteOrder pEndian) {
		this(new JcDataInput2Stream(pDI), pEndian);
	}
	public JcDataInput(final DataInput pDI) {
		this(pDI, JcEByteOrder.BIG_ENDIAN);
	}
	public long getPosition() { return this.mPosition; }


	@Override
	public int read() throws IOException {
		this.mPosition++;
		return this.in.read();
	}

	@Override
	public final int read(final byte[] b, final int off, final int len) throws IOException {
		final int read = this.in.read(b, off, len);
		this.mPosition += read;
		return read;
	}

	@Override
	public final int read(final byte[] b) throws IOException {
		return this.read(b, 0, b.length);
	}

	@Override
	public final void readFully(final byte[] b) throws IOException {
		this.readFully(b, 0, b.length);
	}

	@Override
	public final void readFully(final byte[] b, final int off, final int len) throws IOException {
		if ( len < 0 ) {
			throw new IndexOutOfBoundsException();
		}
		int n = 0;
		while (n < len) {
			// Loops because read may return fewer bytes than asked. Each call already advances
			// mPosition.
			final int count = this.read(b, off + n, len - n);
			if ( count < 0 ) {
				throw new EOFException();
			}
			n += count;
		}
	}

	@Override
	public long skip(final long pN) throws IOException {
		// InputStream.skip discards bytes by reading them through read(byte[], int, int), so
		// skipped bytes still advance mPosition.
		return super.skip(pN);
	}

	@Override
	public final int skipBytes(final int n) throws IOException {
		int total = 0;
		int cur = 0;

		// Stops as soon as skip returns 0, so the result can be less than n near end of stream.
		while (total < n && (cur = (int) this.skip(n - total)) > 0) {
			total += cur;
		}

		return total;
	}

	@Override
	public final byte readByte() throws IOException {
		return (byte) this.readUnsignedByte();
	}

	@Override
	public final int readUnsignedByte() throws IOException {
		final int b = this.read();
		if ( b < 0 ) throw new EOFException();
		return b;
	}

	@Override
	public final short readShort() throws IOException {
		return this.mEndianCoDeC.toINT16(this.readBytes(2));
	}

	@Override
	public final int readUnsignedShort() throws IOException {
		return this.mEndianCoDeC.toUINT16(this.readBytes(2));
	}

	@Override
	public final int readInt() throws IOException {
		return this.mEndianCoDeC.toINT32(this.readBytes(4));
	}

	public final long readUnsignedInt() throws IOException {
		return this.mEndianCoDeC.toUINT32(this.readBytes(4));
	}

	@Override
	public final long readLong() throws IOException {
		return this.mEndianCoDeC.toINT64(this.readBytes(8));
	}

	public final BigInteger readUnsignedLong() throws IOException {
		return this.mEndianCoDeC.toUINT64(this.readBytes(8));
	}

	@Override
	public final float readFloat() throws IOException {
		final float f = Float.intBitsToFloat(this.readInt());
		return f;
	}

	@Override
	public final double readDouble() throws IOException {
		final double f = Double.longBitsToDouble(this.readLong());
		return f;
	}

	@Override
	public final boolean readBoolean() throws IOException {
		// Any nonzero byte counts as true, not only 1.
		if ( this.readUnsignedByte() != 0 ) { return true; }
		return false;
	}

	@Override
	public final char readChar() throws IOException {
		return this.mEndianCoDeC.toChar(this.readBytes(2));
	}

	@Override
	@Deprecated
	public final String readLine() {
		throw new JcXNotImplementedMethodException("This shit is deprecated anyway!");
	}

	@Override
	public final String readUTF() throws IOException {
		// DataInputStream.readUTF reads its two-byte length through readUnsignedShort here. The
		// length prefix therefore follows the current byte order.
		return DataInputStream.readUTF(this);
	}

	public void setEndian(final JcEByteOrder pEndian) {
		this.mEndian = pEndian;
		// Takes effect from the next read on. Values already read are not affected.
		this.mEndianCoDeC = JcConverter.getEndianConverter(this.mEndian);
	}
	public JcEByteOrder getEndian() {
		return this.mEndian;
	}

	//>>>> JcIDataInput_ByteDesignated FROM HERE!!
	@Override
	public byte readINT8() throws IOException {
		return this.readByte();
	}

	@Override
	public short readUINT8() throws IOException {
		return (short) this.readUnsignedByte();
	}

	@Override
	public short readINT16() throws IOException {
		return this.readShort();
	}

	@Override
	public int readUINT16() throws IOException {
		return this.readUnsignedShort();
	}

	@Override
	public int readINT24() throws IOException {
		return this.mEndianCoDeC.toINT24(this.readBytes(3));
	}

	@Override
	public int readUINT24() throws IOException {
		return this.mEndianCoDeC.toUINT24(this.readBytes(3));
	}

	@Override
	public int readINT32() throws IOException {
		return this.readInt();
	}

	@Override
	public long readUINT32() throws IOException {
		return this.readUnsignedInt();
	}

	@Override
	public long readINT64() throws IOException {
		return this.readLong();
	}

	@Override
	public BigInteger readUINT64() throws IOException {
		return this.readUnsignedLong();
	}

	@Override
	public float readFLOAT16() throws IOException {
		// A half float is read as a 16-bit short in the current byte order and then widened by
		// JcConverter.Float.
		final short val = this.readINT16();
		final float ret = JcConverter.Float.toFloat(val);
		return ret; //TODO TEST!!
	}

	@Override
	public float readFLOAT32() throws IOException {
		return this.readFloat();
	}

	@Override
	public double readFLOAT64() throws IOException {
		return this.readDouble();
	}

	@Override
	public byte[] readBytes(final int pBytes) throws IOException {
		// Reads from the wrapped stream directly, not through read(), so mPosition is advanced
		// here by the number of bytes returned.
		final byte[] ret= JcUInputStream.readBytesFully(this.in , pBytes);
		this.mPosition += ret.length;
		return ret ;
	}

	@Override
	public String readStringFixedLen(final int pBytes, final Charset pCharset) throws IOException {
		final byte[] bytes = this.readBytes(pBytes);
		final String ret = new String(bytes, pCharset);
		return ret;
	}


	//>>>> my own Typical f2k Stuff!

	public String readWString() throws IOException { // read short for length to read
		// (null) -> null
		// ()     -> ""
		// other  -> String!
		final short len = this.readShort();
		// The prefix is a signed 16-bit byte count: negative means null and 0 means an empty
		// string, so at most 32767 bytes. For example, prefix 5 followed by 5 bytes gives a 5-char
		// string.
		if ( len < 0 ) return null;
		if ( len == 0 ) return "";
		final byte[] buf= new byte[len];
		this.readFully(buf);
		// Windows-1252 maps each byte to one char, so the string length equals the prefix.
		return new String( buf , JcCharset.WINDOWS_1252.to() );
	}

	public String[] readWStrings( final int pCount ) throws IOException {
		// Strings are read one after another, and an entry is null wherever its prefix was
		// negative.
		final String[] ret = new String[pCount];
		for ( int i = 0; i < pCount; i++ ) ret[i] = this.readWString();
		return ret;
	}

	public int[] readInts( final int pCount ) throws IOException {
		final int[] ret = new int[pCount] ;
		for ( int i = 0; i < pCount; i++ ) ret[i] = this.readInt();
		return ret;
	}

	public JcDataPacket readPacket( final int pBytes ) throws IOException {
		return new JcDataPacket( this.readBytes( pBytes ) );
	}

}
