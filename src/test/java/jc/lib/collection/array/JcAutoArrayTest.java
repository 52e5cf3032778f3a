/*
 * Checks that JcAutoArray grows when indexes beyond its size are set, that it tracks its lowest
 * and highest used index, that its safe read needs a default, and that it compares by content.
 */
package jc.lib.collection.array;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class JcAutoArrayTest {

	@Test
	void growsOnSetAndAddsBehindMaxIndex() {
		// The start size is 0, so every set below must grow the array.
		final JcAutoArray<String> a = new JcAutoArray<>(0);
		a.set(3, "Hallo");
		a.set(300, "Welt");
		// The min and max index are the lowest and highest indexes set, not 0 and the capacity.
		assertEquals(3, a.getMinIndex());
		assertEquals(300, a.getMaxIndex());
		// add puts the item one behind the max index: 300 + 1 = 301.
		assertEquals(301, a.add("Bier"));
		// Reading far past the end yields null instead of an exception.
		assertNull(a.get(5000));
		assertEquals(3, a.indexOf("Hallo"));
		// The first two entries are indexes 3 and 4, so toArray begins at the min index.
		assertArrayEquals(new String[] { "Hallo", null }, java.util.Arrays.copyOf(a.toArray(String.class), 2));

		a.clear();
		// After clear, add starts again at index 0.
		assertEquals(0, a.add("x"));
	}

	@Test
	void getSafeUsesDefaultAndNeedsOne() {
		final JcAutoArray<String> a = new JcAutoArray<>(4);
		// getSafe throws while no default return value is set.
		assertThrows(IllegalStateException.class, () -> a.getSafe(1));
		a.setDefaultSafeReturnValue("-");
		assertEquals("-", a.getSafe(1));
		// Negative indexes are refused with IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> a.set(-1, "x"));
	}

	@Test
	void equalByContent() {
		final JcAutoArray<Object> a = new JcAutoArray<>(0);
		final JcAutoArray<Object> b = new JcAutoArray<>(0);
		a.set(2, "x");
		b.set(2, "x");
		assertEquals(a, b);
		b.add("y");
		// The added "y" goes to index 3 of b only, so the contents no longer match.
		assertEquals(false, a.equals(b));
	}
}
