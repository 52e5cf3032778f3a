/*
 * Reads and writes plain text on the system clipboard through AWT's default toolkit.
 */
package jc.lib.lang;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

/**
 * Text access to the system clipboard.
 */
public class JcUClipboard {

	private JcUClipboard() {}

	/** @return the clipboard's text, or null if it holds no text */
	public static String getContents() {
		final Clipboard cb = Toolkit.getDefaultToolkit().getSystemClipboard();
		try {
			// Checking first makes non-text content return null instead of throwing; if the
			// content changes before getData, the catch below also yields null.
			if (!cb.isDataFlavorAvailable(DataFlavor.stringFlavor)) return null;
			return (String) cb.getData(DataFlavor.stringFlavor);
		} catch (final UnsupportedFlavorException | IOException e) {
			return null;
		}
	}

	public static void setContents(final String pText) {
		final StringSelection sel = new StringSelection(pText);
		// The selection acts as its own clipboard owner, so the notice of lost ownership goes to
		// it.
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(sel, sel);
	}
}
