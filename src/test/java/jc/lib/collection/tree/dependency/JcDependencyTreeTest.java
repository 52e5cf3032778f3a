/*
 * Checks that a dependency tree hands out items with no open dependencies first, so repeated
 * take-and-remove yields a valid order. A cycle is reported because it leaves no such item.
 */
package jc.lib.collection.tree.dependency;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

class JcDependencyTreeTest {

	@Test
	void resolvesChainInDependencyOrder() {
		final JcDependencyTree<String> t = new JcDependencyTree<>();
		// addDependency(x, y) makes x wait for y, so D, which depends on nothing, comes out first.
		t.addDependency("A", "B");
		t.addDependency("B", "C");
		t.addDependency("C", "D");
		// The direct edge A to D changes nothing, because A already comes last through the chain.
		t.addDependency("A", "D");

		final ArrayList<String> order = new ArrayList<>();
		String item;
		// Each item is removed after it is taken, which frees the items that waited for it; the
		// loop ends when null is returned.
		while ((item = t.getIndependentItem_throwEx()) != null) {
			order.add(item);
			t.removeIndependentItem(item);
		}
		assertEquals("[D, C, B, A]", order.toString());
		assertTrue(t.isEmpty());
	}

	@Test
	void cycleIsReported() {
		final JcDependencyTree<String> t = new JcDependencyTree<>();
		t.addDependency("A", "B");
		t.addDependency("B", "A");
		// A and B wait for each other, so neither is independent.
		assertNull(t.getIndependentItem());
		assertTrue(java.util.Set.of("A", "B").contains(t.getDependentItem()));
		// The throwing variant raises IllegalStateException when items remain but none is free,
		// where the plain one returns null.
		assertThrows(IllegalStateException.class, t::getIndependentItem_throwEx);
	}
}
