/*
 * Wraps a Graphics2D and draws in caller units that are mapped to device pixels through the
 * current Scaling: positions become value * scale + offset, and lengths become value * scale. Most
 * public draw and fill methods convert their arguments with the private x/y/w/h helpers. They then
 * hand the results to the g_ helpers, which truncate to int before calling Graphics2D. Integer
 * overloads, images, arcs, shapes and transforms skip the mapping and work in device pixels. The
 * Graphics2D, the Scaling and the last polyline point are shared state, and drawLineStart must
 * come before drawLineResume.
 */
package jc.lib.gui.graphics;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.io.Serializable;

import jc.lib.gui.font.JcUFont;
import jc.lib.lang.string.JcUString;
import jc.lib.math.coordinates.JcRectangle;

/**
 * A Graphics wrapper which applies a scaling (offset and scale factors) to the
 * coordinates it draws with. Activate Rendering Hint for maximum quality!
 */
public class JcGraphics implements Serializable {

	private static final long	serialVersionUID	= 710929857143346609L;
	/**
	 * Transient, so after deserialization it is null and every wrapped call fails until
	 * setGraphics supplies a new one.
	 */
	private transient Graphics2D	mGraphics;
	/**
	 * setScaling replaces this object and never changes its fields, so a Scaling handed in stays
	 * as given.
	 */
	private Scaling						mScaling				= Scaling.DEFAULT_SCALING;

	/**
	 * End point of the current polyline in caller units, before scaling; it stays 0 until
	 * drawLineStart sets it.
	 */
	private float				mLineLastX;
	private float				mLineLastY;

	public JcGraphics(Graphics pG) {
		setGraphics(pG);
	}

	public JcGraphics(BufferedImage pImage) {
		this(pImage.getGraphics());
	}

	public void setScaling(Scaling pScaling) {
		this.mScaling = pScaling;
	}

	public void setScaling(float pOffsetX, float pOffsetY, float pScaleX, float pScaleY) {
		this.mScaling = new Scaling(pOffsetX, pOffsetY, pScaleX, pScaleY);
	}

	public void setScaling(final double pOffsetX, final double pOffsetY, final double pScaleX, final double pScaleY) {
		this.mScaling = new Scaling(pOffsetX, pOffsetY, pScaleX, pScaleY);
	}

	public Scaling getScaling() {
		return this.mScaling;
	}

	public void setGraphics(Graphics pG) {
		// A Graphics that is not a Graphics2D throws ClassCastException here, and null is stored
		// without complaint.
		this.mGraphics = (Graphics2D) pG;
	}

	// wrapper start

	public void setColor(final Color pColor) {
		this.mGraphics.setColor(pColor);
	}

	public void setRenderingHint(RenderingHints.Key pKey, Object pValue) {
		this.mGraphics.setRenderingHint(pKey, pValue);
	}

	public void setAntialiasing(final boolean pOn) {
		JcUGraphics.setAntiAliasing(this.mGraphics, pOn);
	}

	public Font getFont() {
		return this.mGraphics.getFont();
	}

	public void setFont(final Font pFont) {
		this.mGraphics.setFont(pFont);
	}

	public void setPaint(final GradientPaint pGp) {
		this.mGraphics.setPaint(pGp);
	}

	public void clearRect(final float x, final float y, final float w, final float h) {
		// Each converted value is cut to int; with scale 2 and offset 10, x = 3 maps to 3 * 2 + 10
		// = 16.
		this.mGraphics.clearRect((int) x(x), (int) y(y), (int) w(w), (int) h(h));
	}

	public void drawCircle(float x, float y, float r) {
		// The radius is scaled by the horizontal factor only, so the outline stays round even when
		// scaleX and scaleY differ. With center (1,1), r = 2, scale 10 and offset 0, R = 20 and
		// the box is (-10,-10,40,40).
		final float R = w(r);
		this.g_drawOval(x(x) - R, y(y) - R, 2 * R, 2 * R);
	}

	public void drawLine(int x, int y, int x2, int y2) {
		// Unlike the float and double overloads, this draws in raw device pixels with no scaling.
		this.mGraphics.drawLine(x, y, x2, y2);
	}

	public void drawLine(float x, float y, float x2, float y2) {
		this.g_drawLine(x(x), y(y), x(x2), y(y2));
	}

	public void drawLine(double x, double y, double x2, double y2) {
		this.g_drawLine(x(x), y(y), x(x2), y(y2));
	}

	public void drawLineStart(final float x, final float y) {
		this.mLineLastX = x;
		this.mLineLastY = y;
	}

