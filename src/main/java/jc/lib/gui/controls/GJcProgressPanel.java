/*
 * Draws a progress bar that fills a green share of its content area, with the message centred over
 * it. It paints at once from the caller's thread rather than waiting for a repaint. update
 * throttles itself to one redraw per UPDATES_FREQ_MS unless throttling is turned off, while
 * setInfoText changes only the message and redraws without the limit. The drawing happens in
 * paintChildren, so it lies on top of the panel's own background and children.
 */
package jc.lib.gui.controls;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;

public class GJcProgressPanel extends JPanel {
	private static final long	serialVersionUID	= -1796522839661839808L;

	static final long					UPDATES_PER_SECOND	= 10;
	/**
	 * 100 ms, from 10 updates per second.
	 */
	static final long					UPDATES_FREQ_MS		= 1000 / UPDATES_PER_SECOND;

	private float						mPercent;
	private String						mMessage;

	private long							mLastUpdate			= 0;
	private boolean					mUpdateSpeedEnabled	= true;

	public void setInfoText(final String pText) {
		this.mMessage = pText;
		final Graphics g = this.getGraphics();
		if (g != null) this.paint(g);
	}

	public void update(final float pPercent, final String pMessage) {
		final long time = System.currentTimeMillis();
		// Calls within 100 ms of the last accepted one are dropped entirely, including their
		// percent and message.
		if (this.mUpdateSpeedEnabled) if (time < this.mLastUpdate + UPDATES_FREQ_MS) return;
		this.mLastUpdate = time;
		this.mPercent = pPercent;
		this.mMessage = pMessage;
		try {
			// When the panel is not showing, getGraphics gives null and the resulting
			// NullPointerException is swallowed.
			this.paint(this.getGraphics());
		} catch (final java.lang.NullPointerException e) { /* ignore */
		}
	}

	public void setMinPrefSize(final int pMinWidth, final int pMinHeight, final int pPrefWidth, final int pPrefHeight) {
		this.setMinimumSize(new Dimension(pMinWidth, pMinHeight));
		this.setPreferredSize(new Dimension(pPrefWidth, pPrefHeight));
	}

	public void setUpdateSpeedEnabled(final boolean pEnabled) {
		this.mUpdateSpeedEnabled = pEnabled;
	}

	@Override
	protected void paintChildren(final Graphics g) {
		if (g == null) return;
		super.paintChildren(g);
		final Insets i = this.getInsets();
		final int x = i.left;
		final int y = i.top;
		final int w = this.getWidth() - i.left - i.right;
		final int h = this.getHeight() - i.top - i.bottom;
		g.clearRect(i.left, i.top, w, h);
		// mPercent is a fraction: 0.25 on a 200 px wide area fills 50 px.
		final int drawW = (int) (w * this.mPercent);
		g.setColor(Color.GREEN);
		g.fillRect(x, y, drawW, h);
		final FontMetrics fm = g.getFontMetrics();
		if (fm == null) return;
		try {
			// A null message throws here and is caught, so only the bar is drawn.
			final Rectangle2D sth = fm.getStringBounds(this.mMessage, g);
			final int widthLeft = w - (int) sth.getWidth();
			final int strHeight = (int) sth.getHeight();
			final int heightLeft = h - strHeight;
			g.setColor(Color.BLACK);
			// Centres the text horizontally; the baseline sits half the spare height below the
			// top, plus one text height.
			g.drawString(this.mMessage, x + widthLeft / 2, y + heightLeft / 2 + strHeight); // Text
		} catch (final NullPointerException e) {
			/* IGNORE */
		}
	}
}
