/*
 * Stacks a container's components top to bottom. layoutContainer gives the inner area to
 * JcBoxLayout.doTheLayoutCalc to size each item, then places the items one under another, starting
 * at the top inset. The three size queries differ only in which component size they read. They sum
 * those heights, keep the widest width, and pass the result to JcULayout.createInsetDimension.
 */
package jc.lib.gui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

import jc.lib.container.collection.array.JcArrayList;
import jc.lib.lang.JcULambda;

public class JcYLayout extends JcABaseLayout {

	public static void main(String[] args) {
		JcULayoutDev.testLayout(new JcYLayout());
	}

	@Override
	public void layoutContainer(Container pTarget) {
		final Insets ins = pTarget.getInsets();
		final int w = pTarget.getWidth() - ins.left - ins.right;
		final int h = pTarget.getHeight() - ins.top - ins.bottom;

		final JcArrayList<JcLayoutItem> items = JcLayoutItem.createArray(pTarget.getComponents(), true);
		// Height is passed before width. The items are then read back for their width, height and
		// secondary position.
		JcBoxLayout.doTheLayoutCalc(items, h, w);

		int y = ins.top;
		for (final JcLayoutItem i : items) {
			final int x = ins.left + i.getSecPos();
			final Component c = i.getComponent();

			final int cw = i.getWidth();
			final int ch = i.getHeight();

			c.setBounds(x, y, cw, ch);
			// Each component begins directly below the previous one, with no gap between them.
			y += ch;
		}
	}

	@Override
	public Dimension minimumLayoutSize(final Container pTarget) {
		return calculateRequireDimension(pTarget, (final Component pComp) -> pComp.getMinimumSize());
	}

	@Override
	public Dimension preferredLayoutSize(final Container pTarget) {
		return calculateRequireDimension(pTarget, (final Component pComp) -> pComp.getPreferredSize());
	}

	@Override
	public Dimension maximumLayoutSize(final Container pTarget) {
		return calculateRequireDimension(pTarget, (final Component pComp) -> pComp.getMaximumSize());
	}

	/**
	 * The lambda chooses which size is read. For example, components of 100x20 and 60x30 give
	 * w=100 and h=50 before the insets are applied.
	 */
	private static Dimension calculateRequireDimension(final Container pContainer, final JcULambda.JcLambda_TrU<Component, Dimension> pComp2SizeLambda) {
		int w = 0;
		int h = 0;

		for (final Component c : pContainer.getComponents()) {
			final Dimension size = pComp2SizeLambda.run(c);
			w = Math.max(w, size.width);
			h += size.height;
		}
		return JcULayout.createInsetDimension(pContainer, w, h);
	}

}