	public void drawLineResume(final float x, final float y) {
		// Draws from the stored point and then stores the new point, so a series of calls after
		// one drawLineStart chains into a connected polyline.
		this.drawLine(this.mLineLastX, this.mLineLastY, x, y);
		this.drawLineStart(x, y);
	}

	public void drawOval(float l, float t, float w, float h) {
		float L, W, T, H;
		final float x = this.x(l);
		final float xl = this.w(w);
		final float y = this.y(t);
		final float yl = this.h(h);

		// negative scales flip the origin so width and height stay positive
		if (this.mScaling.mScaleX > 0) {
			L = x;
			W = xl;
		} else {
			// With scaleX = -2, offset 100, l = 10 and w = 5, x = 80 and xl = -10. That gives L =
			// 70 and W = 10, the same box with a positive width.
			L = x + xl;
			W = -xl;
		}
		if (this.mScaling.mScaleY > 0) {
			T = y;
			H = yl;
		} else {
			T = y + yl;
			H = -yl;
		}
		this.g_drawOval(L, T, W, H);
	}

	public void drawRect(final Rectangle pRect) {
		this.drawRect(pRect.x, pRect.y, pRect.width, pRect.height);
	}

	public void drawRect(final Color pColor, final Rectangle pRect) {
		this.setColor(pColor);
		this.drawRect(pRect);
	}

	public void drawRect(final Rectangle2D.Float pRect) {
		this.drawRect(pRect.x, pRect.y, pRect.width, pRect.height);
	}

	public void drawRect(final float l, final float t, final float w, final float h) {
		this.g_drawRect(this.x(l), this.y(t), this.w(w), this.h(h));
	}

	public void drawRect(final JcRectangle pRect) {
		// Takes device pixels. Graphics.drawRect covers width + 1 pixels, so the -1 makes the
		// outline span exactly width by height pixels.
		this.mGraphics.drawRect(pRect.x, pRect.y, pRect.width - 1, pRect.height - 1);
	}

	public void drawRectOn(final int x, final int y, final int width, final int height) {
		this.mGraphics.drawRect(x, y, width - 1, height - 1);
	}

	public void drawRectAround(final int x, final int y, final int width, final int height) {
		// Places the outline one pixel outside the area, from x - 1 to x + width, so the area
		// itself is left untouched.
		this.mGraphics.drawRect(x - 1, y - 1, width + 1, height + 1);
	}

	public void drawString(final String pText, final float pX, final float pY) {
		// Only the baseline position is mapped; the glyphs keep the font's device-pixel size
		// whatever the scale.
		this.g_drawString(pText, this.x(pX), this.y(pY));
	}

	public void drawString(final String pText, final Rectangle pRect) {
		// Uses the bottom edge (y + height) as the baseline, so the text sits inside the
		// rectangle.
		this.drawString(pText, pRect.x, pRect.y + pRect.height);
	}

	public void drawString(final String pText, final Rectangle2D.Float pRect) {
		this.drawString(pText, pRect.x, pRect.y + pRect.height);
	}

	public void drawString(String pText, double pX, double pY) {
		this.drawString(pText, (float) pX, (float) pY);
	}

	public void drawStringCenteredOn(final String pText, final int pXOfCenter, final int pY) {
		// The text width is in device pixels, so it is taken off after the center point is
		// converted. pY is an int but resolves to the float overload of y.
		final int w = JcUFont.getTextWidth(this.getFont(), pText);
		final float x = this.x((float) pXOfCenter) - (w / 2);
		this.g_drawString(pText, x, this.y(pY));
	}

	public void drawStringRightAligned(final String pText, final int pX, final int pY) {
		final int w = JcUFont.getTextWidth(this.getFont(), pText);
		final float x = this.x((float) pX) - w;
		this.g_drawString(pText, x, this.y(pY));
	}

