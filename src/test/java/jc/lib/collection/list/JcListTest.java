/*
 * Exercises JcList and checks results through its toString, which joins the items with a comma and
 * a space. The tests cover inserting past the end, the two removal modes, unique adds, growth from
 * the no-argument constructor, and removing or inserting through iterators. Each test builds its
 * own list, so the tests share no state.
 */
package jc.lib.collection.list;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ListIterator;

import org.junit.jupiter.api.Test;

class JcListTest {

	@Test
	void insertBeyondEndFillsGapWithNull() {
		final JcList<String> l = new JcList<>("a", "b", "c");
		// Index 0 shifts the three existing items up by one rather than replacing the first.
		l.addItem(0, "x");
		assertEquals("x, a, b, c", l.toString());
		// The list holds four items (x, a, b, c), so inserting at 6 leaves indices 4 and 5 as
		// null, puts d at 6 and e at 7, and the count becomes 8.
		l.addItems(6, Arrays.asList("d", "e"));
		assertEquals(8, l.getItemCount());
		assertNull(l.getItem(4));
		assertEquals("e", l.getLastItem());
	}

	@Test
	void removalModesAndUniqueAdd() {
		final JcList<String> fast = new JcList<>("a", "b", "c", "d");
		// In the default mode, the last item moves into the freed slot instead of the tail
		// shifting down, so a, b, c, d becomes d, b, c.
		fast.removeItem(0);
		assertEquals("d, b, c", fast.toString());

		final JcList<String> ordered = new JcList<>("a", "b", "c", "d");
		ordered.setRemovalMode(JcListRemovalMode.KEEP_ORDER);
		// KEEP_ORDER shifts the later items down, so c and d keep their order after b is removed.
		ordered.removeItem("b");
		assertEquals("a, c, d", ordered.toString());

		assertFalse(ordered.addItemUnique("c"));
		assertTrue(ordered.addItemUnique("z"));
		// At this point the list is a, c, d, z, c, c.
		ordered.addItems("c", "c");
		// With true, every c is removed, including the one from before the two just added, which
		// leaves a, d, z.
		ordered.removeItem("c", true);
		assertEquals("a, d, z", ordered.toString());
	}

	@Test
	void growsPastStartSize() {
		final JcList<Integer> l = new JcList<>();
		for (int i = 0; i < 100; i++) {
			l.addItem(Integer.valueOf(i));
		}
		assertEquals(100, l.getItemCount());
		assertEquals(99, l.getIndexOf(Integer.valueOf(99)));
		// Index 100 is one past the last item, and getItemSafe answers it with null.
		assertNull(l.getItemSafe(100));
	}

	@Test
	void iteratorRemoveAndRetainItemsKeepTheRightItems() {
		final JcList<String> l = new JcList<>("a", "b", "c", "b");
		// This must be set before iterating: in the default mode, removing index 0 would pull the
		// last b forward and give b, b, c.
		l.setRemovalMode(JcListRemovalMode.KEEP_ORDER);
		final Iterator<String> it = l.iterator();
		while (it.hasNext()) {
			if ("a".equals(it.next())) it.remove();
		}
		assertEquals("b, c, b", l.toString());
		// It returns true because c was removed; both b items stay because each equals a retained
		// value.
		assertTrue(l.retainItems(Arrays.asList("b")));
		assertEquals("b, b", l.toString());
	}

	@Test
	void iteratorAddInsertsAtTheCursor() {
		final JcList<String> l = new JcList<>("a", "b", "c");
		final ListIterator<String> it = l.getIterator();
		it.next();
		// The cursor sits after a, so x goes between a and b, and the following next still yields
		// b.
		it.add("x");
		assertEquals("b", it.next());
		assertEquals("a, x, b, c", l.toString());
	}
}
