/*
 * Console checks for JcConverter: main runs only testValue2Bytes, which builds 10000 random 8-byte
 * arrays and hands each to testVal2Bytes; the other private checks print round trips and bit dumps
 * but run only when called.
 */
package jc.lib.math.conversion;

import java.math.BigInteger;

public class JcConverter_Test {
	
	public static void main(String[] args) {
		testValue2Bytes();
	}
	private static void testByte2CharConversion() {
		System.out.println("JcConverter_Test.testByte2CharConversion()");
		// getBytes uses the platform default charset, so the s rows depend on it, while the c1, b1
		// and c2 rows don't.
		final String s1 = "\u01c4";
		System.out.print("s1:\t");
		for (byte c : s1.getBytes()) {
			System.out.print(c + "\t");
		}
		System.out.println();
		final char[] c1 = s1.toCharArray();
		System.out.print("c1:\t");
		for (char c : c1) {
			System.out.print((short) c + "\t");
		}
		System.out.println();
		final byte[] b1 = JcConverter.ByteArrays.charsToBytes(c1);
		System.out.print("b1:\t");
		for (int i=0; i < b1.length; i++) {
			System.out.print(b1[i] + "\t");
		}
		System.out.println();

		
		
		// bytesToChars reverses charsToBytes, so c2 prints the same values as c1.
		final char[] c2 = JcConverter.ByteArrays.bytesToChars(b1);
		System.out.print("c2:\t");
		for (char c : c2) {
			System.out.print((short) c + "\t");
		}
		System.out.println();
		final String s2 = new String(c2);
		System.out.print("s2:\t");
		for (byte c : s2.getBytes()) {
			System.out.print(c + "\t");
		}
		System.out.println();
		
		final String s3 = new String(s1.toCharArray());
		System.out.print("s3:\t");
		for (byte c : s3.getBytes()) {
			System.out.print(c + "\t");
		}
		System.out.println();
		System.out.println();
		
		System.out.println(s1);
		System.out.println(s2);
		System.out.println(s3);
	}

	private static void testByteToString() {
		System.out.println("JcConverter_Test.testByteToString()");
		for (int i = 0; i < 300; i++) {
			// Nine bits show bit 8 turning on at 256; abs wraps to 0 there.
			System.out.println(i + ": " + JcConverter.Byte.toString(i, 9));
		}
		System.out.println("Byte toString() test end");
	}

	private static void testByteTest() {
		System.out.println("JcConverter_Test.testByteTest()");
		for (int i = 0; i < 100; i++) {
			// Keeps the low 8 bits of a random int, so negative bytes occur; BigInteger.testBit
			// uses two's complement, matching testBit on the sign-extended long.
			byte value = (byte) (int) (Math.random() * Integer.MAX_VALUE);
			final BigInteger bi = BigInteger.valueOf(value);

			for (int j = 0; j < 8; j++) {
				if (bi.testBit(j) != JcConverter.Byte.testBit(value, j)) {
					System.out.println("Error in '" + value + "': bit #" + j + " is wrong: " + bi.testBit(j) + " vs "
							+ JcConverter.Byte.testBit(value, j));
					continue;
				} else {
					System.out.println("Test #" + i + " pos " + j + " OK");
				}
			}
		}
		System.out.println("End of test.");
	}

	private static void testLeBeConversion() {
	}

	private static void testLeBeConversion2() {
	}
	private static void compare(String pString, long pVal1, long pVal2) {
		// Prints only on mismatch.
		if (pVal1 == pVal2) return;
		System.out.println(pString + "ERROR: " + pVal1 + "!=" + pVal2);
	}


	private static void testValue2Bytes() {
		for (int i = 0; i < 10000; i++) {
			final byte[] b = new byte[8];
			for (int j=0; j < b.length; j++) {
				// The double narrows through int, so 128..255 wrap to -128..-1.
				b[j] = (byte) (Math.random() * 256);
			}
			testVal2Bytes(b);
		}
		
	}

	private static void testVal2Bytes(byte[] pBytes) {
		
	}
}