	/**
	 * Lays out multi-line text in a box given in caller units. pAlignX and pAlignY pick the
	 * position of the leftover space: 0 puts the text at the left or top, 0.5 centers it and 1
	 * puts it at the right or bottom.
	 */
	public void drawString(final String pText, final int pX, final int pY, final int pW, final int pH, final float pAlignX, final float pAlignY, final Font pFont) {
		// The previous font is put back in finally, but only when a font was passed in, so a null
		// pFont leaves the current font as it is.
		final Font oldFont = this.mGraphics.getFont();
		try {
			if (pFont != null) {
				this.mGraphics.setFont(pFont);
			}
			
			final String[] lines = JcUString.toLines(pText);
			// The font height is in device pixels; dividing by scaleY turns it into caller units
			// so it can be mixed with pY and pH.
			final float yPerLine = this.mGraphics.getFontMetrics().getHeight() / this.mScaling.mScaleY;
			// For example, pH = 100, three lines of height 20 at scale 1 and pAlignY = 0.5 give
			// yOffset = (100 - 60) * 0.5 = 20.
			final float yOffset = (pH - (yPerLine * lines.length)) * pAlignY;
			for (int i = 0; i < lines.length; i++) {
				final String line = lines[i];
				final Dim d2 = this.getTextDimension(line);
				final float x = pX + ((pW - d2.width) * pAlignX);
				// Adding the line's own height moves from the top of its slot down to the baseline
				// that drawString expects.
				final float y = pY + yOffset + (yPerLine * i) + d2.height;
				this.g_drawString(line, this.x(x), this.y(y));
			}
		} finally {
			if (pFont != null) {
				this.mGraphics.setFont(oldFont);
			}
		}
	}

	public void drawString(final String pText, final int pX, final int pY, final int pW, final int pH, final float pAlignX, final float pAlignY) {
		this.drawString(pText, pX, pY, pW, pH, pAlignX, pAlignY, null);
	}


	public void fillCircle(float pX, float pY, float pRadius) {
		// Like drawCircle, both axes use the horizontal factor, so the filled circle stays round
		// on the device.
		final float rad = this.w(pRadius);
		this.g_fillOval(this.x(pX) - rad, this.y(pY) - rad, rad * 2, rad * 2);
	}

	public void fillCircle(double pX, double pY, double pRadius) {
		final double rad = this.w(pRadius);
		this.g_fillOval(this.x(pX) - rad, this.y(pY) - rad, rad * 2, rad * 2);
	}

	public void fillOval(float pX, float pY, float pWidth, float pHeight) {
		this.g_fillOval(this.x(pX), this.y(pY), this.w(pWidth), this.h(pHeight));
	}

	public void fillOval(double pX, double pY, double pWidth, double pHeight) {
		this.g_fillOval(this.x(pX), this.y(pY), this.w(pWidth), this.h(pHeight));
	}

	public void fillRect(final Rectangle pRect) {
		this.fillRect(pRect.x, pRect.y, pRect.width, pRect.height);
	}

	public void fillRect(final Rectangle2D.Float pRect) {
		this.fillRect(pRect.x, pRect.y, pRect.width, pRect.height);
	}
	
	public void fillRect(final float x, final float y, final float w, final float h) {
		this.g_fillRect(this.x(x), this.y(y), this.w(w), this.h(h));
	}

	public void fillRect(final double x, final double y, final double w, final double h) {
		this.g_fillRect(this.x(x), this.y(y), this.w(w), this.h(h));
	}

	public Rectangle2D.Float getRectFromCircle(final float x, final float y, final float radius) {
		final float sx = radius;
		// The vertical half-extent is rescaled so that the bounds, given in caller units, map to a
		// square on the device. With scaleX 2, scaleY 4 and radius 10, sy = 5, and width and
		// height both become 40 device pixels.
		final float sy = (radius * this.mScaling.mScaleX) / this.mScaling.mScaleY;
		return new Rectangle2D.Float(x - sx, y - sy, sx * 2, sy * 2);
	}

	public Dim getTextDimension(final String pText) {
		return this.getTextDimension(this.mGraphics.getFont(), pText);
	}

	public Dim getTextDimension(final Font pFont, final String pText) {
		final Dimension dim = JcUFont.getTextDimension(pFont, pText);
		// Turns the device-pixel text size into caller units; a negative scale factor gives a
		// negative dimension.
		return new Dim(dim.width / this.mScaling.mScaleX, dim.height / this.mScaling.mScaleY);
	}

	public Rectangle2D.Float getTextRectangle(final float x, final float y, final String pName) {
		final Dim dim = this.getTextDimension(pName);
		return getTextRectangle(x, y, dim);
	}

	public static Rectangle2D.Float getTextRectangle(final float x, final float y, final Dim pDim) {
		// Treats y as the baseline, so the rectangle's top is y - height and it covers the text
		// above the baseline.
		return new Rectangle2D.Float(x, y - pDim.height, pDim.width, pDim.height);
	}

	// wrapper end
	// custom start

	public float convertToHorPos(final float pValue) {
		// The four convertTo methods expose the private mapping so callers can do their own
		// Graphics2D drawing in the same coordinate system.
		return this.x(pValue);
	}

	public float convertToHorLen(final float pValue) {
		return this.w(pValue);
	}

	public float convertToVerPos(final float pValue) {
		return this.y(pValue);
	}

