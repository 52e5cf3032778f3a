/*
 * Groups static conversion helpers in nested classes: size constants, a lookup from byte-order
 * enum to shared converter instances, bit dumps, half-precision float packing, char/byte array
 * packing and ByteBuffer integer reads. Only the three converter fields hold state, and
 * getEndianConverter hands out those same instances.
 */
package jc.lib.math.conversion;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import jc.lib.lang.exception.notimplemented.JcXNotImplementedCaseException;
import jc.lib.math.conversion.byteorder.JcEByteOrder;
import jc.lib.math.conversion.byteorder.JcIByteOrderConverter;
import jc.lib.math.conversion.byteorder.impl.JcBigEndianImpl;
import jc.lib.math.conversion.byteorder.impl.JcBigEndian_SyncSafeImpl;
import jc.lib.math.conversion.byteorder.impl.JcLittleEndianImpl;

public class JcConverter {

	public static final int BYTES_PER_BYTE   = 1;
	public static final int BYTES_PER_INT8   = 1;
	public static final int BYTES_PER_UINT8  = 1;
	public static final int BYTES_PER_SHORT  = 2;
	public static final int BYTES_PER_INT16  = 2;
	public static final int BYTES_PER_UINT16 = 2;
	public static final int BYTES_PER_INT    = 4;
	public static final int BYTES_PER_INT32  = 4;
	public static final int BYTES_PER_UINT32 = 4;
	public static final int BYTES_PER_LONG   = 8;
	public static final int BYTES_PER_INT64  = 8;
	public static final int BYTES_PER_UINT64 = 8;
	
	public static final int BYTES_PER_FLOAT16 = 2;
	public static final int BYTES_PER_FLOAT   = 4;
	public static final int BYTES_PER_FLOAT32 = 4;
	public static final int BYTES_PER_DOUBLE  = 8;
	public static final int BYTES_PER_FLOAT64 = 8;
	
	public static final int BYTES_PER_CHAR = 2;

	public static final int BITS_PER_BYTE     = 8;
	/**
	 * Seven data bits, matching the seven set bits of SYNC_BYTE_PATTERN.
	 */
	public static final int BITS_PER_SYNCBYTE = 7;



	public static final int    DEFAULT_BYTE_PATTERN = 0xFF;
	public static final byte   SYNC_BYTE_PATTERN    = 0x7F;     //  0b01111111
	

	
	public static final JcBigEndianImpl BigEndianConverter = new JcBigEndianImpl();
	public static final JcBigEndian_SyncSafeImpl BigEndian_SyncSafeConverter = new JcBigEndian_SyncSafeImpl();
	public static final JcLittleEndianImpl LittleEndianConverter = new JcLittleEndianImpl();

	/**
	 * Any other enum value throws JcXNotImplementedCaseException, and a null pEndian throws
	 * NullPointerException at the switch.
	 */
	public static JcIByteOrderConverter getEndianConverter(JcEByteOrder pEndian) {
		switch(pEndian) {
			case BIG_ENDIAN: 				return JcConverter.BigEndianConverter;
			case BIG_ENDIAN_SYNCSAFE: 		return JcConverter.BigEndian_SyncSafeConverter;
			case LITTLE_ENDIAN: 			return JcConverter.LittleEndianConverter;
			

			default: throw new JcXNotImplementedCaseException(pEndian);
		}
	}




	public static class Arrays {
		/**
		 * Appends each char plus separator, then cuts the last separator: ',' with ['a','b'] gives
		 * "a,b". A null separator counts as empty; for an empty array the cut is skipped and ""
		 * returns.
		 */
		public static String toString(String pSeparator, char[] pChars) {
			if (pChars == null) return null;
			final String sep = pSeparator != null ? pSeparator : "";
			String ret = "";
			for(char c:pChars) {
				ret += c + sep; 
			}
			if (ret.length() >= sep.length()) ret = ret.substring(0, ret.length() - sep.length());
			return ret;
		}
	}



