/*
 * Starts the line-comparer program through its main method, puts lines into its text area and onto
 * the clipboard, and clicks "Go!". It then checks that the clipboard holds each clipboard line
 * missing from the area, with "+" and a tab in front. A second check is that a newly started
 * window shows the area text again. The line splitting of JcUString.toLines is checked on its own.
 */
package jc.filecomparer;

import static jc.test.JcUSwingTest.onEdt;
import static jc.test.JcUSwingTest.start;
import static jc.test.JcUSwingTest.waitFor;
import static jc.test.JcUSwingTest.waitForComponent;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

import jc.lib.lang.JcUClipboard;
import jc.lib.lang.string.JcUString;
import jc.test.JcUSwingTest;

class JcFileLineComparerTest {

	private static JcFileLineComparer startFrame() {
		// A null error holder means nothing thrown in main is collected for this test.
		start(() -> JcFileLineComparer.main(new String[0]), null);
		// Only a text area whose window is a JcFileLineComparer is accepted, so text areas of
		// other windows are not picked up.
		final JTextArea area = waitForComponent(JTextArea.class, a -> onEdt(() -> javax.swing.SwingUtilities.getWindowAncestor(a)) instanceof JcFileLineComparer);
		return (JcFileLineComparer) onEdt(() -> javax.swing.SwingUtilities.getWindowAncestor(area));
	}

	private static JTextArea area(final JcFileLineComparer pFrame) {
		return JcUSwingTest.find(pFrame, JTextArea.class, a -> true);
	}

	@Test
	void putsTheNewClipboardLinesIntoTheClipboardAndKeepsItsText() {
		final JcFileLineComparer frame = startFrame();
		assertTrue(onEdt(frame::getTitle).startsWith("JC File Line Comparer"));
		onEdt(() -> area(frame).setText("alpha\n beta \ngamma"));
		// The clipboard text uses \r\n line ends and has a line with leading blanks, while the
		// area has " beta " with blanks on both sides.
		JcUClipboard.setContents("alpha\r\nbeta\r\ndelta\r\n  epsilon");
		JcUSwingTest.click(frame, "Go!");
		// The supplier yields null until the clipboard starts with "+", that is, until the result
		// has replaced the text set above. Per the expected text, " beta " matches "beta", while "
		// epsilon" keeps its leading blanks in the output.
		assertEquals("+\tdelta\n+\t  epsilon\n", waitFor(() -> {
			final String s = JcUClipboard.getContents();
			return s.startsWith("+") ? s : null;
		}, "clipboard result"));
		onEdt(frame::dispose);

		// A second frame is started after the first is disposed, to see that the area text
		// outlived the first frame.
		final JcFileLineComparer again = startFrame();
		assertEquals("alpha\n beta \ngamma", onEdt(() -> area(again).getText()));
		onEdt(again::dispose);
	}

	@Test
	void toLinesSplitsAtEveryLineEnd() {
		// \r\n, \n and \r each end a line.
		assertArrayEquals(new String[] { "a", "b", "c", "d" }, JcUString.toLines("a\r\nb\nc\rd"));
		// A leading line end yields an empty first line, while a trailing one adds no empty last
		// line.
		assertArrayEquals(new String[] { "", "a" }, JcUString.toLines("\na\n"));
	}
}
