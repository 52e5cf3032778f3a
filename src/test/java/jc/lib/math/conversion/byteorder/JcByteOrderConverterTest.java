/*
 * Round-trips random shorts, ints, longs and doubles through the big- and little-endian converters
 * from JcConverter. It also pins the exact byte layout for one short in each order. A second test
 * checks the sync-safe form, which stores seven bits in each byte.
 */
package jc.lib.math.conversion.byteorder;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Random;

import org.junit.jupiter.api.Test;

import jc.lib.math.conversion.JcConverter;

class JcByteOrderConverterTest {

	@Test
	void bigAndLittleEndianRoundTrip() {
		// A fixed seed makes every run draw the same 1000 values, so a failure can be repeated.
		final Random r = new Random(42);
		for (final JcEByteOrder order : new JcEByteOrder[] { JcEByteOrder.BIG_ENDIAN, JcEByteOrder.LITTLE_ENDIAN }) {
			final JcIByteOrderConverter c = JcConverter.getEndianConverter(order);
			for (int i = 0; i < 1000; i++) {
				final short s = (short) r.nextInt();
				final int n = r.nextInt();
				final long l = r.nextLong();
				final double d = r.nextDouble();
				assertEquals(s, c.toShort(c.toBytes(s)), order + " short");
				assertEquals(n, c.toInt(c.toBytes(n)), order + " int");
				assertEquals(l, c.toLong(c.toBytes(l)), order + " long");
				assertEquals(d, c.toDouble(c.toBytes(d)), order + " double");
			}
		}
		// 0x1234 in big-endian puts the high byte 0x12 first; little-endian reverses it on the
		// next line.
		assertArrayEquals(new byte[] { 0x12, 0x34 }, JcConverter.getEndianConverter(JcEByteOrder.BIG_ENDIAN).toBytes((short) 0x1234));
		assertArrayEquals(new byte[] { 0x34, 0x12 }, JcConverter.getEndianConverter(JcEByteOrder.LITTLE_ENDIAN).toBytes((short) 0x1234));
	}

	@Test
	void syncSafeUsesSevenBitsPerByte() {
		final JcIByteOrderConverter c = JcConverter.getEndianConverter(JcEByteOrder.BIG_ENDIAN_SYNCSAFE);
		// 257 = 2·128 + 1, so with seven bits per byte the last two bytes are 0x02 and 0x01.
		assertArrayEquals(new byte[] { 0, 0, 0x02, 0x01 }, c.toBytes(257));
		// 2^28 - 1 = 268435455 is the largest value that four 7-bit groups can hold.
		final int max = (1 << 28) - 1;
		assertEquals(max, c.toInt(c.toBytes(max)));
	}
}
