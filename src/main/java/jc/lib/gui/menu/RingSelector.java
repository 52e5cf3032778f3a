/*
 * Popup menu that logs each painting hook to standard output. Its border, children and component
 * painting do not call the superclass, so instead of the usual background and items they draw a
 * fixed text at (10, 10). main opens a small frame and shows the selector with three items at its
 * top-left corner.
 */
package jc.lib.gui.menu;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JFrame;
import javax.swing.JMenuItem;

public class RingSelector extends JcPopupMenu {
	private static final long serialVersionUID = 6561765093737484278L;

	public RingSelector(final String pString) {
		super(pString);
	}

	@Override
	public void paint(final Graphics pG) {
		System.out.println("RingSelector.paint()");
		super.paint(pG);
	}

	@Override
	public void paintAll(final Graphics pArg0) {
		System.out.println("RingSelector.paintAll()");
		super.paintAll(pArg0);
	}

	@Override
	protected void paintBorder(final Graphics pG) {
		System.out.println("RingSelector.paintBorder()");
		// No super call, so the standard border is not drawn.
		pG.drawString("fuck off b", 10, 10);
	}

	@Override
	protected void paintChildren(final Graphics pG) {
		System.out.println("RingSelector.paintChildren()");
		// Skips super, so the added menu items are not painted and only this text appears.
		pG.drawString("fuck off c", 10, 10);
	}

	@Override
	protected void paintComponent(final Graphics pG) {
		System.out.println("RingSelector.paintComponent()");
		pG.drawString("fuck off", 10, 10);
	}

	@Override
	public void paintImmediately(final int pX, final int pY, final int pW, final int pH) {
		System.out.println("RingSelector.paintImmediately()");
		super.paintImmediately(pX, pY, pW, pH);
	}

	@Override
	public void paintImmediately(final Rectangle pR) {
		System.out.println("RingSelector.paintImmediately()");
		super.paintImmediately(pR);
	}

	@Override
	public void paintComponents(final Graphics pG) {
		System.out.println("RingSelector.paintComponents()");
		super.paintComponents(pG);
	}

	public static void main(final String[] args) {
		final RingSelector r = new RingSelector("casdf");
		final JFrame f = new JFrame();
		f.setSize(100, 100);
		f.setVisible(true);
		f.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

		// Items are added with no action listener.
		r.addMenuItem(new JMenuItem("Peter"), null);
		r.addMenuItem(new JMenuItem("Hans"), null);
		r.addMenuItem(new JMenuItem("Zenzi"), null);

		// Shows at (0, 0) relative to the frame's top-left corner.
		r.show(f, 0, 0);

	}
}
