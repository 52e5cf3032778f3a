/*
 * Runs JcFunctionsDialog.main in its own thread and drives its real Swing window. Selecting the
 * PLUS operator must show its description, and pressing "Copy to Clipboard" must put "a + b" on
 * the system clipboard. The dialog is then closed through its own button.
 */
package jc.lib.math.evaluation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JList;
import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

import jc.lib.lang.JcUClipboard;
import jc.test.JcUSwingTest;

class JcFunctionsDialogTest {

	@Test
	void copyButtonPutsSelectedOperatorInClipboard() {
		// Holds any throwable from the thread that runs main; it is checked only at the end.
		final AtomicReference<Throwable> error = new AtomicReference<>();
		JcUSwingTest.start(() -> JcFunctionsDialog.main(new String[0]), error);
		@SuppressWarnings("unchecked")
		final JList<JcFunctionOperator> ops = JcUSwingTest.waitForComponent(JList.class, l -> l.getModel().getSize() > 0 && l.getModel().getElementAt(0) instanceof JcFunctionOperator);
		final JTextArea description = JcUSwingTest.waitForComponent(JTextArea.class);
		try {
			// Selection and the text read both run on the event dispatch thread, where the dialog
			// updates its description.
			JcUSwingTest.onEdt(() -> ops.setSelectedValue(JcFunctionOperator.PLUS, true));
			assertTrue(JcUSwingTest.onEdt(() -> description.getText()).startsWith("addition operator"));
			// The clipboard is emptied first, so the next assertion cannot pass on content left by
			// earlier work.
			JcUClipboard.setContents("");
			JcUSwingTest.click(ops, "Copy to Clipboard");
			assertEquals("a + b", JcUClipboard.getContents());
		} finally {
			// Closing happens even when an assertion fails, and waiting for no showing window
			// keeps the dialog from lingering into later tests.
			JcUSwingTest.click(ops, "Close");
			JcUSwingTest.waitForNoWindow();
		}
		assertNull(error.get());
	}
}
