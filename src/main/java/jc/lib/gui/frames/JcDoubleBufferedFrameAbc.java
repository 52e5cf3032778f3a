/*
 * Abstract undecorated frame that takes over a screen in full-screen mode and draws through a
 * multi-buffer strategy. Subclasses supply paintGraphics, and callers produce each frame by
 * calling renderNextFrame repeatedly after setVisible(true).
 */
package jc.lib.gui.frames;

import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.image.BufferStrategy;

import javax.swing.JFrame;

public abstract class JcDoubleBufferedFrameAbc extends JFrame {
	private static final long serialVersionUID	= 5012346863144754501L;
	private final int _bufferCount;
	private final GraphicsDevice _device;
	/**
	 * Null until the frame is first shown, so renderNextFrame does nothing before then.
	 */
	private BufferStrategy _bufferStrategy;

	public JcDoubleBufferedFrameAbc(final int numBuffers) {
		this(numBuffers, GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice());
	}

	public JcDoubleBufferedFrameAbc(final int numBuffers, final GraphicsDevice pDevice) {
		this(numBuffers, pDevice.getDefaultConfiguration());
	}

	public JcDoubleBufferedFrameAbc(final int pNumBuffers, final GraphicsConfiguration pGraphicsConfiguration) {
		super(pGraphicsConfiguration);
		this._bufferCount = pNumBuffers;
		this._device = pGraphicsConfiguration.getDevice();
		setUndecorated(true);
		// Repaint events are ignored because drawing happens only through renderNextFrame.
		setIgnoreRepaint(true);
	}

	@Override
	public void setVisible(final boolean pVisible) {
		super.setVisible(pVisible);

		// Full-screen mode is entered on show and released on hide; the buffer strategy is created
		// afterwards because it needs a displayable window.
		this._device.setFullScreenWindow(pVisible ? this : null);

		if (pVisible) {
			createBufferStrategy(this._bufferCount);
			this._bufferStrategy = getBufferStrategy();
		}
	}

	@Override
	public void dispose() {
		this._device.setFullScreenWindow(null);
		super.dispose();
	}

	public void renderNextFrame() {
		if (this._bufferStrategy == null) return;
		final Graphics g = this._bufferStrategy.getDrawGraphics();
		// When the buffer contents are lost, this frame is skipped and nothing is shown.
		if (!this._bufferStrategy.contentsLost()) {
			paintGraphics(g);
			this._bufferStrategy.show();
			g.dispose();
		}
	}

	protected abstract void paintGraphics(Graphics pGraphics);

}
