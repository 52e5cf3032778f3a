/*
 * Converts between byte arrays and primitive values in big-endian order, most significant byte
 * first. Each reader passes its arguments to JcUArray.ensureValid and then folds a fixed count of
 * bytes into an accumulator, and toByteArray runs the same shifting in reverse.
 */
package jc.lib.math.conversion.bytes;

import jc.lib.lang.JcUArray;

public class BigEndianImpl  implements Endianness {

	@Override public short toShort(byte[] pBytes, int pOffset, int pLength) {
		JcUArray.ensureValid(pBytes, pOffset, pLength);
		int ret = 0;
		for (int i = 0; i < 2; i++) {
			// Masking with 0xFF stops sign extension, since byte 0xFF would otherwise add -1; for
			// {0x12, 0x34} this gives (0<<8)+0x12 = 0x12, then (0x12<<8)+0x34 = 0x1234.
			ret = (ret << 8) +(pBytes[pOffset + i]&0xFF);
		}
		return (short) ret;
	}

	@Override public int   toUShort   (byte[] pBytes, int pOffset, int pLength) {
		JcUArray.ensureValid(pBytes, pOffset, pLength);
		int ret = 0;
		for (int i = 0; i < 2; i++) {
			ret = (ret << 8) +(pBytes[pOffset + i]&0xFF);
		}
		return ret;
	}

	@Override public int   toInt(byte[] pBytes, int pOffset, int pLength) {
		JcUArray.ensureValid(pBytes, pOffset, pLength);
		int ret = 0;
		for (int i = 0; i < 4; i++) {
			ret = (ret << 8) + (pBytes[pOffset + i]&0xFF);
		}
		return ret;
	}

	@Override public long  toUInt(byte[] pBytes, int pOffset, int pLength) {
		JcUArray.ensureValid(pBytes, pOffset, pLength);
		long ret = 0;
		for (int i = 0; i < 4; i++) {
			// The long accumulator keeps {0xFF, 0xFF, 0xFF, 0xFF} as 4294967295 instead of -1.
			ret = (ret << 8) + (pBytes[pOffset + i]&0xFF);
		}
		return ret;
	}

	@Override public long  toLong(byte[] pBytes, int pOffset, int pLength) {
		JcUArray.ensureValid(pBytes, pOffset, pLength);
		long ret = 0;
		for (int i = 0; i < 8; i++) {
			ret = (ret << 8) + (pBytes[pOffset + i]&0xFF);
		}
		return ret;
	}

	@Override public byte[] toByteArray(final long pValue, final int pBytes) {
		final byte[] ret = new byte[pBytes];
		long value = pValue;
		// Filling from the last index backward puts the low byte last, so toByteArray(0x1234, 2)
		// yields {0x12, 0x34}, and bytes above pBytes are dropped.
		for (int i = pBytes-1; i >= 0; i--) {
			byte b = (byte) (value&0xFF);
			ret[i] = b;
			value>>=8;
		}
		return ret;
	}

}
