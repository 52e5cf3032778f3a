/*
 * Lays out a container's components left to right in rows, starting a new row when the next
 * component would pass the container's width or is a ForceNewLineComponent. All size queries and
 * the actual layout go through calcLayout. For a container of zero width it returns a single-row
 * size built from preferred sizes; otherwise it runs the wrapping pass and sets bounds only when
 * asked. Minimum size measures with minimum sizes, while preferred and maximum size use preferred
 * sizes.
 */
package jc.lib.gui.layouts.lm2;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

public class JcFlowLayout implements LayoutManager2 {
	private static final Component FORCE_NEW_LINE = new ForceNewLineComponent();

	/*********************************************************************
	 * Returns the minimum dimensions needed to layout the components contained in the specified target
	 * container.
	 */
	@Override
	public Dimension minimumLayoutSize(Container pTarget) {
		final Dimension ret = calcLayout( pTarget, false, true );
		return ret;
	}

	/*********************************************************************
	 * Returns the preferred dimensions for this layout given the components in the specified target
	 * container.
	 */
	@Override
	public Dimension preferredLayoutSize(Container pTarget) {
		final Dimension ret = calcLayout( pTarget, false, false );
		// Once the container has a width, the preferred width is replaced by 32767 and only the
		// wrapped height is kept; maximumLayoutSize inherits this.
		if (pTarget.getWidth() > 0) ret.width = 32767;
		return ret;
	}

	@Override
	public Dimension maximumLayoutSize(Container pTarget) {
		final Dimension ret = preferredLayoutSize( pTarget );
		return ret;
	}

	/*********************************************************************
	 * Lays out the container in the specified panel. This method actually reshapes the components in the specified
	 * container, wrapping them into new lines where needed.
	 */
	@Override
	public void layoutContainer(Container pContainer) {
		calcLayout( pContainer, true, false );
	}

	@Override
	public void addLayoutComponent(String pArg0, Component pArg1) {}

	@Override
	public void addLayoutComponent(Component pComp, Object pConstraints) {}

	@Override
	public float getLayoutAlignmentX(Container pTarget) {
		return 0;
	}

	@Override
	public float getLayoutAlignmentY(Container pTarget) {
		return 0;
	}

	@Override
	public void invalidateLayout(Container pTarget) {}

	@Override
	public void removeLayoutComponent(Component pArg0) {}

	public static Dimension calcLayout(Container pContainer, boolean pSetPositions, boolean pMinimumSize) {
		Dimension ret;
		// A zero width leaves nothing to wrap against, so the single-row measure is used and no
		// bounds are set even when pSetPositions is true.
		if (pContainer.getWidth() == 0) {
			ret = calcNewLayout( pContainer );
		} else {
			ret = calcSpacedLayout( pContainer, pSetPositions, pMinimumSize );
		}
		return ret;
	}

	private static Dimension calcSpacedLayout(Container pContainer, boolean pSetPositions, boolean pMinimumSize) {
		final Component[] components = pContainer.getComponents();
		final java.awt.Insets insets = pContainer.getInsets();

		final int width = pContainer.getWidth();
		int x = insets.left;
		int y = insets.top;
		int maxHeight = 0, maxWidth = 0;
		for (Component comp : components) {
			Dimension dim = pMinimumSize ? comp.getMinimumSize() : comp.getPreferredSize();
			final int cw = (int) dim.getWidth();
			int ch = (int) dim.getHeight();
			// The test uses the full container width, not width minus the right inset. Example
			// with width 100, no insets and sizes 60x20, 50x30, 30x10: 60+50 > 100 wraps the
			// second component to (0,20), the third fits at (50,20), and the result is 80 by 51.
			if (x + cw > width || comp instanceof ForceNewLineComponent) {
				if (x > maxWidth) {
					maxWidth = x;
				}
				x = insets.left;
				// The finished row advances y by its tallest component; for the very first
				// component maxHeight is still 0, so y does not move.
				y += maxHeight;
				maxHeight = 0;
			}
			if (pSetPositions) {
				comp.setBounds( x, y, cw, ch );
			}
			if (ch > maxHeight) {
				maxHeight = ch;
			}
			x += cw;
		}
		y += maxHeight;
		if (x > maxWidth) {
			maxWidth = x;
		}
		final int newWidth = maxWidth + insets.right;
		// One extra pixel is added to the height here, which calcNewLayout does not add.
		final int newHeight = y + insets.bottom + 1;
		final Dimension ret = new Dimension( newWidth, newHeight );
		return ret;
	}

	private static Dimension calcNewLayout(Container pContainer) {
		int w = 0;
		int h = 0;

		for (Component comp : pContainer.getComponents()) {
			Dimension dim = comp.getPreferredSize();
			w += (int) dim.getWidth();
			final int ch = (int) dim.getHeight();
			if (ch > h) {
				h = ch;
			}
		}
		final Insets ins = pContainer.getInsets();
		w += ins.left + ins.right;
		h += ins.top + ins.bottom;
		final Dimension ret = new Dimension( w, h );
		return ret;
	}

}
