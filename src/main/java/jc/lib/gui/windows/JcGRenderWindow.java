package jc.lib.gui.windows;

import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Transparency;
import java.awt.image.BufferStrategy;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;

import jc.lib.exception.notimplemented.JcNotImplementedCaseException;
import jc.lib.gui.input.mouse.JcUMouse;

public class JcGRenderWindow extends JFrame {
	private static final long	serialVersionUID	= -2835182662039288297L;
	private BufferStrategy		mBufferStrategy		= null;
	private boolean				mFirstVisible		= true;
	private BufferedImage		mOffImage;
	/**
	 * This is fixed, so the single-argument renderNextFrame always takes the off-screen image
	 * path.
	 */
	private final Mode			mMode				= Mode.HOMEMADE;

	public JcGRenderWindow() {
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	}

	@Override public void setVisible(boolean pB) {
		super.setVisible(pB);
		// The buffer strategy is created only on the first call, after super.setVisible, so the
		// frame is displayable by then; JAVA_BUFFERSTRATEGY rendering relies on this having run.
		if (this.mFirstVisible) {
			this.createBufferStrategy(2);
			this.mBufferStrategy = this.getBufferStrategy();
			this.mFirstVisible = false;
		}
	}

	public void setFullScreen(boolean pFullScreen) {
		final GraphicsDevice gd = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
		// Passing null leaves full-screen mode on the default screen.
		gd.setFullScreenWindow(!pFullScreen ? null : this);
	}

	public void setMouseCursorVisible(boolean pVisible) {
		if (pVisible) {
			this.setCursor(Cursor.getDefaultCursor());
		} else {
			JcUMouse.setInvisibleCursor(this);
		}

	}

	public void renderNextFrame(Mode pMode, RenderLambda pRenderLambda) {
		final int w = this.getWidth();
		final int h = this.getHeight();

		switch (pMode) {
		case HOMEMADE:
			// The off-screen image is rebuilt whenever the window size changes, and otherwise
			// reused and cleared.
			if ((null == this.mOffImage) || (w != this.mOffImage.getWidth()) || (h != this.mOffImage.getHeight())) {
				// Create the hardware accelerated off-screen image.
				final GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
				final GraphicsDevice gs = ge.getDefaultScreenDevice();
				final GraphicsConfiguration gc = gs.getDefaultConfiguration();
				this.mOffImage = gc.createCompatibleImage(this.getWidth(), this.getHeight(), Transparency.OPAQUE);
			} else {
				this.mOffImage.getGraphics().clearRect(0, 0, w, h);
			}

			// The frame is drawn into the off-screen image first and copied to the window in one
			// drawImage, so partial frames are not seen.
			final Graphics g = this.getGraphics();
			pRenderLambda.render((Graphics2D) this.mOffImage.getGraphics());
			g.drawImage(this.mOffImage, 0, 0, null);

			break;
		case JAVA_BUFFERSTRATEGY:
			Graphics graphics;
			do {
				// The following loop ensures that the contents of the drawing buffer
				// are consistent in case the underlying surface was recreated
				do {
					// Get a new graphics context every time through the loop
					// to make sure the strategy is validated
					graphics = this.mBufferStrategy.getDrawGraphics();
					graphics.clearRect(0, 0, w, h);

					pRenderLambda.render((Graphics2D) graphics);
					graphics.dispose();
					// Repeat the rendering if the drawing buffer contents
					// were restored
				}
				while (this.mBufferStrategy.contentsRestored());

				// Display the buffer
				this.mBufferStrategy.show();

				// Repeat the rendering if the drawing buffer was lost
			} while (this.mBufferStrategy.contentsLost());
			break;
		default:
			throw new JcNotImplementedCaseException(pMode);
		}

	}

	public void renderNextFrame(RenderLambda pRenderLambda) {
		this.renderNextFrame(this.mMode, pRenderLambda);
	}

	public enum Mode {
		HOMEMADE, JAVA_BUFFERSTRATEGY,
	}

	@FunctionalInterface public static interface RenderLambda {
		void render(Graphics2D pGraphics);
	}
}
