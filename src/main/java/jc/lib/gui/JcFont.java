/*
 * Derives a font with an optional new size and a bold/italic style from a font or a component's
 * font, and can set it back on the component.
 */
package jc.lib.gui;

import java.awt.Component;
import java.awt.Font;

public class JcFont {
	public static Font deriveFont(final Font pFont, final int pSize, final boolean pBold, final boolean pItalic) {
		Font ret = pFont;
		// Zero keeps the source font's size.
		if (pSize != 0) {
			ret = pFont.deriveFont((float) pSize);
		}
		final int style = (pBold ? Font.BOLD : 0) | (pItalic ? Font.ITALIC : 0);
		// Replaces the whole style, so passing false for both turns a bold font plain.
		ret = ret.deriveFont(style);
		return ret;
	}

	public static Font deriveFont(final Component pComponent, final int pSize, final boolean pBold, final boolean pItalic) {
		return deriveFont(pComponent.getFont(), pSize, pBold, pItalic);
	}

	public static void changeFont(final Component pComponent, final int pSize, final boolean pBold, final boolean pItalic) {
		pComponent.setFont(deriveFont(pComponent, pSize, pBold, pItalic));
	}
}
