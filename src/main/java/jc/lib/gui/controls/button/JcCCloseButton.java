/*
 * Draws a small white box with a black border and an X, and keeps it at the top-right corner of
 * its parent. Clicking it fires EVENT_gBtnClose_Clicked with the button itself as the argument.
 * When an ancestor is added, one shared ComponentAdapter is attached to that ancestor so that
 * resizes, moves and shows reposition the button. Removing the ancestor detaches that adapter
 * again. The component and ancestor listeners also print trace lines to standard output.
 */
package jc.lib.gui.controls.button;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import jc.lib.gui.graphics.JcUGraphics;
import jc.lib.gui.panel.JcCPanel;
import jc.lib.lang.JcULambda;
import jc.lib.lang.thread.event.JcEvent;

public class JcCCloseButton extends JcCPanel {

	private static final long serialVersionUID = -5958297174788097255L;
	public final JcEvent<JcCCloseButton> EVENT_gBtnClose_Clicked = new JcEvent<>();
	
	public JcCCloseButton() {
		// The starting size is 10 by 10 pixels; setLocationToTopRight uses getWidth to offset the
		// button from the parent's right edge.
		setSize(10, 10);
		this.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent pE) {
				JcCCloseButton.this.EVENT_gBtnClose_Clicked.triggerInOwnThread(JcCCloseButton.this);
			}
		});

		// The adapter is created once and reused, so ancestorRemoved removes the same instance
		// that ancestorAdded registered.
		final ComponentAdapter ca = new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent e) {
				System.out.println("JcGCloseButton.JcGCloseButton().new ComponentAdapter() {...}.componentResized(" + e + ")");
				setLocationToTopRight(e.getComponent());
			}

			@Override
			public void componentShown(ComponentEvent e) {
				System.out.println("JcGCloseButton.JcGCloseButton().new ComponentAdapter() {...}.componentShown(" + e + ")");
				setLocationToTopRight(e.getComponent());
			}

			@Override
			public void componentMoved(ComponentEvent e) {
				System.out.println("JcGCloseButton.JcGCloseButton().new ComponentAdapter() {...}.componentMoved(" + e + ")");
				setLocationToTopRight(e.getComponent());
			};
		};
		addAncestorListener(new AncestorListener() {
			@Override
			public void ancestorAdded(AncestorEvent e) {
				System.out.println("JcGCloseButton.JcGCloseButton().new AncestorListener() {...}.ancestorAdded(" + e + ")");
				e.getAncestor().addComponentListener(ca);
				// The button is placed right away because the new ancestor may already have its
				// size before any resize event arrives.
				setLocationToTopRight(e.getAncestor());
			}
			@Override
			public void ancestorRemoved(AncestorEvent e) {
				System.out.println("JcGCloseButton.JcGCloseButton().new AncestorListener() {...}.ancestorRemoved(" + e + ")");
				e.getAncestor().removeComponentListener(ca);
			}
			@Override
			public void ancestorMoved(AncestorEvent e) {
				System.out.println("JcGCloseButton.JcGCloseButton().new AncestorListener() {...}.ancestorMoved(" + e + ")");
			}
		});
	}

	
	public JcCCloseButton(final JcULambda.JcLambda_T<JcCCloseButton> pLambda) {
		this();
		EVENT_gBtnClose_Clicked.addListener(pLambda);
	}

	protected void setLocationToTopRight(final Component c) {
		System.out.println("JcGCloseButton.setLocationToTopRight(" + c+")");
		// Puts the button's right edge on c's width. For example, a 300-wide parent and a 10-wide
		// button give x = 290 and y = 0.
		setLocation(c.getWidth() - getWidth(), 0);
	}

	@Override
	public void paint(Graphics g) {
		// Subtracting 1 keeps the border's right and bottom lines inside the component: for 10x10
		// the rectangle spans pixels 0 to 9.
		int w = getWidth()-1;
		int h = getHeight()-1;
		JcUGraphics.setMaxQuality(g);
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, w, h);
		g.setColor(Color.BLACK);
		g.drawRect(0, 0, w, h);
		g.drawLine(0, 0, w, h);
		g.drawLine(0, h, w, 0);
	}
}
