/*
 * Converts between byte arrays and Java primitives in a byte order fixed by each implementation.
 * Implementers supply the multi-byte signed and unsigned readers and toByteArray, and the
 * remaining defaults route to those or to the two single-byte readers defined here. Varargs forms
 * read the whole array from offset 0, passing NULL_LENGTH for a null array, and the toBytes
 * overloads hand a value's bits to toByteArray with the width of its type. Float, double, char and
 * boolean reads reinterpret the integer readers' results instead of reading bytes themselves.
 */
package jc.lib.math.conversion.byteorder;

import java.math.BigInteger;

import jc.lib.lang.JcUArray;

public interface JcIByteOrderConverter {

	//----------------------------------------PRIMITIVES---------------------------------------------------

	public static int	NULL_LENGTH	= -1;

	public default byte toINT8(byte[] pBytes, int pOffset, int pLength) {
		JcUArray.ensureValid(pBytes, pOffset, pLength);
		// Only the byte at pOffset is read; pLength is used only by the check above.
		return pBytes[pOffset];
	}

	public default short toUINT8(byte[] pBytes, int pOffset, int pLength) {
		JcUArray.ensureValid(pBytes, pOffset, pLength);
		// Maps the signed byte to 0..255 and needs a short to hold it: -1 gives (255) % 256 = 255,
		// while 5 gives 261 % 256 = 5.
		return (short) ((pBytes[pOffset] + 256) % 256);
	}

	public short toINT16(byte[] pBytes, int pOffset, int pLength);
	public int toUINT16(byte[] pBytes, int pOffset, int pLength);

	public int toINT24(byte[] pBytes, int pOffset, int pLength);
	public int toUINT24(byte[] pBytes, int pOffset, int pLength);

	public int toINT32(byte[] pBytes, int pOffset, int pLength);
	public long toUINT32(byte[] pBytes, int pOffset, int pLength);

	public long toINT64(byte[] pBytes, int pOffset, int pLength);
	/**
	 * Each unsigned reader returns the next wider type, and 64-bit needs BigInteger because no
	 * primitive holds 0..2^64-1.
	 */
	public BigInteger toUINT64(byte[] pBytes, int pOffset, int pLength);

	/**
	 * Callers in this interface pass the source type's width as pByteCount: 1, 2, 4 or 8.
	 */
	public byte[] toByteArray(long pValue, int pByteCount);

	//------------------------------------------PRIMITIVE_SHORTCUTS---------------------------------------------------

	public default float toFloat(final byte[] pBytes, int pOffset, int pLength) {
		// Reinterprets the 32-bit pattern as IEEE 754 bits, so bytes giving 0x3F800000 yield 1.0f.
		return Float.intBitsToFloat(toINT32(pBytes, pOffset, pLength));
	}

	public default double toDouble(final byte[] pBytes, int pOffset, int pLength) {
		return Double.longBitsToDouble(toINT64(pBytes, pOffset, pLength));
	}

	public default char toChar(final byte[] pBytes, int pOffset, int pLength) {
		return (char) toINT16(pBytes, pOffset, pLength);
	}

	public default boolean toBool(final byte[] pBytes, int pOffset, int pLength) {
		// Any nonzero byte counts as true, including -1.
		if (toINT8(pBytes, pOffset, pLength) == 0) { return false; }
		return true;
	}

	//------------------------------------------VARARGS---------------------------------------------------

	public default byte toByte(final byte... pBytes) {
		return toINT8(pBytes, 0, pBytes == null ? NULL_LENGTH : pBytes.length);
	}

	public default short toUByte(final byte... pBytes) {
		return toUINT8(pBytes, 0, pBytes == null ? NULL_LENGTH : pBytes.length);
	}

	public default short toShort(final byte... pBytes) {
		return toINT16(pBytes, 0, pBytes == null ? NULL_LENGTH : pBytes.length);
	}

	public default int toUShort(final byte... pBytes) {
		return toUINT16(pBytes, 0, pBytes == null ? NULL_LENGTH : pBytes.length);
	}

	public default int toInt(final byte... pBytes) {
		return toINT32(pBytes, 0, pBytes == null ? NULL_LENGTH : pBytes.length);
	}

	public default long toUInt(final byte... pBytes) {
		return toUINT32(pBytes, 0, pBytes == null ? NULL_LENGTH : pBytes.length);
	}

	public default long toLong(final byte... pBytes) {
		return toINT64(pBytes, 0, pBytes == null ? NULL_LENGTH : pBytes.length);
	}

	public default BigInteger toULong(final byte... pBytes) {
		return toUINT64(pBytes, 0, pBytes == null ? NULL_LENGTH : pBytes.length);
	}

	public default float toFloat(final byte... pBytes) {
		return toFloat(pBytes, 0, pBytes == null ? NULL_LENGTH : pBytes.length);
	}

	public default double toDouble(final byte... pBytes) {
		return toDouble(pBytes, 0, pBytes == null ? NULL_LENGTH : pBytes.length);
	}

	public default char toChar(final byte... pBytes) {
		return toChar(pBytes, 0, pBytes == null ? NULL_LENGTH : pBytes.length);
	}

	public default boolean toBool(final byte... pBytes) {
		return toBool(pBytes, 0, pBytes == null ? NULL_LENGTH : pBytes.length);
	}

	//------------------------------------------PRIMITIVE -> ARR---------------------------------------------------

	public default byte[] toBytes(final byte pValue) {
		// The byte is sign-extended to long on the way in, so -1 arrives as a long of -1 with a
		// count of 1.
		return toByteArray(pValue, 1);
	}
	
	public default byte[] toBytes(final short pValue) {
		return toByteArray(pValue, 2);
	}

	public default byte[] toBytes(final int pValue) {
		return toByteArray(pValue, 4);
	}

	public default byte[] toBytes(final long pValue) {
		return toByteArray(pValue, 8);
	}

	public default byte[] toBytes(final float pValue) {
		// floatToIntBits collapses every NaN to one canonical bit pattern, so NaN payloads are not
		// preserved.
		return toByteArray(Float.floatToIntBits(pValue), 4);
	}

	public default byte[] toBytes(final double pValue) {
		return toByteArray(Double.doubleToLongBits(pValue), 8);
	}

	//------------------------------------------SHORTCUTS---------------------------------------------------

	public default byte toINT8(byte... pBytes) {
		return toByte(pBytes);
	}

	public default short toUINT8(byte... pBytes) {
		return toUByte(pBytes);
	}

	public default short toINT16(byte... pBytes) {
		return toShort(pBytes);
	}

	public default int toUINT16(byte... pBytes) {
		return toUShort(pBytes);
	}

	public default int toINT24(byte... pBytes) {
		// The 24-bit widths have no named varargs form, so they apply the same null handling here
		// directly.
		return toINT24(pBytes, 0, pBytes == null ? NULL_LENGTH : pBytes.length);
	}

	public default int toUINT24(byte... pBytes) {
		return toUINT24(pBytes, 0, pBytes == null ? NULL_LENGTH : pBytes.length);
	}

	public default int toINT32(byte... pBytes) {
		return toInt(pBytes);
	}

	public default long toUINT32(byte... pBytes) {
		return toUInt(pBytes);
	}

	public default long toINT64(byte... pBytes) {
		return toLong(pBytes);
	}

	public default BigInteger toUINT64(byte... pBytes) {
		return toULong(pBytes);
	}

}
