/*
 * Declares conversions between byte arrays and primitives, where implementers supply the
 * multi-byte readers and toByteArray. The default methods build byte, unsigned byte, float,
 * double, char and boolean reads, offset-free overloads and value-to-bytes writers on top of
 * these. Because of this, the byte order of every default comes from the implementing class.
 */
package jc.lib.math.conversion.bytes;

import jc.lib.lang.JcUArray;

public interface Endianness {

	/**
	 * Passed as the length when a varargs overload receives a null array, so JcUArray.ensureValid
	 * is still called with that array instead of the call failing on pBytes.length.
	 */
	public static final int NULL_LENGTH = -1;

	short toShort (byte[] pBytes, int pOffset, int pLength);
	int   toUShort(byte[] pBytes, int pOffset, int pLength);
	int   toInt   (byte[] pBytes, int pOffset, int pLength);
	long  toUInt  (byte[] pBytes, int pOffset, int pLength);
	long  toLong  (byte[] pBytes, int pOffset, int pLength);

	byte[] toByteArray(final long pValue, final int pBytes);

	default byte toByte(byte[] pBytes, int pOffset, int pLength) {
		JcUArray.ensureValid(pBytes, pOffset, pLength);
		return pBytes[pOffset];
	}

	default short toUByte(byte[] pBytes, int pOffset, int pLength) {
		JcUArray.ensureValid(pBytes, pOffset, pLength);
		// Adding 256 and then taking the remainder maps a signed byte into 0..255, so -1 gives 255
		// % 256 = 255, while 5 gives 261 % 256 = 5.
		return (short) ((pBytes[pOffset] + 256) % 256);
	}




	default float toFloat(byte[] pBytes, int pOffset, int pLength) {
		// Reinterprets the four bytes as IEEE 754 bits rather than converting numerically, so
		// {0x3F, 0x80, 0, 0} read big-endian yields 1.0f.
		return Float.intBitsToFloat(toInt(pBytes, pOffset, pLength));
	}

	default double toDouble(byte[] pBytes, int pOffset, int pLength) {
		return Double.longBitsToDouble(toLong(pBytes, pOffset, pLength));
	}

	default char toChar   (byte[] pBytes, int pOffset, int pLength) {
		// Narrowing the short keeps all 16 bits, so a negative short becomes a char at or above
		// 0x8000.
		return (char) toShort(pBytes, pOffset, pLength);
	}

	default boolean toBool(byte[] pBytes, int pOffset, int pLength) {
		return toByte(pBytes, pOffset, pLength) != 0 ? true : false;
	}

	//Without Offset and Length
	default byte  toByte  (byte... pBytes) { return toByte  (pBytes, 0, pBytes == null ? Endianness.NULL_LENGTH : pBytes.length); }
	default short toUByte (byte... pBytes) { return toUByte (pBytes, 0, pBytes == null ? Endianness.NULL_LENGTH : pBytes.length); }
	default short toShort (byte... pBytes) { return toShort (pBytes, 0, pBytes == null ? Endianness.NULL_LENGTH : pBytes.length); }
	default int   toUShort(byte... pBytes) { return toUShort(pBytes, 0, pBytes == null ? Endianness.NULL_LENGTH : pBytes.length); }
	default int   toInt   (byte... pBytes) { return toInt   (pBytes, 0, pBytes == null ? Endianness.NULL_LENGTH : pBytes.length); }
	default long  toUInt  (byte... pBytes) { return toUInt  (pBytes, 0, pBytes == null ? Endianness.NULL_LENGTH : pBytes.length); }
	default long  toLong  (byte... pBytes) { return toLong  (pBytes, 0, pBytes == null ? Endianness.NULL_LENGTH : pBytes.length); }
	default float  toFloat (byte... pBytes) { return toFloat (pBytes, 0, pBytes == null ? Endianness.NULL_LENGTH : pBytes.length); }
	default double toDouble(byte... pBytes) { return toDouble(pBytes, 0, pBytes == null ? Endianness.NULL_LENGTH : pBytes.length); }
	default char   toChar  (byte... pBytes) { return toChar  (pBytes, 0, pBytes == null ? Endianness.NULL_LENGTH : pBytes.length); }
	default boolean toBool(byte... pBytes) { return toBool(pBytes, 0, pBytes == null ? Endianness.NULL_LENGTH : pBytes.length); }

	//value to Byte Array
	default byte[] toBytes(byte  pValue) { return this.toByteArray(pValue, 1); }
	default byte[] toBytes(short pValue) { return this.toByteArray(pValue, 2); }
	default byte[] toBytes(int   pValue) { return this.toByteArray(pValue, 4); }
	default byte[] toBytes(long  pValue) { return this.toByteArray(pValue, 8); }
	default byte[] toBytes(float  pValue) { return this.toByteArray(Float.floatToIntBits(pValue) , 4); }
	default byte[] toBytes(double pValue) { return this.toByteArray(Double.doubleToLongBits(pValue),  8); }

}
