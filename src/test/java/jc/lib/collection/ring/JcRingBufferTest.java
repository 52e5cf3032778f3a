/*
 * Checks that a ring buffer of fixed capacity keeps only its newest samples. Index 0 is the newest
 * sample and negative indexes count back, with positive indexes wrapping to the oldest. The same
 * holds for the double and byte buffers.
 */
package jc.lib.collection.ring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

class JcRingBufferTest {

	@Test
	void wrapsAroundKeepingLastSamples() {
		final JcRingBuffer<Integer> b = new JcRingBuffer<>(3);
		b.addSample(Integer.valueOf(1));
		// With only one sample held, there is none before the newest, so -1 yields null.
		assertNull(b.getSample(-1));
		for (int i = 2; i <= 7; i++) {
			b.addSample(Integer.valueOf(i));
		}
		// Capacity 3 after samples 1 to 7 leaves 5, 6 and 7, with 7 the newest at index 0.
		assertEquals(7, b.getSample(0));
		assertEquals(6, b.getSample(-1));
		assertEquals(5, b.getSample(b.getOldestIndex()));
		assertEquals(5, b.getSample(1), "one past the newest wraps to the oldest");

		final ArrayList<Integer> all = new ArrayList<>();
		// forEach runs from the oldest sample to the newest.
		b.forEach(all::add);
		assertEquals("[5, 6, 7]", all.toString());
	}

	@Test
	void primitiveBuffersWrapToo() {
		final JcRingBuffer_double d = new JcRingBuffer_double(2);
		final JcRingBuffer_byte y = new JcRingBuffer_byte(2);
		for (int i = 1; i <= 5; i++) {
			d.addSample(i);
			y.addSample((byte) i);
		}
		// Capacity 2 after 1 to 5 leaves 4 and 5.
		assertEquals(5d, d.getSample(0));
		assertEquals(4d, d.getSample(-1));
		assertEquals(4, y.getSample(-1));
		// -2 goes back past the oldest and wraps round to the newest, 5.
		assertEquals(5, y.getSample(-2));
	}
}
