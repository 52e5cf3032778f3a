/*
 * Amounts in cents print with a comma and two digits, with the minus in front, and read back to
 * the same cents.
 */
package jc.lib.gui.controls.valuable.impl.money;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class EuroTest {

	@Test
	void negativeAmountsPrintWithLeadingMinusAndReadBack() {
		assertEquals("-0,05", new Euro(-5).toString());
		assertEquals("-12,34", new Euro(-1234).toString());
		assertEquals(-50, new Euro(new Euro(-50).toString()).getCents());
	}
}
