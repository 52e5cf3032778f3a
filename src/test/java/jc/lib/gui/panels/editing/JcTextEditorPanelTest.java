/*
 * Checks the syntax colouring of JcTextEditorPanel, once on the sample text of its main method and
 * once with the JAVA style on a short snippet. Colours are read from the styled document's
 * character element at the first occurrence of a piece of text.
 */
package jc.lib.gui.panels.editing;

import static jc.test.JcUSwingTest.onEdt;
import static jc.test.JcUSwingTest.start;
import static jc.test.JcUSwingTest.waitForComponent;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;
import javax.swing.text.AttributeSet;
import javax.swing.text.StyleConstants;

import org.junit.jupiter.api.Test;

import jc.lib.gui.panel.editing.styles.ExistingTextStyles;
import jc.test.JcUSwingTest;

class JcTextEditorPanelTest {

	/**
	 * Only the first match of pText counts, so each probe must be text that first occurs where the
	 * colour is expected.
	 */
	private static AttributeSet attributesAt(final JcTextEditorPanel pPanel, final String pText) {
		return onEdt(() -> pPanel.getStyledDocument().getCharacterElement(pPanel.getText().indexOf(pText)).getAttributes());
	}

	@Test
	void mainHighlightsItsVbaSample() throws Exception {
		final AtomicReference<Throwable> error = new AtomicReference<>();
		final Thread t = start(() -> JcTextEditorPanel.main(new String[0]), error);
		final JcTextEditorPanel pan = waitForComponent(JcTextEditorPanel.class);
		// The panel is found before main's thread is joined, and after that main must have
		// finished without error.
		t.join(JcUSwingTest.TIMEOUT_MS);
		assertNull(error.get());
		try {
			final AttributeSet dim = attributesAt(pan, "Dim i As Long");
			assertEquals(new Color(0, 200, 0), StyleConstants.getForeground(dim));
			assertTrue(StyleConstants.isBold(dim));
			assertEquals(Color.CYAN, StyleConstants.getForeground(attributesAt(pan, "Option Explicit")));
			assertEquals(Color.BLACK, StyleConstants.getForeground(attributesAt(pan, "INTEGER_MIN_VALUE")));
		} finally {
			onEdt(() -> SwingUtilities.getWindowAncestor(pan).dispose());
		}
	}

	@Test
	void javaStyleColoursKeywordsAndComments() {
		final JcTextEditorPanel pan = onEdt(() -> {
			final JcTextEditorPanel p = new JcTextEditorPanel();
			p.setTextStyle(ExistingTextStyles.JAVA);
			p.setText("public int count; // publicity\nString s = \"for\";");
			return p;
		});
		assertEquals(new Color(127, 0, 85), StyleConstants.getForeground(attributesAt(pan, "public")));
		assertEquals(Color.BLACK, StyleConstants.getForeground(attributesAt(pan, "count")));
		// A word inside a line comment takes the comment colour, not the keyword colour, even
		// though it starts with public.
		assertEquals(new Color(63, 127, 95), StyleConstants.getForeground(attributesAt(pan, "publicity")));
		// The first for lies inside a string literal and gets a colour different from the keyword
		// colour asserted for public.
		assertEquals(new Color(42, 0, 255), StyleConstants.getForeground(attributesAt(pan, "for")));
	}
}
