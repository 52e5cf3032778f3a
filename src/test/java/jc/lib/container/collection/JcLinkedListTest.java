/*
 * Checks that the indexed List calls of JcLinkedList reach the node at their index, and that
 * JcUIterable.toArray yields an array typed by its elements.
 */
package jc.lib.container.collection;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import jc.lib.container.iterable.JcUIterable;

class JcLinkedListTest {

	@Test
	void indexedCallsReachTheItemAtTheirIndex() {
		final JcLinkedList<String> l = new JcLinkedList<>("a", "b", "c");
		// set returns the value it replaced.
		assertEquals("b", l.set(1, "B"));
		assertEquals("a", l.remove(0));
		assertEquals(2, l.size());
		// After the set and the remove the list is B, c, so index 1 puts x between them.
		l.add(1, "x");
		assertEquals(3, l.size());
		assertEquals(Arrays.asList("B", "x", "c"), new ArrayList<>(l));
		assertEquals("c", l.get(2));
		// Index 4 lies past the size of 3, so get must throw instead of returning anything.
		assertThrows(IndexOutOfBoundsException.class, () -> l.get(4));
	}

	@Test
	void iterableToArrayKeepsTheElementType() {
		// If toArray returned a plain Object array, the assignment to String[] would throw a
		// ClassCastException here.
		final String[] a = JcUIterable.toArray(new JcLinkedList<>("a", "b"));
		assertArrayEquals(new String[] { "a", "b" }, a);
	}
}
