/*
 * Shows one value from a long range as two stacked bars: the upper half picks a coarse step and
 * the lower half picks the offset inside that step. fitScales splits the range into mUpperTotal
 * steps of mLowerTotal values each and breaks the current value into mUpperValue and mLowerValue.
 * It reruns on resize and whenever the minimum, maximum or value is set. A mouse release (or drag,
 * if enabled) in either half moves only that half's value, rebuilds mValue from both parts,
 * reports it to the listener and repaints.
 */
package jc.lib.gui.controls;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

/**
 * A long scrollbar whose upper half covers the coarse range of the data
 * and whose lower half adds finer precision.
 */
public class GJcDoubleScrollBar extends JPanel {
	private static final long							serialVersionUID	= 8648684199692394908L;

	/**
	 * Receives each value produced by a mouse release or drag; setValue does not notify it.
	 */
	private final IJcDoubleScrollBarListener	mListener;

	private long											mMinimum;
	private long											mMaximum;
	/**
	 * Number of values in the range, maximum - minimum + 1; fitScales stops early when this is
	 * zero or negative, keeping the previous split.
	 */
	private long											mTotal;

	/**
	 * Coarse scale, shown in the upper half: steps numbered mUpperMin to mUpperMax, each worth
	 * mLowerTotal values of the range.
	 */
	private long											mUpperMin;
	private long											mUpperMax;
	private long											mUpperTotal;
	private long											mUpperValue;
	/**
	 * Fine scale, shown in the lower half: the offset inside one coarse step, from mLowerMin to
	 * mLowerMax.
	 */
	private long											mLowerMin;
	private long											mLowerMax;
	private long											mLowerTotal;
	private long											mLowerValue;

	private long											mValue;

	private Color											mForeColor;
	private Color											mBackColor;

	/**
	 * Drawing area inside the border with one pixel of margin, recomputed by fitScales.
	 */
	int													mDrawHeight;
	int													mDrawWidth;
	int													mDrawTop;
	int													mDrawLeft;

	/**
	 * Height of each half; the lower half starts at mDrawTop + mMiddleY.
	 */
	private int												mMiddleY;

