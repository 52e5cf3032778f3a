/*
 * Wraps a boolean array as a fixed sequence of bits tagged with a byte order, where index 0 holds
 * the least significant bit. The static fromINT and fromUINT factories fill the array from numeric
 * values through toBooleanArr and testBit. Byte order changes go through toOtherEndianness, which
 * returns a new instance or this one unchanged. toString prints the bits most significant first in
 * groups of four, and BitsIterator walks them from index 0 upward through test.
 */
package jc.lib.math.conversion.bits;

import java.math.BigInteger;
import java.util.Iterator;

import jc.lib.Jc;
import jc.lib.math.conversion.byteorder.JcEByteOrder;

public class JcBits implements Iterable<Boolean> {
	/**
	 * Held directly, not copied, so later changes to the caller's array show through; may be null.
	 */
	private final boolean[]			mBits;
	/**
	 * Only a tag read by the endianness methods; toString and test ignore it.
	 */
	private final JcEByteOrder	mEndianness;

	public JcBits(final boolean[] pBits) {
		this(pBits, JcEByteOrder.BIG_ENDIAN);
	}

	public JcBits(final boolean[] pBits, final JcEByteOrder pEndianness) {
		mBits = pBits;
		mEndianness = pEndianness;
	}

	public boolean isNull() {
		if (mBits == null) { return true; }
		return false;
	}

	/**
	 * A null array yields pNullLength instead of throwing, so callers can pick a sentinel.
	 */
	public int getLength(final int pNullLength) {
		if (isNull()) { return pNullLength; }
		return mBits.length;
	}

	public int getLength() {
		return getLength(-1);
	}

	public boolean test(final int pPos) {
		// Indexes mBits directly, so a null array throws NullPointerException here before the
		// range check can report.
		if (pPos < 0 || !(mBits.length > pPos)) { throw new IllegalArgumentException("Index '" + pPos + "' is out of bounds '0-" + (mBits.length - 1) + "'!"); }
		return mBits[pPos];
	}

	public JcEByteOrder getEndianness() {
		return mEndianness;
	}

	public boolean isBigEndian() {
		if (mEndianness == JcEByteOrder.BIG_ENDIAN) { return true; }
		return false;
	}

	public boolean isLittleEndian() {
		if (mEndianness == JcEByteOrder.LITTLE_ENDIAN) { return true; }
		return false;
	}

	public JcBits toLittleEndian() {
		// Already little endian returns this same instance; otherwise the bytes are swapped into a
		// new array.
		if (isLittleEndian()) { return this; }
		final boolean[] bits = toOtherEndianness(mBits);
		return new JcBits(bits, JcEByteOrder.LITTLE_ENDIAN);
	}

	public JcBits toBigEndian() {
		if (isBigEndian()) { return this; }
		final boolean[] bits = toOtherEndianness(mBits);
		return new JcBits(bits, JcEByteOrder.BIG_ENDIAN);
	}

	@Override
	public Iterator<Boolean> iterator() {
		return new BitsIterator(this);
	}



	public static boolean testBit(final long pVariable, final int pTestPosition) {
		// Java masks a long shift count to its low six bits, so position 64 tests bit 0 again.
		final long pattern = 1L << pTestPosition;
		if ((pVariable & pattern) != 0) { return true; }
		return false;
	}

	public static String toString(long pVariable, int pBits) {
		String ret = "bits=[";
		// Emits bits from high to low and adds a space after each index divisible by 4, e.g. pBits
		// 8 and value 5 give "0000 0101 " before trimming.
		for (int i = pBits - 1; i >= 0; --i) {
			ret += (testBit(pVariable, i) ? "1" : "0");
			if (i % 4 == 0) {
				ret += " ";
			}
		}
		// The last bit written is index 0, which always appends a space, so one trailing character
		// is removed.
		if (pBits > 0) { // cut off trailing whitespace
			ret = ret.substring(0, ret.length() - 1);
		}
		ret += "] val=" + pVariable + " abs=" + (((int) pVariable + 256) % 256) + " char=\"" + (char) pVariable + "\"";
		return ret;
	}

	public static boolean[] toBooleanArr(long pVariable, int pBits) {
		// Only the low pBits bits are read, so sign extension above them has no effect; ret[0]
		// gets bit 0.
		final boolean[] ret = new boolean[pBits];
		for (int i = pBits - 1; i >= 0; --i) {
			final boolean bit = testBit(pVariable, i);
			ret[i] = bit;
		}
		return ret;
	}

	public static JcBits fromINT8(byte pValue) {
		return new JcBits(toBooleanArr(pValue, 8));
	}

	public static JcBits fromUINT8(short pValue) {
		// Maps negative bytes into 0 to 255, e.g. -1 becomes 255, which fills all eight entries
		// with true.
		return new JcBits(toBooleanArr((pValue + 256) % 256, 8));
	}

	public static JcBits fromUINT8(byte pValue) {
		return fromUINT8((short) pValue);
	}

	public static JcBits fromINT16(short pValue) {
		return new JcBits(toBooleanArr(pValue, 16));
	}

	public static JcBits fromUINT16(int pValue) {
		// Masking drops sign extension from a short, so -1 becomes 65535 instead of a negative
		// int.
		return new JcBits(toBooleanArr(pValue & 0xFFFF, 16));
	}

	public static JcBits fromUINT16(short pValue) {
		return fromUINT16((int) pValue);
	}

	public static JcBits fromINT32(int pValue) {
		return new JcBits(toBooleanArr(pValue, 32));
	}

	public static JcBits fromUINT32(long pValue) {
		return new JcBits(toBooleanArr(pValue & 0xFFFFFFFFL, 32));
	}

