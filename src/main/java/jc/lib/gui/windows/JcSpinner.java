/*
 * Shows a small, undecorated, modal dialog centred over a parent window (or the screen) and
 * animates a rotating indicator on it while a task runs. run finds the owner window and passes
 * runInternal to JcUEDT.runOutOfEDT. runInternal builds the spinner, queues it to be shown, runs
 * the lambda, and then lets try-with-resources call close, which queues dispose. Showing the
 * dialog starts a thread in runLoop that advances the shared volatile mAngle and asks for
 * repaints. PaintPanel reads getAngle and getAngleDelta to draw each frame, and dispose calls stop
 * to end the loop.
 */
package jc.lib.gui.windows;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.Closeable;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import jc.lib.gui.JcUEDT;
import jc.lib.gui.JcWindowSupport;
import jc.lib.lang.JcULambda;
import jc.lib.lang.thread.JcUThread;

/**
 * Uhrzeitlichkeit: links->oben->rechts->unten->links
 */
@SuppressWarnings("boxing")
public class JcSpinner extends JDialog implements Closeable {

	/**
	 * Picks the drawing branch in PaintPanel.paint: LINE draws a single radius line, and
	 * YOUTUBE_DOTS draws six dots that fade along a trail.
	 */
	public enum PaintMode {
		LINE, YOUTUBE_DOTS
	}

	private static final long	serialVersionUID	= 2702854425861483948L;
	private final PaintPanel	gPaintPanel;
	/**
	 * Angle added per tick, in radians, because paint passes the angle straight to Math.cos and
	 * Math.sin. The same value also sets the spacing between the dots.
	 */
	private final float			mAngleDelta;
	private final int			mUpdateMs;
	/**
	 * Marked volatile because runLoop sets it on the animation thread while stop clears it from
	 * another thread.
	 */
	private volatile boolean	mMayRun;

	public static void main(String[] args) {
		SwingUtilities.invokeLater(() -> {
			JFrame f = new JFrame();
			JcWindowSupport.activate_CloseOnEscape(f);
			JButton b = new JButton("Bier!");
			b.addActionListener(a -> {
				run(f, () -> {
					JcUThread.sleep(3000);
				});
			});

			f.add(b);

			f.setBounds(400, 400, 400, 400);
			f.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			f.setVisible(true);
		});
	}

