/*
 * Decodes fixed-width integers from a byte array with the most significant byte first, and encodes
 * a long back into a chosen number of bytes in the same order. Each decoder checks the range with
 * JcUArray.ensureValid, then reads a fixed 2, 3, 4 or 8 bytes from pOffset, shifting the running
 * total left by 8 and adding the next byte masked to 0..255.
 */
package jc.lib.math.conversion.byteorder.impl;

import java.math.BigInteger;

import jc.lib.lang.JcUArray;
import jc.lib.math.conversion.byteorder.JcIByteOrderConverter;

public class JcBigEndianImpl implements JcIByteOrderConverter {

	@Override public short toINT16     (byte[] pBytes, int pOffset, int pLength) {
		JcUArray.ensureValid(pBytes, pOffset, pLength);
		int ret = 0;
		// The mask stops a negative byte from sign-extending: {0xFF,0xFE} builds 0xFFFE = 65534,
		// which the short cast turns into -2.
		for (int i = 0; i < 2; i++) {
			ret = (ret << 8) +(pBytes[pOffset + i]&0xFF);
		}
		return (short) ret;
	}

	@Override public int   toUINT16    (byte[] pBytes, int pOffset, int pLength) {
		JcUArray.ensureValid(pBytes, pOffset, pLength);
		int ret = 0;
		for (int i = 0; i < 2; i++) {
			ret = (ret << 8) +(pBytes[pOffset + i]&0xFF);
		}
		return ret;
	}

	@Override public int   toINT24     (byte[] pBytes, int pOffset, int pLength) {
		JcUArray.ensureValid(pBytes, pOffset, pLength);
		int ret = 0;
		for (int i = 0; i < 3; i++) {
			ret = (ret << 8) + (pBytes[pOffset + i]&0xFF);
		}
		// Shifting left and then arithmetically right by 8 copies bit 23 into the top byte, so
		// 0xFFFFFF becomes -1 while 0x7FFFFF stays 8388607.
		return (ret << 8) >> 8;
	}

	@Override public int toUINT24(byte[] pBytes, int pOffset, int pLength) {
		JcUArray.ensureValid(pBytes, pOffset, pLength);
		int ret = 0;
		for (int i = 0; i < 3; i++) {
			ret = (ret << 8) +(pBytes[pOffset + i]&0xFF);
		}
		return ret;
	}

	@Override public int   toINT32     (byte[] pBytes, int pOffset, int pLength) {
		JcUArray.ensureValid(pBytes, pOffset, pLength);
		int ret = 0;
		for (int i = 0; i < 4; i++) {
			ret = (ret << 8) + (pBytes[pOffset + i]&0xFF);
		}
		return ret;
	}

	@Override public long  toUINT32    (byte[] pBytes, int pOffset, int pLength) {
		JcUArray.ensureValid(pBytes, pOffset, pLength);
		long ret = 0;
		for (int i = 0; i < 4; i++) {
			ret = (ret << 8) + (pBytes[pOffset + i]&0xFF);
		}
		return ret;
	}

	@Override public long  toINT64     (byte[] pBytes, int pOffset, int pLength) {
		JcUArray.ensureValid(pBytes, pOffset, pLength);
		long ret = 0;
		for (int i = 0; i < 8; i++) {
			ret = (ret << 8) + (pBytes[pOffset + i]&0xFF);
		}
		return ret;
	}

	@Override public BigInteger toUINT64   (byte[] pBytes, int pOffset, int pLength) {
		byte[] arr = JcUArray.subsect(pBytes, pOffset, pLength);
		// Signum 1 makes BigInteger read the bytes as an unsigned magnitude, so eight 0xFF bytes
		// give 18446744073709551615 rather than -1.
		BigInteger ret = new BigInteger(1, arr);
		return ret;
	}

	@Override public byte[] toByteArray(final long pValue, final int pBytes) {
		final byte[] ret = new byte[pBytes];
		long value = pValue;
		// Fills from the last index backwards, so 0x1234 with pBytes 2 gives {0x12,0x34}, and bits
		// above 8*pBytes are dropped.
		for (int i = pBytes-1; i >= 0; i--) {
			byte b = (byte) (value&0xFF);
			ret[i] = b;
			value>>=8;
		}
		return ret;
	}

}
