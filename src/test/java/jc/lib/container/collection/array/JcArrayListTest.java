/*
 * Checks two List contract points of JcArrayList: the end index of subList is exclusive, and add
 * on the list iterator inserts before the cursor.
 */
package jc.lib.container.collection.array;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.ListIterator;

import org.junit.jupiter.api.Test;

class JcArrayListTest {

	@Test
	void subListEndsBeforeItsEndIndexAndIteratorAddsAtTheCursor() {
		final JcArrayList<String> l = new JcArrayList<>("a", "b", "c");
		// subList(1, 3) over a, b, c must yield b and c; an inclusive end would reach past the
		// last item.
		assertEquals(Arrays.asList("b", "c"), new ArrayList<>(l.subList(1, l.size())));

		final ListIterator<String> it = l.listIterator();
		it.next();
		// next has returned a, so x lands between a and b, and b is still the next item the
		// iterator gives.
		it.add("x");
		assertEquals("b", it.next());
		assertEquals(Arrays.asList("a", "x", "b", "c"), new ArrayList<>(l));
	}
}