	public float convertToVerLen(final float pValue) {
		return this.h(pValue);
	}

	// custom end
	// private start

	private float x(final float pValue) {
		// Position mapping: scale first, then offset. With scale 2 and offset 10, 3 maps to 16.
		return pValue * this.mScaling.mScaleX + this.mScaling.mOffsetX;
	}

	private double x(final double pValue) {
		return pValue * this.mScaling.mScaleX + this.mScaling.mOffsetX;
	}

	private float y(final float pValue) {
		return pValue * this.mScaling.mScaleY + this.mScaling.mOffsetY;
	}

	private double y(final double pValue) {
		return pValue * this.mScaling.mScaleY + this.mScaling.mOffsetY;
	}

	private float w(final float pValue) {
		// Lengths get no offset, because a width or radius is a difference of two positions and
		// the offset cancels.
		return pValue * this.mScaling.mScaleX;
	}

	private double w(final double pValue) {
		return pValue * this.mScaling.mScaleX;
	}

	private float h(final float pValue) {
		return pValue * this.mScaling.mScaleY;
	}

	private double h(final double pValue) {
		return pValue * this.mScaling.mScaleY;
	}

	private void g_drawLine(final float x, final float y, final float x2, final float y2) {
		// The int casts truncate toward zero, so -0.5 becomes 0, not -1.
		this.mGraphics.drawLine((int) x, (int) y, (int) x2, (int) y2);
	}

	private void g_drawLine(final double x, final double y, final double x2, final double y2) {
		this.mGraphics.drawLine((int) x, (int) y, (int) x2, (int) y2);
	}

	private void g_drawOval(float x, float y, float w, float h) {
		this.mGraphics.drawOval((int) x, (int) y, (int) w, (int) h);
	}

	private void g_drawRect(float x, float y, float w, float h) {
		this.mGraphics.drawRect((int) x, (int) y, (int) w, (int) h);
	}

	private void g_fillOval(final float x, final float y, final float w, final float h) {
		this.mGraphics.fillOval((int) x, (int) y, (int) w, (int) h);
	}

	private void g_fillOval(final double x, final double y, final double w, final double h) {
		this.mGraphics.fillOval((int) x, (int) y, (int) w, (int) h);
	}

	private void g_fillRect(final float x, final float y, final float w, final float h) {
		this.mGraphics.fillRect((int) x, (int) y, (int) w, (int) h);
	}

	private void g_fillRect(final double x, final double y, final double w, final double h) {
		this.mGraphics.fillRect((int) x, (int) y, (int) w, (int) h);
	}

	private void g_drawString(final String pMsg, final float x, final float y) {
		// The float drawString overload keeps subpixel placement, unlike the shape helpers above
		// it.
		this.mGraphics.drawString(pMsg, x, y);
	}

	// private end

	public Rectangle getClipBounds() {
		final Rectangle tmp = this.mGraphics.getClipBounds();
		// Applies the inverse mapping to the device clip. With offset 10 and scale 2, a clip x of
		// 16 gives (16 - 10) / 2 = 3, and widths are divided by w(1), which is scaleX.
		final Rectangle ret = new Rectangle((int) ((tmp.x - this.mScaling.mOffsetX) / this.mScaling.mScaleX), (int) ((tmp.y - this.mScaling.mOffsetY) / this.mScaling.mScaleY), (int) (tmp.width / this.w(1)), (int) (tmp.height / this.h(1)));
		return ret;
	}

	/**
	 * Width of one device pixel in scaled units.
	 */
	public float getPixelWidth() {
		return 1 / this.mScaling.mScaleX;
	}

	/**
	 * Height of one device pixel in scaled units.
	 */
	public float getPixelHeight() {
		return 1 / this.mScaling.mScaleY;
	}

	public void setMaxQuality() {
		JcUGraphics.setMaxQuality(this.mGraphics);
	}

	public AffineTransform getTransform() {
		return this.mGraphics.getTransform();
	}

	public void setTransform(AffineTransform pTransform) {
		this.mGraphics.setTransform(pTransform);
	}

	public Graphics2D getGraphics() {
		// Gives out the live object, so font, color or transform changes made through it affect
		// every later call on this wrapper.
		return this.mGraphics;
	}

	public void drawImage(final Image pImg, final int pDX1, final int pDY1, final int pDX2, final int pDY2, final int pSX1, final int pSY1, final int pSX2, final int pSY2,
			final ImageObserver pImageObserver) {
		this.mGraphics.drawImage(pImg, pDX1, pDY1, pDX2, pDY2, pSX1, pSY1, pSX2, pSY2, pImageObserver);

	}

