/*
 * Static color helpers for java.awt.Color. They pick from a fixed palette, convert to and from
 * "r;g;b" text, shift a color brighter or darker with clamping, and look up Color constants by
 * field name through reflection.
 */
package jc.lib.gui.colors;

import java.awt.Color;
import java.lang.reflect.Field;

public class JcUColor {

	public static final int DEFAULT_ALPHA = 255;

	public static final Color TRANSPARENT = new Color(0, 0, 0, 0);

	public static final Color[] COLORS = new Color[] { Color.RED, Color.BLUE, Color.CYAN, Color.GRAY, Color.GREEN, Color.MAGENTA, Color.ORANGE, Color.PINK, Color.YELLOW, Color.DARK_GRAY, Color.BLACK, Color.LIGHT_GRAY };

	public static Color getRandomColor() {
		// Math.random() is in [0,1), so the index always falls in 0..11.
		return COLORS[(int) (Math.random()*COLORS.length)];
	}
	public static Color getColor(final int pI) {
		// pI is meant to be non-negative here; 13 wraps to index 1, which is BLUE.
		return COLORS[pI%COLORS.length];
	}

	public static Color fromRgbString(final String pText, final Color pDefault) {
		try {
			return fromRgbString(pText);
		} catch (final Exception e) {
			return pDefault;
		}
	}
	public static Color fromRgbString(final String pText) throws ArrayIndexOutOfBoundsException, NumberFormatException, IllegalArgumentException {
		// Parts after the third are ignored; "10;20;30" gives Color(10,20,30) with full alpha.
		final String[] sa = pText.split(";");
		final int r = Integer.parseInt(sa[0]);
		final int g = Integer.parseInt(sa[1]);
		final int b = Integer.parseInt(sa[2]);
		return new Color(r, g, b);
	}
	public static String toRgbString(final Color pColor) {
		// Alpha is dropped, so the text round-trips through fromRgbString only for opaque colors.
		return pColor.getRed() + ";" + pColor.getGreen() + ";" + pColor.getBlue();
	}

	public static Color brighter(final Color pColor, final int pDifference) {
		return brighterDarker(pColor, pDifference);
	}
	public static Color darker(final Color pColor, final int pDifference) {
		return brighterDarker(pColor, -pDifference);
	}

	/**
	 * Alpha stays as it is, and r, g and b all move by the same amount before clamping:
	 * (250,100,5) brightened by 10 gives (255,110,15). The before and after values are also
	 * printed to standard output.
	 */
	private static Color brighterDarker(final Color pColor, final int pDifference) {
		final int a = pColor.getAlpha();
		int r = pColor.getRed();
		int g = pColor.getGreen();
		int b = pColor.getBlue();
		System.out.print(r + "\t" + g + "\t" + b + "\t=>\t");

		r = normalizeColorValue(r + pDifference);
		g = normalizeColorValue(g + pDifference);
		b = normalizeColorValue(b + pDifference);
		System.out.println(r + "\t" + g + "\t" + b);
		
		return new Color(r, g, b, a);
	}

	/**
	 * Clamps to 0..255, the range the Color constructor accepts.
	 */
	private static int normalizeColorValue(final int pColorValue) {
		int ret = pColorValue;
		if (255 < ret)
			ret = 255;
		if (ret < 0)
			ret = 0;
		return ret;
	}

	/**
	 * @param pColorName
	 * @returns null if there is no such color
	 */
	public static Color of(final String pColorName) {
		try {
			// getField finds only public fields, so "RED" or "red" works. A name that matches no
			// field, or a field that is not a Color, ends in the catch and returns null.
			final Field field = Class.forName("java.awt.Color").getField(pColorName);
			final Color color = (Color) field.get(null);
			return color;
		} catch (final Exception e) {
			return null;
		}
	}

}