	public static JcBits fromUINT32(int pValue) {
		return fromUINT32((long) pValue);
	}

	public static JcBits fromINT64(long pValue) {
		return new JcBits(toBooleanArr(pValue, 64));
	}

	public static JcBits fromUINT64(BigInteger pValue) {
		// BigInteger.mod never returns a negative result, so negative inputs wrap around instead
		// of failing.
		final BigInteger val = pValue.mod(Jc.UINT64_MAX_VALUE.add(BigInteger.ONE));
		final int len = val.bitLength();
		final boolean[] bits = new boolean[64];
		// Only bits up to the value's bitLength are copied; the remaining entries of the 64-slot
		// array stay false.
		for (int i = 0; i < len; ++i) {
			final boolean bit = val.testBit(i);
			bits[i] = bit;
		}
		return new JcBits(bits);
	}

	public static JcBits fromUINT64(long pValue) {
		return fromUINT64(BigInteger.valueOf(pValue));
	}

	public static boolean[] toOtherEndianness(final boolean[] pBits) {
		if (pBits == null) { return null; }
		// Arrays of one byte or less have nothing to swap and are returned as the same instance.
		if (pBits.length <= 8) { return pBits; }

		final int len = pBits.length;
		final boolean[] ret = new boolean[len];

		for (int bytePos = 0; bytePos < len / 8; ++bytePos) {
			for (int bitPos = 0; bitPos < 8; ++bitPos) {
				final int origPos = bytePos * 8 + bitPos;
				// Byte bytePos lands in mirrored byte slot while bit order inside the byte is
				// kept; with len 16, bits 0 to 7 move to 8 to 15 and bits 8 to 15 to 0 to 7.
				final int newPos = len - 8 - bytePos * 8 + bitPos;
				ret[newPos] = pBits[origPos];
			}
		}

		return ret;
	}

	@Override
	public String toString() {
		if (mBits == null) { return null; }
		if (mBits.length < 1) { return ""; }
		// One separator per full group of four after the first, e.g. 8 bits give 8 + 7/4 = 9
		// chars.
		final int len = mBits.length + ((mBits.length - 1) / 4);

		final char[] chars = new char[len];
		// Fills from the end so index 0 ends up rightmost, most significant bit first on screen.
		int charsIndex = len - 1;

		for (int i = 0; i < mBits.length; ++i) {
			final boolean b = mBits[i];
			// A space goes before every fourth bit except the first group, keeping groups of four
			// counted from bit 0.
			if (i > 3 && i % 4 == 0) {
				chars[charsIndex--] = ' ';
			}
			chars[charsIndex--] = b ? '1' : '0';
		}
		final String ret = new String(chars);
		return ret;
	}

	public static void main(String[] args) {
		for (int i = 0; i < 100; ++i) {
			final boolean[] test = new boolean[i];
			for (int j = 0; j < test.length; ++j) {
				// Math.random() * 2 exceeds 0.5 three times out of four, so true is more common
				// than false.
				test[j] = (0.5 < Math.random() * 2);
			}
			System.out.print("Creating " + i + "... ");
			final JcBits bits = new JcBits(test);
			System.out.println("Result:" + bits);
		}

		final boolean[] t1 = {
				true,
				false,
				true,
				true,
				false,
				true,
				true,
				true,
				false,
				true,
				true,
				true,
				true,
				false
		};
		final JcBits t2 = new JcBits(t1);
		System.out.println("t2\t" + t2);



		test_(0);
		test_(1);
		test_(2);
		test_(3);
		test_(127);
		test_(128);
		test_(255);
		test_(256);
		test_(-32768);
		test_(32767);
		test_(-2147483648);
		test_(2147483647);
		test_(Long.MIN_VALUE);
		test_(Long.MAX_VALUE);
	}
	private static void test_(long pValue) {
		System.out.println("Testing " + pValue);
		System.out.println("\tINT8\t" + fromINT8((byte) pValue));
		System.out.println("\tUINT8\t" + fromUINT8((byte) pValue));
		System.out.println("\tUINT8+\t" + fromUINT8((short) pValue));
		System.out.println("\tINT16\t" + fromINT16((short) pValue));
		System.out.println("\tUINT16\t" + fromUINT16((short) pValue));
		System.out.println("\tUINT16+\t" + fromUINT16((int) pValue));
		System.out.println("\tINT32\t" + fromINT32((int) pValue));
		System.out.println("\tUINT32\t" + fromUINT32((int) pValue));
		System.out.println("\tUINT32+\t" + fromUINT32(pValue));
		System.out.println("\tINT64\t" + fromINT64(pValue));
		System.out.println("\tUINT64\t" + fromUINT64(pValue));
		System.out.println("\tUINT64+\t" + fromUINT64(BigInteger.valueOf(pValue)));
		System.out.println("\tINT64 LE\t" + fromINT64(pValue).toLittleEndian());
		System.out.println("\tINT64 LE-BE\t" + fromINT64(pValue).toLittleEndian().toBigEndian());
	}

	static class BitsIterator implements Iterator<Boolean> {

		private final JcBits	mBits;
		/**
		 * Index of the element last returned; -1 before the first call to next.
		 */
		private int						mPrePos	= -1;

		public BitsIterator(final JcBits pBits) {
			mBits = pBits;
		}

		@Override
		public boolean hasNext() {
			// getLength gives -1 for a null array, so such bits yield no elements.
			if (mPrePos + 1 < mBits.getLength()) { return true; }
			return false;
		}

		@Override
		public Boolean next() {
			++mPrePos;
			// Advancing past the end makes test throw IllegalArgumentException rather than
			// NoSuchElementException.
			final boolean val = mBits.test(mPrePos);
			return val;
		}

	}
}
