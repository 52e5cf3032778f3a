/*
 * Opens four Swing frames side by side and fills each with test buttons, so a layout manager's
 * behaviour can be judged by eye. Every frame is given the same LayoutManager instance. One frame
 * gets a single oversized button, one gets a row of aligned buttons separated by spacer boxes, and
 * the last two get both groups in opposite orders.
 */
package jc.lib.gui.layout;

import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

import jc.lib.gui.JcUComponent;

public class JcULayoutDev {

	public static void testLayout(final LayoutManager pLayout) {
		//on one comp test
		{
			final JFrame f = createFrame("Single", 500, pLayout);
			testSingle(f);
		}
		//on multiple comps test
		{
			final JFrame f = createFrame("Multi", 800, pLayout);
			testMultiple(f);
		}
		//on mixed comps test
		{
			final JFrame f = createFrame("Single + Mulit", 1100, pLayout);
			testSingle(f);
			testMultiple(f);
		}
		//on mixed comps test (2nd)
		{
			final JFrame f = createFrame("Mulit + Single", 1400, pLayout);
			testMultiple(f);
			testSingle(f);
		}
	}

	private static JFrame createFrame(final String pTitle, final int pX, final LayoutManager pLayout) {
		final JFrame f = new JFrame(pTitle);
		f.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		f.setVisible(true);
		// The x offsets 500, 800, 1100 and 1400, with a width of 300, place the four frames next
		// to each other without overlap.
		f.setBounds(pX, 100, 300, 300);
		f.setLayout(pLayout);
		return f;
	}

	private static void testSingle(final JFrame f) {
		final JButton btn = new JButton("lol!");
		// The preferred height of 300 is larger than the maximum height of 200, so the frame shows
		// how the layout resolves these conflicting hints.
		btn.setPreferredSize(new Dimension(200, 300));
		btn.setMaximumSize(new Dimension(200, 200));
		f.add(btn);
		JcUComponent.printSizes(btn, 1);
	}

	private static void testMultiple(final JFrame f) {
		final JButton a = new JButton("a");
		// The alignments 0.3, 1 and 0.8 differ, so each button should land at a different vertical
		// position.
		a.setAlignmentY(0.3f);
		f.add(a);
		f.add(Box.createRigidArea(new Dimension(10, 10)));
		final JButton b = new JButton("bdasdasdsa");
		b.setAlignmentY(1f);
		f.add(b);
		f.add(Box.createGlue());
		final JButton c = new JButton("c");
		c.setAlignmentY(0.8f);
		f.add(c);
		f.add(Box.createGlue());
	}
}