	public static class Byte {
		public static boolean testBit(long pVariable, int pTestPosition) {
			// Java takes the shift distance mod 64, so position 64 tests bit 0.
			final long pattern = 1L << pTestPosition;
			if ((pVariable & pattern) != 0) return true;
			else return false;
		}
		/**
		 * Bits print high to low with a space after each index divisible by four, the last one
		 * removed: (byte)5 gives bits=[0000 0101] val=5 abs=5. abs is the unsigned low byte for
		 * values from -256 up.
		 */
		public static String toString(long pVariable, int pBits) {
			String ret = "bits=[";
			for (int i =pBits - 1; i >= 0; i--) {
				ret += testBit(pVariable, i) ? "1" : "0";
				if (i % 4 == 0) ret += " ";
			}
			if (pBits > 0) ret = ret.substring(0, ret.length() - 1);
			ret += "] val=" + pVariable + " abs=" + ((((int)pVariable) + 256) % 256) + " char=\"" + (char)(int)pVariable + "\"";
			return ret;
		}
		/**
		 * Values sign-extend to long but only pBits bits print, so (byte)-1 shows eight ones;
		 * float and double truncate to their integer value.
		 */
		public static String toString(byte  pVariable) {		return toString((long)pVariable, 8);}
		public static String toString(short pVariable) {		return toString((long)pVariable, 16);}
		public static String toString(int   pVariable) {		return toString((long)pVariable, 32);}
		public static String toString(long  pVariable) {		return toString(pVariable, 64);}
		public static String toString(float pVariable) {		return toString((long)pVariable, 32);}
		public static String toString(double pVariable) {		return toString((long)pVariable, 64);}
		public static String toString(char  pVariable) {		return toString((long)pVariable, 16);}
	
	
	}



	public static class Float {
		// Convert half-precision float to full-precision float
		public static float toFloat( int hbits ) {
			// Half bits come in the low 16 bits; the exponent is rebiased and the parts shifted
			// left 13. 0x3C01 gives (0x1FC00 | 1) << 13 = 0x3F802000, that is 1 + 2^-10.
			int mant = hbits & 0x03ff;            // 10 bits mantissa
			int exp =  hbits & 0x7c00;            // 5 bits exponent
			if( exp == 0x7c00 )                   // NaN/Inf
				exp = 0x3fc00;                    // -> NaN/Inf
			else if( exp != 0 ) {                 // normalized value
				exp += 0x1c000;                   // exp - 15 + 127
				if( mant == 0 && exp > 0x1c400 )  // smooth transition
					return java.lang.Float.intBitsToFloat( ( hbits & 0x8000 ) << 16
							| exp << 13 | 0x3ff );
			} else if( mant != 0 ) {             // && exp==0 -> subnormal
				// Mantissa 1 needs ten shifts, leaving exp 0x19C00 and the result 0x33800000,
				// which is 2^-24.
				exp = 0x1c400;                    // make it normal
				do {
					mant <<= 1;                   // mantissa * 2
					exp -= 0x400;                 // decrease exp by 1
				} while( ( mant & 0x400 ) == 0 ); // while not normal
				mant &= 0x3ff;                    // discard subnormal bit
			}                                     // else +/-0 -> +/-0
			return java.lang.Float.intBitsToFloat( // combine all parts
					( hbits & 0x8000 ) << 16          // sign  << ( 31 - 15 )
					| ( exp | mant ) << 13 );         // value << ( 23 - 10 )
		}

		// Convert half-precision float to full-precision float
		public static float toFloat( short hbits ) {
			// The mask keeps a negative short's sign extension out of the int.
			return toFloat( hbits & 0xffff );
		}

