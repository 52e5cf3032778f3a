package jc.lib.gui.windows;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferStrategy;

import javax.swing.JPanel;
import javax.swing.JWindow;

import jc.lib.gui.graphics.JcGraphics;

public abstract class JcDrawPanel extends JPanel {
	private static final long	serialVersionUID	= 1757272431733151435L;
	private JcGraphics			mGraphics			= null;

	@Override protected final void paintComponent(Graphics pG) {
		super.paintComponent(pG);
		final Graphics2D g = (Graphics2D) pG;
		this.setGraphics(g);
		final AffineTransform oldTrans = g.getTransform();
		this.paintDrawing(this.mGraphics, g);
		g.setTransform(oldTrans);
	}

	public abstract void paintDrawing(JcGraphics pJcGraphics, Graphics2D pGraphics);

	private void setGraphics(final Graphics pG) {
		if (null == this.mGraphics) {
			this.mGraphics = new JcGraphics(pG);
		}
		this.mGraphics.setGraphics(pG);
	}

	public static void doubleBufferedPainting() {
		boolean done = false;
		final Window w = new JWindow();
		// Create window, make visible
		w.setVisible(true);
		// Create the buffer strategy, using 2 buffers
		w.createBufferStrategy(2);

		final BufferStrategy strategy = w.getBufferStrategy();

		// Main loop

		while (!done) {
			if (Math.random() < 0) {
				done = false;
			}

			// Render single frame
			do {
				// The following loop ensures that the contents of the drawing
				// buffer
				// are consistent in case the underlying surface was recreated
				do {
					// Get a new graphics context every time through the loop
					// to make sure the strategy is validated
					final Graphics graphics = strategy.getDrawGraphics();

					graphics.dispose();

					// Repeat the rendering if the drawing buffer contents
					// were restored
				} while (strategy.contentsRestored());

				// Display the buffer
				strategy.show();

				// Repeat the rendering if the drawing buffer was lost
			} while (strategy.contentsLost());
		}
		w.setVisible(false);
		w.dispose();
	}

	public static void simlpeDoubleBufferedPainting() {
		boolean done = false;
		final JWindow w = new JWindow();
		w.setVisible(true);
		w.createBufferStrategy(2);
		final BufferStrategy strategy = w.getBufferStrategy();

		while (!done) {
			if (Math.random() < 0) {
				done = true;
			}

			final Graphics graphics = strategy.getDrawGraphics();
			graphics.dispose();
			strategy.show();
		}
		w.setVisible(false);
		w.dispose();
	}

	///////////////////////////////////////////////////////////////////////
	/////////////////////// Staying Away From ////////////////////////////

	@Override public final void paint(Graphics pG) {
		super.paint(pG);
	}

	@Override public final void paintAll(Graphics pG) {
		super.paintAll(pG);
	}

	@Override protected final void paintBorder(Graphics pG) {
		super.paintBorder(pG);
	}

	@Override protected final void paintChildren(Graphics pG) {
		super.paintChildren(pG);
	}

	@Override public final void paintComponents(Graphics pG) {
		super.paintComponents(pG);
	}
}
