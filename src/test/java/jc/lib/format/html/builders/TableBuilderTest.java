/*
 * Captures what TableBuilder.main prints and removes the blanks around line ends. It then checks
 * the rows before and after spanning, where neighbouring cells with equal text merge into one cell
 * with colspan.
 */
package jc.lib.format.html.builders;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import jc.lib.io.JcUTestOutput;

class TableBuilderTest {

	@Test
	void mainPrintsRowsAndSpansEqualNeighbours() throws Exception {
		final String out = JcUTestOutput.capture(() -> TableBuilder.main(new String[0])).replaceAll("\\s*\n\\s*", "");
		assertEquals("BEFORE:"
				+ "<tr><td>1</td><td>2</td><td>3</td><td>4</td></tr><tr><td>1</td><td>1</td><td>3</td><td>3</td></tr><tr><td>X</td><td>Y</td></tr>"
				+ "SPANNED:"
				+ "<tr><td>1</td><td>2</td><td>3</td><td>4</td></tr><tr><td colspan='2'>1</td><td colspan='2'>3</td></tr><tr><td>X</td><td>Y</td></tr>", out);
	}
}
