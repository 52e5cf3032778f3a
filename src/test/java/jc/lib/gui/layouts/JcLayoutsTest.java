/*
 * Checks where several custom layout managers place fixed-size buttons, reading the bounds on the
 * event thread once the container is shown and validated. button pins preferred, minimum and
 * maximum size to one value, so a layout cannot stretch it. show puts a container into a frame of
 * the given size, and disposeAll closes every window after each test. The JcXLayout test runs that
 * class's own main and inspects the frame it opens, and the list layout test calls getLayoutSize
 * directly without any window.
 */
package jc.lib.gui.layouts;

import static jc.test.JcUSwingTest.onEdt;
import static jc.test.JcUSwingTest.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import jc.lib.gui.layout.JcListLayout;
import jc.lib.gui.layout.JcXLayout;
import jc.lib.gui.layouts.lm2.ForceNewLineComponent;
import jc.lib.gui.layouts.lm2.JcFlowLayout;
import jc.lib.gui.layouts.table.JcTableLayout;
import jc.test.JcUSwingTest;

class JcLayoutsTest {

	@AfterEach
	void disposeAll() {
		onEdt(() -> {
			for (final Window w : Window.getWindows()) w.dispose();
		});
	}

	private static JButton button(final String pText, final int pW, final int pH) {
		final JButton ret = new JButton(pText);
		ret.setPreferredSize(new Dimension(pW, pH));
		ret.setMinimumSize(new Dimension(pW, pH));
		ret.setMaximumSize(new Dimension(pW, pH));
		return ret;
	}

	private static void show(final Container pContent, final int pW, final int pH) {
		onEdt(() -> {
			final JFrame f = new JFrame("layout");
			f.setContentPane(pContent);
			f.setBounds(10, 10, pW, pH);
			f.setVisible(true);
			f.validate();
		});
	}

	/**
	 * Bounds are read on the event thread so they match the finished layout.
	 */
	private static Rectangle at(final JButton pButton) {
		return onEdt(() -> pButton.getBounds());
	}

	@Test
	void xLayoutMainPlacesButtonsSideBySideAtTheirVerticalAlignment() throws Exception {
		final AtomicReference<Throwable> error = new AtomicReference<>();
		// main may return before its frame shows, so the frame is then polled by its title.
		JcUSwingTest.start(() -> JcXLayout.main(new String[0]), error).join(JcUSwingTest.TIMEOUT_MS);
		assertNull(error.get());
		final JFrame multi = (JFrame) waitFor(() -> {
			for (final Frame f : Frame.getFrames()) if ("Multi".equals(f.getTitle()) && f.isShowing()) return f;
			return null;
		}, "frame Multi");
		onEdt(() -> multi.getContentPane().validate());
		final Container pane = multi.getContentPane();
		final int h = onEdt(() -> pane.getHeight());
		final JButton a = JcUSwingTest.find(pane, JButton.class, b -> "a".equals(b.getText()));
		final JButton b = JcUSwingTest.find(pane, JButton.class, x -> "bdasdasdsa".equals(x.getText()));
		final JButton c = JcUSwingTest.find(pane, JButton.class, x -> "c".equals(x.getText()));
		final Rectangle ra = at(a), rb = at(b), rc = at(c);
		// Button a sits at 30 percent of the free height: with a pane 300 high and a button 20
		// high, y = (int) (280 * 0.3f) = 84. Button b sits flush with the bottom, and c sits at 80
		// percent.
		assertEquals((int) ((h - ra.height) * 0.3f), ra.y);
		assertEquals(h, rb.y + rb.height);
		assertEquals((int) ((h - rc.height) * 0.8f), rc.y);
		// The three buttons follow one another from left to right without overlapping.
		assertTrue(ra.x + ra.width <= rb.x && rb.x + rb.width <= rc.x, ra + " " + rb + " " + rc);
	}

	@Test
	void flowLayoutBreaksLineAtForceNewLineAndWhereTheLineIsFull() {
		final JPanel p = new JPanel(new JcFlowLayout());
		// The sizes are chosen so that a and b share a line with a taller b, and c plus d take 300
		// while adding e would need 450.
		final JButton a = button("a", 60, 20), b = button("b", 60, 30), c = button("c", 150, 20), d = button("d", 150, 25), e = button("e", 150, 20);
		onEdt(() -> {
			p.add(a);
			p.add(b);
			p.add(new ForceNewLineComponent());
			p.add(c);
			p.add(d);
			p.add(e);
		});
		show(p, 320, 200);
		final Rectangle ra = at(a), rb = at(b), rc = at(c), rd = at(d), re = at(e);
		assertEquals(ra.y, rb.y);
		// b follows a with no horizontal gap.
		assertEquals(ra.x + 60, rb.x);
		// forced break
		assertEquals(ra.x, rc.x);
		// The new line starts 30 below a, the height of the taller b, so line height is that of
		// the tallest item and there is no vertical gap.
		assertEquals(ra.y + 30, rc.y);
		// c and d fill the 320 wide line, e goes below the taller d
		assertEquals(rc.y, rd.y);
		assertEquals(ra.x, re.x);
		// e starts one full line lower, 25 below c, which is the height of the taller d.
		assertEquals(rc.y + 25, re.y);
	}

	@Test
	void tableLayoutLikeTopLinesCellsUpInRowsAndColumns() {
		// Two columns and two rows of equal weight; the buttons fill the cells in the order they
		// are added, 1 and 2 on top and 3 and 4 below.
		final JcTableLayout t = new JcTableLayout(JcTableLayout.EspreadMode.LIKE_TOP, new float[] { 0.5f, 0.5f }, new float[] { 0.5f, 0.5f });
		final JButton b1 = button("1", 40, 20), b2 = button("2", 70, 30), b3 = button("3", 50, 25), b4 = button("4", 60, 35);
		onEdt(() -> {
			t.add(b1);
			t.add(b2);
			t.add(b3);
			t.add(b4);
		});
		show(t, 400, 300);
		// Layout may finish after the frame is shown, so the test waits until b4 has a width
		// before reading any bounds.
		waitFor(() -> b4.getWidth() > 0, "table laid out");
		final Rectangle r1 = at(b1), r2 = at(b2), r3 = at(b3), r4 = at(b4);
		// columns follow one another, rows follow one another
		assertEquals(r1.x + r1.width, r2.x);
		assertEquals(r1.y + r1.height, r3.y);
		// the other cells take the top row's columns and the left column's rows
		assertEquals(new Rectangle(r2.x, r3.y, r2.width, r3.height), r4);
		assertEquals(r1.x, r3.x);
		// The bottom-left cell takes the width of the top-left cell, not the width of its own
		// button.
		assertEquals(r1.width, r3.width);
	}

	@Test
	void listLayoutNarrowerThanItsWidestItemStillFindsAHeight() {
		final JcListLayout layout = new JcListLayout(JcListLayout.GrowStrategy.FIXED_WIDTH_GROW_HEIGHT);
		final JPanel p = new JPanel(layout);
		p.add(button("wide", 200, 20));
		p.add(button("b", 50, 20));
		// The size is set directly, since no window is shown for this test.
		p.setSize(100, 100);
		// no height brings the 200 wide item into 100: the search walks to the start of its range and keeps its best height
		final Dimension d = assertTimeoutPreemptively(Duration.ofSeconds(20), () -> layout.getLayoutSize(p, c -> c.getPreferredSize()));
		// 250 is the sum of both preferred widths, 200 + 50, and 20 is the height of one row.
		assertEquals(new Dimension(250, 20), d);
	}
}