	public void drawImage(final Image pImg, final int pDX1, final int pDY1, final int pDX2, final int pDY2) {
		// Stretches the whole source image into the device-pixel rectangle from (pDX1,pDY1) to
		// (pDX2,pDY2).
		this.mGraphics.drawImage(pImg, pDX1, pDY1, pDX2, pDY2, 0, 0, pImg.getWidth(null), pImg.getHeight(null), null);
	}

	public void drawImageW(final Image pImg, final int pDX, final int pDY, final int pDW, final int pDH) {
		// Turns a width and height into the opposite corner that the corner-based overload
		// expects.
		this.drawImage(pImg, pDX, pDY, pDX + pDW, pDY + pDH);
	}

	public void drawImage(final Image pImg, final Rectangle pDrawRect) {
		this.drawImageW(pImg, pDrawRect.x, pDrawRect.y, pDrawRect.width, pDrawRect.height);
	}

	public void drawString_centered(final String pString, final int pX, final int pY) {
		final Dim d2 = this.getTextDimension(pString);
		// The position is in caller units. Half the text width moves the text left to center it,
		// and a quarter of its height moves the baseline down so the text sits roughly centered on
		// pY.
		final float x = (float) (pX - (d2.width * 0.5));
		final float y = (float) (pY + (d2.height * 0.25));
		this.g_drawString(pString, this.x(x), this.y(y));

	}

	public void draw(final Shape pShape) {
		// Shapes, strokes, arcs and transforms below take device pixels and skip the Scaling. The
		// Graphics2D transform still applies on top of every scaled call as well.
		this.mGraphics.draw(pShape);
	}

	public void fill(final Shape pShape) {
		this.mGraphics.fill(pShape);
	}

	public void setStroke(final Stroke pStroke) {
		this.mGraphics.setStroke(pStroke);
	}

	public void drawArc(final double pX, final double pY, final double pWidth, final double pHeight, final int pStartAngle, final int pArcAngle) {
		this.mGraphics.drawArc((int) pX, (int) pY, (int) pWidth, (int) pHeight, pStartAngle, pArcAngle);
	}

	public void drawArc_centered(final double pX, final double pY, final double pWidth, final double pHeight, final int pStartAngle, final int pArcAngle) {
		// Converts a center point and size into the top-left corner that Graphics.drawArc needs.
		this.mGraphics.drawArc((int) (pX - (pWidth / 2)), (int) (pY - (pHeight / 2)), (int) pWidth, (int) pHeight, pStartAngle, pArcAngle);
	}

	/**
	 * 
	 * @param pX          center X
	 * @param pY          center Y
	 * @param pWidth      diameter width
	 * @param pHeight     diameter height
	 * @param pStartAngle start angle in degrees
	 * @param pArcAngle   angular extent in degrees
	 */
	public void fillArc_centered(final int pX, final int pY, final float pWidth, final float pHeight, final int pStartAngle, final int pArcAngle) {
		this.mGraphics.fillArc((int) (pX - (pWidth / 2)), (int) (pY - (pHeight / 2)), (int) pWidth, (int) pHeight, pStartAngle, pArcAngle);
	}

	public void translate(final int pX, final int pY) {
		this.mGraphics.translate(pX, pY);
	}

	public void translate(final float pX, final float pY) {
		this.mGraphics.translate(pX, pY);
	}

	public void translate(final double pX, final double pY) {
		this.mGraphics.translate(pX, pY);
	}

	public void rotate(final double pTheta) {
		this.mGraphics.rotate(pTheta);
	}

	public void rotate(final double pTheta, final double pX, final double pY) {
		this.mGraphics.rotate(pTheta, pX, pY);
	}

	public void scale(final double pX, final double pY) {
		this.mGraphics.scale(pX, pY);
	}

	public void drawRect2(final Color pColor, final Rectangle pRect) {
		this.setColor(pColor);
		// Marks only the four corner pixels. Unlike drawRect(Rectangle), the coordinates go
		// through the Scaling, because drawDot uses the float drawLine.
		this.drawDot(pRect.x, pRect.y);
		this.drawDot(pRect.x + pRect.width - 1, pRect.y);
		this.drawDot(pRect.x, pRect.y + pRect.height - 1);
		this.drawDot(pRect.x + pRect.width - 1, pRect.y + pRect.height - 1);
	}

	public void drawDot(final int pX, final int pY) {
		// A line of zero length draws a single point at the scaled position.
		this.drawLine((float) pX, (float) pY, (float) pX, (float) pY);
	}

}
