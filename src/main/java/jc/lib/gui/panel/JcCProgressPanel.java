/*
 * Draws a Swing progress bar: a green fill proportional to a fraction, with a message centred over
 * it in black. Callers push values through update, which throttles redraws and paints at once on
 * the panel's current Graphics; paintChildren does the drawing inside the insets.
 */
package jc.lib.gui.panel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;

public class JcCProgressPanel extends JPanel {

	private static final long		serialVersionUID	= -1796522839661839808L;
	final static long				UPDATES_PER_SECOND	= 10;
	/**
	 * 1000 / 10 gives one accepted update every 100 ms.
	 */
	final static long				UPDATES_FREQ_MS		= 1000L / UPDATES_PER_SECOND;
	private long					mLastUpdate			= 0;
	private boolean					mUpdateSpeedEnabled	= true;

	private float					mPercent;
	private String					mMessage;

	public void setInfoText(String pText) {
		this.mMessage = pText;
		final Graphics g = getGraphics();
		if (g != null)
			paint(g);
	}

	public void update(float pPercent, String pMessage) {
		final long time = System.currentTimeMillis();
		// A call within 100 ms of the last accepted one is dropped, and its values are lost, not
		// deferred.
		if (this.mUpdateSpeedEnabled)
			if (time < this.mLastUpdate + UPDATES_FREQ_MS)
				return;
		this.mLastUpdate = time;

		this.mPercent = pPercent;
		this.mMessage = pMessage;
		try {
			paint(getGraphics());
		} catch (final NullPointerException e) {
			// no graphics available while the panel is not displayable
		}
	}

	public void setMinPrefSize(int pMinWidth, int pMinHeight, int pPrefWidth, int pPrefHeight) {
		setMinimumSize(new Dimension(pMinWidth, pMinHeight));
		setPreferredSize(new Dimension(pPrefWidth, pPrefHeight));
	}

	public void setUpdateSpeedEnabled(boolean pEnabled) {
		this.mUpdateSpeedEnabled = pEnabled;
	}

	@Override
	protected void paintChildren(Graphics g) {
		if (g == null)
			return;
		super.paintChildren(g);
		final Insets i = getInsets();

		final int x = i.left;
		final int y = i.top;
		final int w = getWidth() - i.left - i.right;
		final int h = getHeight() - i.top - i.bottom;

		// Clearing first means a smaller percent leaves no old green behind.
		g.clearRect(i.left, i.top, w, h);

		// mPercent is a fraction, so 0.25 across w = 200 fills 50 pixels.
		final int drawW = (int) (w * this.mPercent);
		g.setColor(Color.GREEN);
		g.fillRect(x, y, drawW, h);

		final FontMetrics fm = g.getFontMetrics();
		if (fm == null)
			return;

		try {
			final Rectangle2D stringBounds = fm.getStringBounds(this.mMessage, g);
			final int widthLeft = w - (int) stringBounds.getWidth();
			final int strHeight = (int) stringBounds.getHeight();
			final int heightLeft = h - strHeight;

			g.setColor(Color.BLACK);
			// drawString takes a baseline, so adding strHeight centres the text; with h = 30 and
			// strHeight = 14 the baseline is y + 22.
			g.drawString(this.mMessage, x + widthLeft / 2, y + heightLeft / 2 + strHeight);

		} catch (final NullPointerException e) {
			// no message set yet
		}
	}

}
