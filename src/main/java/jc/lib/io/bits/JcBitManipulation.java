/*
 * Converts Java integers to and from byte arrays, most significant byte first, and reads 16-bit
 * values in either byte order. getBytes writes what getInt and getLong read back, and main checks
 * that round trip on random values.
 */
package jc.lib.io.bits;

public class JcBitManipulation {

	/**
	 * The boolean only selects this overload and is ignored. Only the low 16 bits are kept, so
	 * 0x1234 gives {0x12, 0x34}.
	 */
	public static byte[] getBytes(int pShort, boolean pDummy) {
        final byte[] ret = new byte[2];
        int tmp = pShort;
        ret[1] = (byte)(tmp);
        tmp >>= 8;
        ret[0] = (byte)(tmp);
        return ret;
    }

	/**
	 * Each cast keeps the low 8 bits, so sign bits shifted in by >>= never reach the output.
	 */
	public static byte[] getBytes(int pInt) {
        final byte[] ret = new byte[4];
        int tmp = pInt;
        ret[3] = (byte)(tmp);
        tmp >>= 8;
        ret[2] = (byte)(tmp);
        tmp >>= 8;
        ret[1] = (byte)(tmp);
        tmp >>= 8;
        ret[0] = (byte)(tmp);
        return ret;
    }
    public static byte[] getBytes(long pLong) {
        final byte[] ret = new byte[8];
        long tmp = pLong;
        ret[7] = (byte)(tmp);
        tmp >>= 8;
        ret[6] = (byte)(tmp);
        tmp >>= 8;
        ret[5] = (byte)(tmp);
        tmp >>= 8;
        ret[4] = (byte)(tmp);
        tmp >>= 8;
        ret[3] = (byte)(tmp);
        tmp >>= 8;
        ret[2] = (byte)(tmp);
        tmp >>= 8;
        ret[1] = (byte)(tmp);
        tmp >>= 8;
        ret[0] = (byte)(tmp);
        return ret;
    }
	/**
	 * Both arguments must already be in 0..255. For example, 0xFF and 0xFE give 0xFFFE, which the
	 * short cast turns into -2.
	 */
	public static short getShort(int ch1, int ch2) {
		return (short)((ch1<<8) + (ch2<<0));
	}
	public static short getShortBE(byte[] pBuf) {
		return (short)getShortBE(pBuf, 0);
	}
	public static int getShortBE(byte[] pBuf, int pIndex) {
		return getShort(pBuf[pIndex+0] & 0xFF, pBuf[pIndex+1] & 0xFF);
	}
	public static short getShortLE(byte[] pBuf) {
		return (short)getShortLE(pBuf, 0);
	}
	public static int getShortLE(byte[] pBuf, int pIndex) {
		// The argument order is swapped relative to getShortBE. For {-128, 0} this gives ch1=0 and
		// ch2=128, so the result is 128.
		return getShort(pBuf[pIndex+1] & 0xFF, pBuf[pIndex+0] & 0xFF);
	}


	public static int getInt(byte[] pBuf) {
		return getInt(pBuf, 0);
	}
    public static int getInt(byte[] pBuf, int pIndex) {
      int ret = 0;
      // Adding 256 and taking the remainder maps a signed byte to 0..255, so -1 becomes 255.
      ret = (pBuf[pIndex+0] +256) % 256;
      ret <<= 8;
      ret += (pBuf[pIndex+1] +256) % 256;
      ret <<= 8;
      ret += (pBuf[pIndex+2] +256) % 256;
      ret <<= 8;
      // If the first byte is 128 or more, the last shift overflows into the sign bit, so the
      // result is a negative int, matching what getBytes wrote.
      ret += (pBuf[pIndex+3] +256) % 256;
      return ret;
    }
	public static long getLong(byte[] pBuf) {
		return getLong(pBuf, 0);
	}
    public static long getLong(byte[] pBuf, int pIndex) {
      long ret = 0;
      ret = (pBuf[pIndex+0] +256) % 256;
      ret <<= 8;
      ret += (pBuf[pIndex+1] +256) % 256;
      ret <<= 8;
      ret += (pBuf[pIndex+2] +256) % 256;
      ret <<= 8;
      ret += (pBuf[pIndex+3] +256) % 256;
      ret <<= 8;
      ret += (pBuf[pIndex+4] +256) % 256;
      ret <<= 8;
      ret += (pBuf[pIndex+5] +256) % 256;
      ret <<= 8;
      ret += (pBuf[pIndex+6] +256) % 256;
      ret <<= 8;
      ret += (pBuf[pIndex+7] +256) % 256;
      return ret;
    }

    public static void test_int() {
    	System.out.print("Testing int... ");
		for (int c=0; c<100000; c++) {
			// The double product can exceed Integer.MAX_VALUE, and the cast then clamps it, so
			// only non-negative ints are tested.
			final int in = (int)(Math.random() * 64000*64000);
			final byte[] buf = getBytes(in);
			final int out = getInt(buf);
			if (in != out)
				System.err.println("Error in test_int() run "+c+" with in="+in+" out="+out);
		}
		System.out.println("Done");
    }
    public static void test_long() {
    	System.out.print("Testing long... ");
		for (int c=0; c<100000; c++) {
			// The product stays below Long.MAX_VALUE, so only non-negative longs are tested.
			final long in = (long)(Math.random() * 64000*64000*6400*64000);
			final byte[] buf = getBytes(in);
			final long out = getLong(buf);
			if (in != out)
				System.err.println("Error in test_long() run "+c+" with in="+in+" out="+out);
		}
		System.out.println("Done");
    }

	public static void main(String[] args) {
		System.out.println("Start");
		test_int();
		test_long();
		System.out.println("End");



		byte[] b = new byte[] { -128, 0 };
		System.out.println("dasdas "+ getShortLE(b));

		{
			// up goes 32767, -32768, -32767 and down goes -32767, -32768, 32767, showing short
			// wraparound.
			short up=Short.MAX_VALUE-1;
			short down=(short)-up;
			for (int c = 0; c<3; c++) {
				up++;
				down--;
				System.out.println("u: " + up  + "	down: " + down);
			}
		}
	}
}