	public GJcDoubleScrollBar(final String pTitle, final IJcDoubleScrollBarListener pListener) {
		this.mListener = pListener;

		this.setForeColor(Color.GREEN);
		this.setBackColor(this.getBackground());

		if (pTitle == null) {
			this.setBorder(new LineBorder(Color.BLACK));
		} else {
			this.setBorder(new TitledBorder(pTitle));
		}

		this.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(final ComponentEvent pE) {
				GJcDoubleScrollBar.this.fitScales();
			}
		});

		this.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseReleased(final MouseEvent pE) {
				GJcDoubleScrollBar.this.mouse_Released(pE.getX(), pE.getY());
			}
		});
	}

	public void setMinimum(final long pMinimum) {
		this.mMinimum = pMinimum;
		this.fitScales();
	}

	public void setMaximum(final long pMaximum) {
		this.mMaximum = pMaximum;
		this.fitScales();
	}

	public long getMaximum() {
		return this.mMaximum;
	}

	/**
	 * Stores the value and re-splits it into coarse and fine parts before repainting; the listener
	 * is not told.
	 */
	public void setValue(final int pValue) {
		this.mValue = pValue;
		this.fitScales();
		this.repaint();
	}

	public long getValue() {
		return this.mValue;
	}

	public void setBackColor(final Color backColor) {
		this.mBackColor = backColor;
	}

	public Color getBackColor() {
		return this.mBackColor;
	}

	public void setForeColor(final Color foreColor) {
		this.mForeColor = foreColor;
	}

	public Color getForeColor() {
		return this.mForeColor;
	}

	private MouseAdapter mMouseAdapter;

	/**
	 * Removes any earlier drag listener first so repeated calls do not stack handlers; when
	 * enabled, dragging moves the value just like a release at the pointer.
	 */
	public void setDragActivationEnabled(final boolean pEnabled) {
		if (this.mMouseAdapter != null) {
			this.removeMouseMotionListener(this.mMouseAdapter);
		}
		if (pEnabled) {
			this.mMouseAdapter = new MouseAdapter() {
				@Override
				public void mouseDragged(final MouseEvent pE) {
					GJcDoubleScrollBar.this.mouse_Released(pE.getX(), pE.getY());
				}
			};
			this.addMouseMotionListener(this.mMouseAdapter);
		}
	}

	@Override
	public void paint(final Graphics g) {
		super.paint(g);
		// Each bar's length is its half's position as a fraction of that half's scale, e.g. upper
		// step 3 of 10 on a 200 px area fills 60 px.
		final long upperVal = this.mUpperValue - this.mUpperMin;
		final long lowerVal = this.mLowerValue - this.mLowerMin;
		final double upperRel = upperVal / (double) this.mUpperTotal;
		final double lowerRel = lowerVal / (double) this.mLowerTotal;

		int x = (int) (this.mDrawWidth * upperRel);
		// With fewer than 500 fine values, a cyan strip after the upper bar shows how far into the
		// current coarse step the value lies, scaled to the width of one step.
		if (this.mLowerTotal < 500) {
			final int xAdd = (int) Math.round(lowerRel * this.mDrawWidth / this.mLowerTotal);
			g.setColor(Color.CYAN);
			g.fillRect(this.mDrawLeft + x, this.mDrawTop, xAdd, this.mMiddleY);
		}
		g.setColor(this.mForeColor);
		g.fillRect(this.mDrawLeft, this.mDrawTop, x, this.mMiddleY); // Upper Half
		System.out.println("Rect: " + this.mDrawLeft + "/" + this.mDrawTop + "-" + x + "/" + this.mMiddleY);

		x = (int) (this.mDrawWidth * lowerRel);
		g.fillRect(this.mDrawLeft, this.mDrawTop + this.mMiddleY, x, this.mMiddleY); // lowerHalf
		System.out.println("Rect: " + this.mDrawLeft + "/" + (this.mDrawTop + this.mMiddleY) + "-" + x + "/" + this.mMiddleY);
		g.setColor(Color.WHITE);

		g.drawLine(this.mDrawLeft, this.mDrawTop + this.mMiddleY, this.mDrawWidth, this.mDrawTop + this.mMiddleY); // Center Line
		System.out.println("Line: " + this.mDrawLeft + "/" + this.mMiddleY + "-" + this.mDrawWidth + "/" + this.mMiddleY);
		System.out.println();
	}

	/**
	 * Recomputes the drawing area and both scales. Example: minimum 0, maximum 99 and a 200 px
	 * area give total 100, mLowerTotal = min(sqrt 100, 200) = 10 and mUpperTotal = 100 / 10 = 10;
	 * value 37 splits into upper 3 and lower 7.
	 */
	protected void fitScales() {
		this.mDrawLeft = this.getInsets().left + 1;
		this.mDrawTop = this.getInsets().top + 1;

		this.mDrawWidth = this.getWidth() - this.getInsets().right - this.mDrawLeft - 1;
		this.mDrawHeight = this.getHeight() - this.getInsets().bottom - this.mDrawTop - 1;

		this.mMiddleY = this.mDrawHeight / 2 + 1;

		this.mTotal = this.mMaximum - this.mMinimum + 1;
		if (this.mTotal <= 0) {
			return;
		}
		// The fine scale gets about the square root of the range so both halves have similar
		// resolution, but never more values than there are pixels of width.
		final double lowerShould = Math.sqrt(this.mTotal);
		final int maxLowerTotal = this.mDrawWidth;
		this.mLowerTotal = (long) Math.min(lowerShould, maxLowerTotal);
		this.mLowerMin = this.mMinimum * this.mLowerTotal / this.mTotal;
		this.mLowerMax = this.mLowerMin + this.mLowerTotal - 1;
		this.mUpperTotal = this.mTotal / this.mLowerTotal;
		this.mUpperMin = this.mMinimum * this.mUpperTotal / this.mTotal;
		this.mUpperMax = this.mUpperMin + this.mUpperTotal - 1;
		// Skips splitting the value when the fine scale is empty.
		if (this.mLowerTotal > 0) {
			final long rel = this.mValue - this.mMinimum;
			this.mUpperValue = this.mUpperMin + rel / this.mLowerTotal;
			this.mLowerValue = this.mLowerMin + rel % this.mLowerTotal;
		}

		System.out.println("Scales: Upper=" + this.mUpperTotal + " and Lower=" + this.mLowerTotal);
	}

	/**
	 * Maps the pointer's x to a fraction of the width and sets the value of the half that was hit,
	 * clamped to that half's scale. Example: 100 px into a 200 px area in the upper half of a
	 * 10-step scale rounds to step 5, so with lower 7 the value becomes 0 + 5 * 10 + 7 = 57.
	 */
	protected void mouse_Released(final int pX, final int pY) {
		final float scrRel = (float) (pX - this.mDrawLeft) / this.mDrawWidth;
		if (pY < this.mDrawTop + this.mMiddleY) {
			System.out.println("Round " + this.mUpperTotal * scrRel);
			final int add = Math.round(this.mUpperTotal * scrRel);
			long abs = this.mUpperMin + add;
			abs = Math.min(abs, this.mUpperMax);
			abs = Math.max(abs, this.mUpperMin);
			System.out.println("Upper ABS is " + abs);
			this.mUpperValue = abs;
		} else {
			System.out.println("Round " + this.mLowerTotal * scrRel);
			final int add = Math.round(this.mLowerTotal * scrRel);
			long abs = this.mLowerMin + add;
			abs = Math.min(abs, this.mLowerMax);
			abs = Math.max(abs, this.mLowerMin);
			System.out.println("Lower ABS is " + abs);
			this.mLowerValue = abs;
		}
		// Reassembles the full value from both halves, the inverse of the split in fitScales.
		this.mValue = this.mMinimum + (this.mUpperValue - this.mUpperMin) * this.mLowerTotal + this.mLowerValue - this.mLowerMin;
		this.mListener.iJcDoubleScrollBar_ValueChanged(this.mValue);
		this.repaint();
	}

	public interface IJcDoubleScrollBarListener {
		void iJcDoubleScrollBar_ValueChanged(long pValue);
	}

}
