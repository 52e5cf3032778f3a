/*
 * Swing panel that draws one horizontal line centred vertically, sized either from explicit values
 * or from a JcGenEditSeparator annotation.
 */
package jc.lib.gui.dialog.generic.util.controls.impl;

import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

import jc.lib.gui.dialog.generic.util.controls.annotations.JcGenEditSeparator;

public class DecoSeparator extends JPanel {

	private static final long	serialVersionUID	= 5603104694989715861L;

	/**
	 * Height in pixels These are the top and bottom "buffers" floating the line
	 * in the middle
	 */
	private final int mHeight;

	/**
	 * Stroke width of the drawn line in pixels.
	 */
	private final int mLineHeight;

	public DecoSeparator(int pHeight, int pLineHeight) {
		this.mHeight = pHeight;
		this.mLineHeight = pLineHeight;
	}

	public DecoSeparator(JcGenEditSeparator pAnnSeparator) {
		this( pAnnSeparator.height(), pAnnSeparator.lineHeight() );
	}

	@Override
	public Dimension getPreferredSize() {
		// A Short.MAX_VALUE width lets layouts that honour preferred size stretch it across the
		// full width, while the height stays fixed.
		return new Dimension( Short.MAX_VALUE, this.mHeight );
	}

	@Override
	public void paint(Graphics pG) {
		final Graphics2D g = (Graphics2D) pG;
		g.setStroke( new BasicStroke( this.mLineHeight ) );
		// Centres the line: with height 11 and line height 1, top is (11 - 1) / 2 = 5.
		final int top = (getHeight() - this.mLineHeight) / 2;
		g.drawLine( 0, top, getWidth(), top );
	}
}
