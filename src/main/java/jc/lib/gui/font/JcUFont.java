/*
 * Measures the pixel size of text that may span several lines in a given font. The Graphics
 * overloads use that graphics' current font, and the width and height helpers each return one
 * field of the same measurement.
 */
package jc.lib.gui.font;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

import jc.lib.lang.string.JcUString;

public class JcUFont {
	public static Dimension getTextDimension(final Font pFont, final String pString) {
		// Null or empty text gives 0 by 0 without touching the font.
		if (pString == null || pString.isEmpty())
			return new Dimension(0, 0);

		final String[] lines = JcUString.toLines(pString);
		// The identity transform is used, with no antialiasing and no fractional metrics.
		final FontRenderContext frc = new FontRenderContext(null, false, false);
		double maxW = 0;
		double height = 0;
		for (final String line : lines) {
			final Rectangle2D bounds = pFont.getStringBounds(line, frc);
			maxW = Math.max(maxW, bounds.getWidth());
			height += bounds.getHeight();

		}
		final int w = (int) Math.ceil(maxW);
		return new Dimension(w, (int) height);
	}

	public static Dimension getTextDimension(final Graphics pGraphics, final String pString) {
		return JcUFont.getTextDimension(pGraphics.getFont(), pString);
	}

	public static int getTextWidth(final Font pFont, final String pString) {
		return JcUFont.getTextDimension(pFont, pString).width;
	}

	public static int getTextWidth(final Graphics pGraphics, final String pString) {
		return JcUFont.getTextDimension(pGraphics, pString).width;
	}

	public static int getTextHeight(final Font pFont, final String pString) {
		return JcUFont.getTextDimension(pFont, pString).height;
	}

	public static int getTextHeight(final Graphics pGraphics, final String pString) {
		return JcUFont.getTextDimension(pGraphics, pString).height;
	}
}
