/*
 * Checks three-valued logic with DEFAULT as unknown: FALSE decides an and, TRUE decides an or, and
 * not leaves DEFAULT as it is. Conversions from numbers are checked too.
 */
package jc.lib.lang;

import static jc.lib.lang.JcETriState.DEFAULT;
import static jc.lib.lang.JcETriState.FALSE;
import static jc.lib.lang.JcETriState.TRUE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class JcETriStateTest {

	@Test
	void kleeneAndOrNot() {
		assertEquals(TRUE, TRUE.and(TRUE));
		assertEquals(DEFAULT, TRUE.and(DEFAULT));
		assertEquals(FALSE, DEFAULT.and(FALSE));
		assertEquals(TRUE, DEFAULT.or(TRUE));
		assertEquals(DEFAULT, FALSE.or(DEFAULT));
		assertEquals(FALSE, FALSE.or(FALSE));
		assertEquals(DEFAULT, DEFAULT.not());
		// operation folds left: TRUE and DEFAULT gives DEFAULT, then with FALSE gives FALSE. With
		// no operands the result is DEFAULT.
		assertEquals(FALSE, JcETriState.operation((p, q) -> p.and(q), TRUE, DEFAULT, FALSE));
		assertEquals(DEFAULT, JcETriState.operation((p, q) -> p.and(q)));
	}

	@Test
	void conversionsFromValues() {
		// Integers map by sign, so positive, zero and negative give TRUE, DEFAULT and FALSE.
		assertEquals(TRUE, JcETriState.of(1));
		assertEquals(DEFAULT, JcETriState.of(0L));
		assertEquals(FALSE, JcETriState.of(-1));
		// For floating values, just under 1 counts as TRUE, NaN as DEFAULT and 0.5 as FALSE.
		assertEquals(TRUE, JcETriState.of(1.0 - 1e-12));
		assertEquals(DEFAULT, JcETriState.of(Double.NaN));
		assertEquals(FALSE, JcETriState.of(0.5f));
		assertEquals(FALSE, TRUE.min(FALSE));
		assertTrue(JcETriState.apply(null, FALSE, TRUE));
		assertFalse(JcETriState.apply(DEFAULT, FALSE));
	}
}
