/*
 * Checks that the JcVariable* wrappers parse good text into values and flag bad text. Bad text
 * leaves the value null and keeps the parse exception. It also checks the static parsers
 * JcUBool.parse and JcUShort.parseR, and the threshold equality of JcUDouble and JcUFloat.
 */
package jc.lib.lang.variable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jc.lib.lang.variable.resolver.variables.JcVariableBool;
import jc.lib.lang.variable.resolver.variables.JcVariableByte;
import jc.lib.lang.variable.resolver.variables.JcVariableDouble;
import jc.lib.lang.variable.resolver.variables.JcVariableInt;
import jc.lib.lang.variable.resolver.variables.JcVariableLong;

class JcUNumberParseTest {

	@Test
	void variablesParseGoodText() {
		// The padding around " -42 " does not count against the text; the value is still -42.
		assertEquals(Integer.valueOf(-42), new JcVariableInt(" -42 ").getValue());
		assertEquals(Long.valueOf(9_000_000_000L), new JcVariableLong("9000000000").getValue());
		assertEquals(Double.valueOf(2.5), new JcVariableDouble("2.5").getValue());
		// Boolean words are accepted in mixed case, as "Yes" and "off" show.
		assertEquals(Boolean.TRUE, new JcVariableBool("Yes").getValue());
		assertEquals(Boolean.FALSE, new JcVariableBool("off").getValue());
		assertTrue(new JcVariableInt("7").isOK());
	}

	@Test
	void variablesFlagBadText() {
		// "4x" starts like a number, but the trailing letter makes it a format error.
		final JcVariableInt badInt = new JcVariableInt("4x");
		assertTrue(badInt.isWrongFormat());
		assertNull(badInt.getValue());
		assertTrue(badInt.getParseException() instanceof NumberFormatException);
		// 300 is above the byte maximum of 127, so the text is judged wrong even though it is a
		// valid integer.
		assertTrue(new JcVariableByte("300").isWrongFormat(), "out of byte range");
		assertTrue(new JcVariableBool("maybe").isWrongFormat());
		// Empty text is not reported as a wrong format.
		assertFalse(new JcVariableInt("").isWrongFormat(), "blank text is no value, not a wrong one");
	}

	@Test
	void boolParseAndFloatThresholds() {
		assertTrue(JcUBool.parse("TRUE"));
		assertFalse(JcUBool.parse("0"));
		// A null argument is rejected with IllegalArgumentException rather than read as false.
		assertThrows(IllegalArgumentException.class, () -> JcUBool.parse(null));
		// 70000 exceeds the short maximum of 32767, and parseR reports this by throwing.
		assertThrows(NumberFormatException.class, () -> JcUShort.parseR("70000"));
		// In doubles, 0.1 + 0.2 is 0.30000000000000004; that is within the threshold, while a
		// difference of 0.0001 on the next line is not.
		assertTrue(JcUDouble.equalsThr(0.1 + 0.2, 0.3));
		assertFalse(JcUDouble.equalsThr(0.3001, 0.3));
		assertTrue(JcUFloat.equalsThr(0.1f + 0.2f, 0.3f));
	}
}