	/**
	 * Set RenderingHints to best possible quality
	 */
	public static void setMaxQuality(Graphics2D pGraphics) {
		// Prefer alpha-blending quality over performance
		pGraphics.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
		// Enable antialiasing
		pGraphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// Prefer color rendering quality over performance
		pGraphics.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_QUALITY);
		// Use bicubic image interpolation
		pGraphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
		// Prefer rendering quality over performance
		pGraphics.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
	}

	/**
	 * Blends each RGBA channel linearly, so factor 0 gives pFrom and factor 1 gives pTo. For
	 * example, red 0 to 255 at factor 0.5 gives 127. The factor must keep every channel within
	 * 0..255, or the Color constructor throws IllegalArgumentException.
	 */
	public static Color changeColor(Color pFrom, Color pTo, float pFactor) {
		int r = changeValue(pFrom.getRed(), pTo.getRed(), pFactor);
		int g = changeValue(pFrom.getGreen(), pTo.getGreen(), pFactor);
		int b = changeValue(pFrom.getBlue(), pTo.getBlue(), pFactor);
		int alpha = changeValue(pFrom.getAlpha(), pTo.getAlpha(), pFactor);
		return new Color(r, g, b, alpha);
	}

	/**
	 * The cast truncates toward zero, so 127.5 becomes 127.
	 */
	private static int changeValue(int pFrom, int pTo, float pFactor) {
		return (int) (pFrom + ((pTo - pFrom) * pFactor));
	}

	private static class PaintPanel extends JPanel {
		private static final long serialVersionUID = -829356478857453621L;
		private final JcSpinner mParent;
		private final PaintMode mPaintMode;

		public PaintPanel(JcSpinner pParent, PaintMode pPaintMode) {
			mParent = pParent;
			mPaintMode = pPaintMode;
			setOpaque(false);
			setDoubleBuffered(true);
		}

		@Override
		public void paint(Graphics pG) {
			super.paint(pG);
			// Copies the dialog's colours on every paint, so later setBackground and setForeground
			// calls on the spinner take effect.
			setBackground(mParent.getBackground());
			setForeground(mParent.getForeground());
			pG.setColor(getBackground());
			pG.fillRect(0, 0, getWidth(), getHeight());
			Graphics2D g = (Graphics2D) pG;
			setMaxQuality(g);

			int centerX = getWidth() / 2;
			int centerY = getHeight() / 2;
			float angle = mParent.getAngle();
			// The radius is 80% of half the smaller side. A 200x200 dialog gives 100 * 0.8 = 80.
			int rad = (int) ((Math.min(getWidth(), getHeight()) / 2) * 0.8);

			switch (mPaintMode) {
			case LINE: {

				pG.setColor(getForeground());
				int dx = (int) (Math.cos(angle) * rad);
				int dy = (int) (Math.sin(angle) * rad);
				pG.drawLine(centerX, centerY, centerX + dx, centerY + dy);
				break;
			}
			case YOUTUBE_DOTS: {
				// With rad 80 each dot is 16 pixels wide. Dot i sits i * angleDelta behind the
				// head and is blended i/6 toward the background, so dot 0 is the full foreground
				// colour.
				int smallRad = rad / 5;
				int circles = 6;
				for (int i = 0; i < circles; i++) {
					pG.setColor(changeColor(getForeground(), getBackground(), (float) i / circles));
					float angle2 = angle - i * mParent.getAngleDelta();
					int dx = (int) (Math.cos(angle2) * rad);
					int dy = (int) (Math.sin(angle2) * rad);
					// Subtracting half the dot size centres each oval on its point on the circle.
					pG.fillOval(centerX + dx - (smallRad / 2), centerY + dy - (smallRad / 2), rad / 5, rad / 5);
				}
				break;
			}
			default:
				throw new IllegalStateException("PaintMode " + mPaintMode + " not implemented in JcSpinner.PaintPanel.paint()");
			}

		}
	}

	private static void runInternal(Window pParent, JcULambda.JcLambda_Ex pLambda) throws Exception {
		// Fixed settings for run: 0.4 radians every 100 ms, drawn as dots.
		try (JcSpinner spinner = new JcSpinner(pParent, 0.4f, 100, PaintMode.YOUTUBE_DOTS);) {
			try {
				spinner.setBackground(new Color(20, 20, 20, 100));
				spinner.setForeground(new Color(0, 255, 255, 255));
				// The show call is queued on the event thread, so the lambda starts at once on
				// this thread and does not wait on the modal dialog.
				SwingUtilities.invokeLater(() -> spinner.setVisible(true));

				pLambda.run();

			} finally {
				// Re-enables the owner window whether the lambda finished or threw.
				if (pParent != null) {
					pParent.setEnabled(true);
				}
			}
		}
	}

	/**
	 * Runs within an own thread and locks up the parent window.
	 * spins when running.
	 * 
	 * @param pParent
	 * @param pLambda
	 */
	public static void run(Component pParent, JcULambda.JcLambda_Ex pLambda) {
		final Window wnd = JcWindowSupport.getWindowForComponent(pParent);
		JcUEDT.runOutOfEDT(() -> {
			runInternal(wnd, pLambda);
		});
	}

	/**
	 * The starting angle is random in [0, 10) radians, so each spinner starts at a different
	 * position.
	 */
	private volatile float		mAngle			= (float) (Math.random() * 10);
	private volatile Thread		mRunningThread;

	public JcSpinner(Component pParent, float pAngleDelta, int pUpdateMs, PaintMode pPaintMode) {
		super(JcWindowSupport.getWindowForComponent(pParent));
		gPaintPanel = new PaintPanel(this, pPaintMode);
		mAngleDelta = pAngleDelta;
		mUpdateMs = pUpdateMs;
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		setModal(true);
		setSize(200, 200);
		setUndecorated(true);
		// Without an owner window, the dialog is centred on the screen size instead.
		if (getParent() == null) {
			centerOnScreen();
		} else {
			centerOnParent();
		}
		setContentPane(gPaintPanel);
	}

	@Override
	public void setVisible(boolean pB) {
		if (pB) {
			// Each show starts a new animation thread. Hiding clears mRunningThread, and runLoop's
			// identity check then ends the old loop.
			mRunningThread = new Thread(() -> {
				runLoop();
			});
			mRunningThread.start();
		} else {
			mRunningThread = null;
		}
		super.setVisible(pB);
	}

	public void stop() {
		mMayRun = false;
		if (mRunningThread != null) {
			mRunningThread.interrupt();
		}
	}

	private void centerOnScreen() {
		Dimension sd = Toolkit.getDefaultToolkit().getScreenSize();
		int x = (sd.width - getWidth()) / 2;
		int y = (sd.height - getHeight()) / 2;
		setBounds(x, y, getWidth(), getHeight());
	}

	private void centerOnParent() {
		Rectangle r = getParent().getBounds();
		int x = (int) (r.getX() + (r.width - getWidth()) / 2);
		int y = (int) (r.getY() + (r.height - getHeight()) / 2);
		setLocation(x, y);
	}

	private void runLoop() {
		mRunningThread = Thread.currentThread();
		mMayRun = true;
		// The loop ends when stop clears mMayRun, on interrupt, or when mRunningThread now refers
		// to a different thread.
		while (mMayRun && mRunningThread == Thread.currentThread()) {
			try {
				mAngle += mAngleDelta;
				Thread.sleep(mUpdateMs);
				// The angle is updated off the event thread, but the repaint is queued onto it.
				SwingUtilities.invokeLater(() -> {
					gPaintPanel.repaint();
				});
			} catch (InterruptedException e) {
				break;
			}
		}
	}

	float getAngle() {
		return mAngle;
	}

	float getAngleDelta() {
		return mAngleDelta;
	}

	@Override
	public void dispose() {
		System.out.println("JcSpinner.dispose()");
		// Stopping first ends the animation thread before the dialog's resources are released.
		stop();
		super.dispose();
	}

	@Override
	public void close() {
		// queued on the event thread, so it runs after a pending show call
		SwingUtilities.invokeLater(this::dispose);
	}
}