		// Convert full-precision float to half-precision float
		public static int fromFloat( float fval ) {
			// Returns half bits in the low 16 bits. Adding 0x1000, half the lowest kept bit,
			// rounds before 13 bits drop: 1.0f is 0x3F800000, and (0x3F801000 - 0x38000000) >>> 13
			// is 0x3C00.
			int fbits  =  java.lang.Float.floatToIntBits( fval );
			int sign   = (fbits >>> 16) & 0x8000;     // sign only
			int val = (fbits & 0x7fffffff) + 0x1000; // rounded value

			// 0x47800000 is 65536f, too large for any half; 0x7bff is the largest finite half,
			// 65504.
			if( val >= 0x47800000 ) {                 // might be or become NaN/Inf
				if( ( fbits & 0x7fffffff) >= 0x47800000 ) { // is or must become NaN/Inf
					if( val < 0x7f800000 )        // was value but too large
						return sign | 0x7c00;     // make it +/-Inf
					return sign | 0x7c00 |        // remains +/-Inf or NaN
							( fbits & 0x007fffff ) >>> 13; // keep NaN (and Inf) bits
				}
				return sign | 0x7bff;             // unrounded not quite Inf
			}
			// 0x38800000 is 2^-14, the smallest normal half, and 0x33000000 below is 2^-25; in the
			// return, subtraction binds before >>> and >>> before |.
			if( val >= 0x38800000 )               // remains normalized value
				return sign | val - 0x38000000 >>> 13; // exp - 127 + 15
					if( val < 0x33000000 )                // too small for subnormal
						return sign;                      // becomes +/-0
					val = ( fbits & 0x7fffffff) >>> 23;  // tmp exp for subnormal calc
					// For 2^-24, exponent 103: 0x800000 plus rounding term 0x400000, shifted right
					// 23, gives 0x0001.
					return sign | ( ( fbits & 0x7fffff | 0x800000 ) // add subnormal bit
							+ ( 0x800000 >>> val - 102 )     // round depending on cut off
							>>> 126 - val );   // div by 2^(1-(exp-127+15)) and >> 13 | exp=0
		}
	}

	public static class ByteArrays {
        public static byte[] charsToBytes(final char[] pChars) {
            // Each char becomes two bytes, high byte first: char 0x01C4 gives 0x01, 0xC4.
            byte[] ret = new byte[pChars.length * BYTES_PER_CHAR];
            for (int i=0; i < pChars.length; i++) {
                int t = pChars[i]; 
                ret[i * 2    ] = (byte) (t >> 8); //msb 
                ret[i * 2 + 1] = (byte) ( t&0xFF); //lsb
            }
            return ret;
        }



        public static char[] bytesToChars(final byte[] pBytes) {
            // An odd trailing byte is ignored; (b + 256) % 256 makes each byte unsigned before
            // joining.
            char[] ret = new char[pBytes.length / BYTES_PER_CHAR];
            for (int i=0; i < ret.length; i++) {
                final short b1 = (short)((pBytes[i * 2    ] + 256) % 256);
                final short b2 = (short)((pBytes[i * 2 + 1] + 256) % 256);
                final int          t = (b1 << 8) | b2;
                ret[i] = (char) t;
            }
            return ret;
        }
        /**
         * Sizes the result first, then copies in argument order; null entries add nothing.
         */
        public static byte[] mergeArrays(byte[]... pArrays) {
            int totalSize = 0;
            for (byte[] array : pArrays) {
                if (array != null) totalSize += array.length; 
            }
            byte[] ret = new byte[totalSize];
            int writePos = 0;
            for (byte[] array : pArrays) {
                if (array == null) continue;
                System.arraycopy(array, 0, ret, writePos, array.length);
                writePos += array.length;
            }
            return ret;
        }
	}
	public static class ByteBuffers {
		public static class LittleEndian {
			/**
			 * Reads from index 0, ignoring extra bytes and throwing BufferUnderflowException on
			 * too few; the value is sign-extended, so 0x01, 0x02 give 513 and 0xFF, 0xFF give -1.
			 */
			public static long bytes2short(byte... pBytes) {
				return ByteBuffer.wrap(pBytes).order(ByteOrder.LITTLE_ENDIAN).getShort();
			}
			public static long bytes2int(byte... pBytes) {
				return ByteBuffer.wrap(pBytes).order(ByteOrder.LITTLE_ENDIAN).getInt();
			}
			public static long bytes2long(byte... pBytes) {
				return ByteBuffer.wrap(pBytes).order(ByteOrder.LITTLE_ENDIAN).getLong();
			}
		}
		public static class BigEndian {
			public static long bytes2short(byte... pBytes) {
				// ByteBuffer reads big-endian by default: 0x01, 0x02 give 258.
				return ByteBuffer.wrap(pBytes).getShort();
			}
			public static long bytes2int(byte... pBytes) {
				return ByteBuffer.wrap(pBytes).getInt();
			}
			public static long bytes2long(byte... pBytes) {
				return ByteBuffer.wrap(pBytes).getLong();
			}
		}	
		

	}
}
