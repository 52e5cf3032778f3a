/*
 * Static helpers that set Java2D rendering hints on a graphics context, with each flag choosing
 * between a quality value and a speed or cheaper value. Every Graphics overload casts to
 * Graphics2D and delegates to its Graphics2D twin, which picks one of two hint values and writes
 * it under its own key. setMaxQuality chains all five setters with true, and the hints stay on
 * that context until they are changed.
 */
package jc.lib.gui.graphics;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class JcUGraphics {
	/**
	 * The cast needs a Graphics2D at runtime; any other Graphics subclass throws
	 * ClassCastException here.
	 */
	public static void setAlphaInterpolation(Graphics pGraphics, boolean pActivated) {
		JcUGraphics.setAlphaInterpolation((Graphics2D) pGraphics, pActivated);
	}

	public static void setAlphaInterpolation(Graphics2D pGraphics, boolean pActivated) {
		Object hint = pActivated ? RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY : RenderingHints.VALUE_ALPHA_INTERPOLATION_SPEED;
		pGraphics.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION, hint);
	}

	public static void setAntiAliasing(Graphics pGraphics, boolean pActivated) {
		JcUGraphics.setAntiAliasing((Graphics2D) pGraphics, pActivated);
	}

	public static void setAntiAliasing(Graphics2D pGraphics, boolean pActivated) {
		Object hint = pActivated ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF;
		pGraphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, hint);
	}

	public static void setColorRendering(Graphics pGraphics, boolean pActivated) {
		JcUGraphics.setColorRendering((Graphics2D) pGraphics, pActivated);
	}

	public static void setColorRendering(Graphics2D pGraphics, boolean pActivated) {
		Object hint = pActivated ? RenderingHints.VALUE_COLOR_RENDER_QUALITY : RenderingHints.VALUE_COLOR_RENDER_SPEED;
		pGraphics.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING, hint);
	}

	public static void setInterpolation(Graphics pGraphics, boolean pActivated) {
		JcUGraphics.setInterpolation((Graphics2D) pGraphics, pActivated);
	}

	/**
	 * Unlike the other setters, false does not pick a speed value: it still gives bilinear
	 * filtering, while true moves up to bicubic.
	 */
	public static void setInterpolation(Graphics2D pGraphics, boolean pActivated) {
		Object hint = pActivated ? RenderingHints.VALUE_INTERPOLATION_BICUBIC : RenderingHints.VALUE_INTERPOLATION_BILINEAR;
		pGraphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, hint);
	}

	public static void setRendering(Graphics pGraphics, boolean pActivated) {
		JcUGraphics.setRendering((Graphics2D) pGraphics, pActivated);
	}

	public static void setRendering(Graphics2D pGraphics, boolean pActivated) {
		Object hint = pActivated ? RenderingHints.VALUE_RENDER_QUALITY : RenderingHints.VALUE_RENDER_SPEED;
		pGraphics.setRenderingHint(RenderingHints.KEY_RENDERING, hint);
	}

	/**
	 * Each call writes a different hint key, so the order of the five calls has no effect on the
	 * result.
	 */
	public static void setMaxQuality(Graphics pG) {
		JcUGraphics.setAlphaInterpolation(pG, true);
		JcUGraphics.setAntiAliasing(pG, true);
		JcUGraphics.setColorRendering(pG, true);
		JcUGraphics.setInterpolation(pG, true);
		JcUGraphics.setRendering(pG, true);
	}
}
