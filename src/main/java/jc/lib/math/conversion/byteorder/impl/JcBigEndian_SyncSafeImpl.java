/*
 * Decodes and encodes big-endian integers in which each byte carries only 7 value bits: the top
 * bit is ignored on read and left clear on write, so n bytes hold at most 7*n bits. Decoders check
 * the range with JcUArray.ensureValid and shift the total left by 7 per byte, and toByteArray is
 * the inverse.
 */
package jc.lib.math.conversion.byteorder.impl;

import java.math.BigInteger;

import jc.lib.lang.JcUArray;
import jc.lib.math.conversion.byteorder.JcIByteOrderConverter;

public class JcBigEndian_SyncSafeImpl implements JcIByteOrderConverter {

	@Override public short toINT16  (byte[] pBytes, int pOffset, int pLength) {
		JcUArray.ensureValid(pBytes, pOffset, pLength);
		int ret = 0;
		for (int i = 0; i < 2; i++) {
			// {0x01,0x7F} gives (1<<7)+127 = 255, and a byte of 0x80 contributes 0.
			ret = (ret << 7) +(pBytes[pOffset + i]&0x7F);
		}
		return (short) ret;
	}

	@Override public int   toUINT16(byte[] pBytes, int pOffset, int pLength) {
		JcUArray.ensureValid(pBytes, pOffset, pLength);
		int ret = 0;
		for (int i = 0; i < 2; i++) {
			ret = (ret << 7) +(pBytes[pOffset + i]&0x7F);
		}
		return ret;
	}

	@Override public int   toINT24  (byte[] pBytes, int pOffset, int pLength) {
		JcUArray.ensureValid(pBytes, pOffset, pLength);
		int ret = 0;
		for (int i = 0; i < 3; i++) {
			ret = (ret << 7) +(pBytes[pOffset + i]&0x7F);
		}
		return ret;
	}

	@Override public int toUINT24(byte[] pBytes, int pOffset, int pLength) {
		JcUArray.ensureValid(pBytes, pOffset, pLength);
		int ret = 0;
		for (int i = 0; i < 3; i++) {
			ret = (ret << 7) +(pBytes[pOffset + i]&0x7F);
		}
		return ret;
	}

	@Override public int   toINT32(byte[] pBytes, int pOffset, int pLength) {
		JcUArray.ensureValid(pBytes, pOffset, pLength);
		int ret = 0;
		for (int i = 0; i < 4; i++) {
			ret = (ret << 7) +(pBytes[pOffset + i]&0x7F);
		}
		return ret;
	}

	@Override public long  toUINT32(byte[] pBytes, int pOffset, int pLength) {
		JcUArray.ensureValid(pBytes, pOffset, pLength);
		long ret = 0;
		// Four bytes yield at most 28 bits, 0x0FFFFFFF = 268435455, so the long result stays
		// non-negative.
		for (int i = 0; i < 4; i++) {
			ret = (ret << 7) +(pBytes[pOffset + i]&0x7F);
		}
		return ret;
	}

	@Override public long  toINT64 (byte[] pBytes, int pOffset, int pLength) {
		JcUArray.ensureValid(pBytes, pOffset, pLength);
		long ret = 0;
		for (int i = 0; i < 8; i++) {
			ret = (ret << 7) +(pBytes[pOffset + i]&0x7F);
		}
		return ret;
	}

	@Override public BigInteger toUINT64(byte[] pBytes, int pOffset, int pLength) {
		final byte[] arr = JcUArray.subsect(pBytes, pOffset, pLength);
		BigInteger ret = BigInteger.ZERO;
		// The byte count here is the length of the sub-array taken from pOffset and pLength, and
		// BigInteger lets the result grow past 64 bits.
		for (int i = 0; i < arr.length; i++) {
			ret = ret.shiftLeft(7).add(BigInteger.valueOf(arr[i]&0x7F));
		}
		return ret;
	}

	@Override public byte[] toByteArray(final long pValue, final int pBytes) {
		final byte[] ret = new byte[pBytes];
		long value = pValue;
		// Writes 7 bits per byte from the last index back: 255 in 2 bytes gives {0x01,0x7F}.
		for (int i = pBytes-1; i >= 0; i--) {
			byte b = (byte) (value&0x7F);
			ret[i] = b;
			value>>=7;
		}
		return ret;
	}
}
