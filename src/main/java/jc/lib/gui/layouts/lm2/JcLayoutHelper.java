/*
 * Static helpers for layout managers that convert between a container's outer size and the area
 * inside its insets, and that install a layout chosen by a JcELayout value.
 */
package jc.lib.gui.layouts.lm2;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

import jc.lib.gui.layout.JcELayout;

public class JcLayoutHelper {

	/**
	 * Adds left and right insets to the width and top and bottom insets to the height; for
	 * example, 100x50 with insets of 5 on every side gives 110x60, and null insets leave the sizes
	 * unchanged.
	 */
	public static Dimension addContainerInsets(final Container pContainer, final int pAccWidth, final int pAccHeight) {
		int w = pAccWidth;
		int h = pAccHeight;
		final Insets ins = pContainer.getInsets();
		if (ins != null) {
			w += ins.left + ins.right;
			h += ins.top + ins.bottom;
		}
		return new Dimension( w, h );
	}

	public static int getContainerInnerHeight(final Container pContainer) {
		final Insets ins = pContainer.getInsets();
		if (ins != null) {
			// The result goes negative when the container is smaller than its vertical insets, and
			// the same holds for the width helper.
			return pContainer.getHeight() - ins.top - ins.bottom;
		}
		return pContainer.getHeight();
	}

	public static int getContainerInnerWidth(final Container pContainer) {
		final Insets ins = pContainer.getInsets();
		if (ins != null) {
			return pContainer.getWidth() - ins.left - ins.right;
		}
		return pContainer.getWidth();
	}

	public static void setLayout(final Container pContainer, final JcELayout pLayout) {
		final LayoutManager2 l = JcELayout.getLayout( pLayout, pContainer );
		pContainer.setLayout( l );
	}

}
