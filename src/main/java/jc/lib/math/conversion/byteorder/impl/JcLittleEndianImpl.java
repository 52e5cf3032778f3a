/*
 * Decodes and encodes integers with the least significant byte first. Each decoder checks the
 * range with JcUArray.ensureValid, masks byte i to 0..255 and adds it shifted left by 8*i.
 * toByteArray writes the low byte at index 0 and shifts the value right by 8 for each following
 * index.
 */
package jc.lib.math.conversion.byteorder.impl;

import java.math.BigInteger;

import jc.lib.lang.JcUArray;
import jc.lib.math.conversion.byteorder.JcIByteOrderConverter;

public class JcLittleEndianImpl implements JcIByteOrderConverter {

	@Override public short toINT16(byte[] pBytes, int pOffset, int pLength) {
		JcUArray.ensureValid(pBytes, pOffset, pLength);
		int ret = 0;
		for (int i = 0; i < 2; i++) {
			// {0x34,0x12} gives 0x34 + (0x12<<8) = 0x1234 = 4660.
			ret += (pBytes[pOffset + i]&0xFF) << (8*i);
		}
		return (short) ret;
	}

	@Override public int   toUINT16(byte[] pBytes, int pOffset, int pLength) {
		JcUArray.ensureValid(pBytes, pOffset, pLength);
		int ret = 0;
		for (int i = 0; i < 2; i++) {
			ret += (pBytes[pOffset + i]&0xFF) << (8*i);
		}
		return ret;
	}

	@Override public int   toINT24(byte[] pBytes, int pOffset, int pLength) {
		JcUArray.ensureValid(pBytes, pOffset, pLength);
		int ret = 0;
		for (int i = 0; i < 3; i++) {
			ret += (pBytes[pOffset + i]&0xFF) << (8*i);
		}
		// Bit 23 is copied into the top byte, so {0xFF,0xFF,0xFF} gives -1.
		return (ret << 8) >> 8;
	}

	@Override public int   toUINT24(byte[] pBytes, int pOffset, int pLength) {
		JcUArray.ensureValid(pBytes, pOffset, pLength);
		int ret = 0;
		for (int i = 0; i < 3; i++) {
			ret += (pBytes[pOffset + i]&0xFFL) << (8*i);
		}
		return ret;
	}

	@Override public int   toINT32(byte[] pBytes, int pOffset, int pLength) {
		JcUArray.ensureValid(pBytes, pOffset, pLength);
		int ret = 0;
		for (int i = 0; i < 4; i++) {
			ret += (pBytes[pOffset + i]&0xFF) << (8*i);
		}
		return ret;
	}

	@Override public long  toUINT32(byte[] pBytes, int pOffset, int pLength) {
		JcUArray.ensureValid(pBytes, pOffset, pLength);
		long ret = 0;
		for (int i = 0; i < 4; i++) {
			// The long cast must come before the shift: with an int shift, 0x80 at index 3 would
			// land in the int sign bit, making {0,0,0,0x80} negative instead of 2147483648.
			ret += (long)(pBytes[pOffset + i]&0xFF) << (8*i);
		}
		return ret;
	}

	@Override public long  toINT64(byte[] pBytes, int pOffset, int pLength) {
		JcUArray.ensureValid(pBytes, pOffset, pLength);
		long ret = 0;
		for (int i = 0; i < 8; i++) {
			ret += (long)(pBytes[pOffset + i]&0xFF) << (8*i);
		}
		return ret;
	}

	@Override public BigInteger toUINT64(byte[] pBytes, int pOffset, int pLength) {
		final byte[] arr = JcUArray.subsect(pBytes, pOffset, pLength);
		// Reversing puts the most significant byte first, the order BigInteger expects, and signum
		// 1 keeps the result non-negative.
		final byte[] arr2 = JcUArray.reverse(arr);
		final BigInteger ret = new BigInteger(1, arr2);
		return ret;
	}

	@Override public byte[] toByteArray(long pValue, int pBytes) {
		final byte[] ret = new byte[pBytes];
		long value = pValue;
		for (int i = 0; i < pBytes; i++) {
			byte b = (byte) (value&0xFF);
			ret[i] = b;
			value>>=8;
		}
		return ret;
	}

}
