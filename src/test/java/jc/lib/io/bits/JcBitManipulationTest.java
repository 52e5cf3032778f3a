/*
 * Checks the byte-order helpers of JcBitManipulation. The self-test main must report both its int
 * and long passes. The static converters must put the most significant byte first, and getShortBE
 * and getShortLE must read the same two bytes in opposite orders.
 */
package jc.lib.io.bits;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;


import org.junit.jupiter.api.Test;
import jc.lib.io.JcUTestOutput;

class JcBitManipulationTest {

	@Test void mainRoundTripsWithoutErrors() throws Exception {
		final String out = JcUTestOutput.capture(() -> JcBitManipulation.main(new String[0]));
		// startsWith pins the exact order of the progress lines, so any extra output before "End"
		// fails the test; the second argument shows the captured text on failure.
		assertTrue(out.startsWith("Start\nTesting int... Done\nTesting long... Done\nEnd\n"), out);
		assertTrue(out.contains("dasdas 128"));
	}

	@Test void bytesAreBigEndian() {
		assertArrayEquals(new byte[] { -2, -36, -70, -104 }, JcBitManipulation.getBytes(0xFEDCBA98));
		assertEquals(0xFEDCBA98, JcBitManipulation.getInt(new byte[] { -2, -36, -70, -104 }));
		// A negative long exercises the sign-carrying upper bytes in the getBytes and getLong
		// round trip.
		assertEquals(-2L, JcBitManipulation.getLong(JcBitManipulation.getBytes(-2L)));
		assertEquals(0x1234, JcBitManipulation.getShortBE(new byte[] { 0x12, 0x34 }));
		// Read little-endian, the second byte becomes the high one: 0x34 then 0x12 gives 0x3412.
		assertEquals(0x3412, JcBitManipulation.getShortLE(new byte[] { 0x12, 0x34 }));
	}
}
