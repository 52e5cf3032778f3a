/*
 * Lays out components in one horizontal row. Each item first gets its minimum width. The remaining
 * width is shared in proportion to each item's surplus of preferred over minimum width, capped by
 * that surplus. Height is the preferred height, clipped to the container. Each component is then
 * placed vertically by its alignmentY within the unused height. main runs the side-by-side frame
 * test with this layout.
 */
package jc.lib.gui.layout;

import java.awt.Container;
import java.awt.Insets;

import jc.lib.container.collection.array.JcArrayList;
import jc.lib.math.JcUMath;

public class JcXLayout2 extends JcXLayout {

	public static void main(final String[] args) {
		JcULayoutDev.testLayout(new JcXLayout2());
	}

	@Override
	public void layoutContainer(final Container pTarget) {
		final Insets ins = pTarget.getInsets();
		final int w = pTarget.getWidth() - ins.left - ins.right;
		final int h = pTarget.getHeight() - ins.top - ins.bottom;
		final JcArrayList<JcLayoutItem> items = JcLayoutItem.createArray(pTarget.getComponents(), false);
		updateLayoutItems(items, w, h);
		int x = ins.left;
		for (final JcLayoutItem c : items) {
			// For example, h=300 and a height of 100 leave 200 free, and an alignmentY of 0.3 puts
			// the top at 60.
			final int heightLeft = h - c.getSec();
			final int cy = (int) (heightLeft * c.getComponent().getAlignmentY());
			c.getComponent().setBounds(x, cy + ins.top, c.getPrim(), c.getSec());
			x += c.getWidth();
		}
	}

	static void updateLayoutItems(final JcArrayList<JcLayoutItem> pItems, final int pPrimaryDim, final int pSecondaryDim) {

		{ // primary axis: minimum sizes first, then the remaining space shared in proportion to the preferred surplus
			// The sums are kept as long so that adding many large sizes cannot overflow int.
			long widthNeeded = 0;
			for (final JcLayoutItem c : pItems) {
				widthNeeded += c.getMinPrim();
			}

			long additionalWidthPreferred = 0;
			for (final JcLayoutItem c : pItems) {
				final int maxAllocWidth = c.getOverPrefPrim();
				additionalWidthPreferred += maxAllocWidth;
			}

			// If the minimum widths already exceed the space, nothing is left to share and every
			// item keeps its minimum width.
			final long totalWidthLeft = Math.max(0, pPrimaryDim - widthNeeded);
			long widthLeft = totalWidthLeft;
			for (final JcLayoutItem c : pItems) {
				final int maxAllocWidth = c.getOverPrefPrim();

				// For example, 100 spare pixels with surpluses of 30 and 90 (120 in total) give 25
				// and 75. Integer truncation can leave a few pixels unused, and a zero total
				// surplus skips the division.
				final int additionalWidth = additionalWidthPreferred <= 0 ? 0 : (int) (totalWidthLeft * maxAllocWidth / additionalWidthPreferred);
				// Capping by widthLeft keeps the shared amounts from exceeding the spare space.
				final long correctedAdditionalWidth = JcUMath.minLong(maxAllocWidth, additionalWidth, widthLeft);
				widthLeft -= correctedAdditionalWidth;
				c.setPrim((int) (c.getMinPrim() + correctedAdditionalWidth));
			}
		}

		{
			for (final JcLayoutItem c : pItems) {
				// Height is the preferred height (minimum plus surplus), clipped to the available
				// height.
				final int height = Math.min(pSecondaryDim, c.getMinSec() + c.getOverPrefSec());
				c.setSec(height);
			}
		}

	}

}
