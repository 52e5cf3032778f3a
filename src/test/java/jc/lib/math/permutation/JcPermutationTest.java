/*
 * Fills row 0 with three items and row 2 with two items. It then checks that the permutation
 * counts and iterates 3 · 2 = 6 combinations, each visited exactly once.
 */
package jc.lib.math.permutation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashSet;

import org.junit.jupiter.api.Test;

import jc.lib.collection.array.JcAutoArray;

class JcPermutationTest {

	@Test
	void countsAndVisitsEveryCombination() {
		final JcPermutation<String> p = new JcPermutation<>();
		p.addItemToRow("a");
		p.addItemToRow("b");
		p.addItemToRow("c");
		p.incrementRowIndex(2); // row 1 stays empty and is skipped
		p.addItemToRow("1");
		p.addItemToRow("2");
		assertEquals(6, p.getAmountOfPermutations());

		final HashSet<String> seen = new HashSet<>();
		int count = 0;
		for (final JcAutoArray<String> perm : p) {
			// Each combination is keyed by the items at indexes 0 and 2, for example "a1".
			seen.add(perm.get(0) + perm.get(2));
			count++;
		}
		assertEquals(6, count);
		// Six visits and six distinct keys together show that no combination repeats and none is
		// missing.
		assertEquals(6, seen.size());
	}
}
