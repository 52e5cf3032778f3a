/*
 * Vertical stacking that reuses JcXLayout2.updateLayoutItems with height and width swapped. Each
 * component gets getSec as its width and getPrim as its height. Components are stacked downward,
 * and each is placed horizontally by its alignmentX within the width left over.
 */
package jc.lib.gui.layout;

import java.awt.Container;
import java.awt.Insets;

import jc.lib.container.collection.array.JcArrayList;

public class JcYLayout2 extends JcXLayout2 {

	public static void main(String[] args) {
		JcULayoutDev.testLayout(new JcYLayout2());
	}

	@Override
	public void layoutContainer(Container pTarget) {
		final Insets ins = pTarget.getInsets();
		final int w = pTarget.getWidth() - ins.left - ins.right;
		final int h = pTarget.getHeight() - ins.top - ins.bottom;

		final JcArrayList<JcLayoutItem> items = JcLayoutItem.createArray(pTarget.getComponents(), true);
		JcXLayout2.updateLayoutItems(items, h, w);

		int y = ins.top;

		for (final JcLayoutItem c : items) {
			final int widthLeft = w - c.getSec();
			// The component's alignmentX shares out the width left over. For example, with w=200,
			// a width of 100 and alignment 0.5, cx is 50, which centres the component.
			final int cx = (int) (widthLeft * c.getComponent().getAlignmentX());
			c.getComponent().setBounds(cx + ins.left, y, c.getSec(), c.getPrim());
			y += c.getHeight();
		}
	}
}
