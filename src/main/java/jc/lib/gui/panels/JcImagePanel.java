package jc.lib.gui.panels;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import jc.lib.exception.notimplemented.JcNotImplementedCaseException;
import jc.lib.gui.graphics.JcGraphics;
import jc.lib.gui.graphics.JcUGraphics;
import jc.lib.gui.windows.JcDrawPanel;
import jc.lib.io.images.JcSerializableImage;

import sun.awt.image.ToolkitImage;

public class JcImagePanel extends JcDrawPanel {

	private static final long	serialVersionUID	= 6280205203617858472L;

	private JcSerializableImage	mImage;
	private FitImageMode		mFitImageMode		= FitImageMode.ABSOLUTE;

	private boolean				mMaxQuality			= false;

	public enum FitImageMode {
		/** Stretches in the vertical & horizontal directions in order to fill the whole panel with the image. */
		STRETCH,
		/** Stretches in the horizontal & vertical directions by the same scale. The image fits into the panel with whitespace left over */
		ZOOM,
		/** Uses one pixel of the image per one computer screen pixel. */
		ABSOLUTE,
		/** The panel's size is derived from the image, scaled by the smaller of the horizontal and vertical scales. */
		RESIZE_MIN,
		/** Like RESIZE_MIN, but scaled by the larger of the horizontal and vertical scales. */
		RESIZE_MAX,
		/** Scales uniformly so the centered image covers the whole panel; the overflow is cut off. */
		CROP;
	}

	public JcImagePanel() {
	}

	@SuppressWarnings("javadoc")
	public void setMaxQuality(final boolean pMaxQuality) {
		this.mMaxQuality = pMaxQuality;
	}

	public void setImage(final String pFileName) throws FileNotFoundException, IOException {
		try (FileInputStream fis = new FileInputStream(pFileName);) {
			// False because the try block already closes the stream.
			setImage(fis, false);
		}
	}

	public void setImage(final File pFile) throws FileNotFoundException, IOException {
		try (FileInputStream fis = new FileInputStream(pFile);) {
			setImage(fis, false);
		}
	}

	public void setImage(final InputStream pInputStream, final boolean pCloseStream) throws IOException {
		// If reading throws, the stream stays open even when pCloseStream is true.
		setImage(ImageIO.read(pInputStream));
		if (pCloseStream) {
			pInputStream.close();
		}
	}

	public void setImage(final BufferedImage pImage) {
		this.mImage = new JcSerializableImage(pImage);
		repaint();
	}

	public void setImage(final ToolkitImage pImage) {
		this.mImage = new JcSerializableImage(pImage);
		repaint();
	}

	public FitImageMode getFitImageMode() {
		return this.mFitImageMode;
	}

	public void setFitImageMode(final FitImageMode pFitImageMode) {
		this.mFitImageMode = pFitImageMode;
		repaint();
	}

	@Override
	public void paintDrawing(final JcGraphics pG, final Graphics2D pG2) {
		if (this.mImage == null) return;

		if (this.mMaxQuality) {
			// The hints are set before drawImage so that they apply to the scaling.
			JcUGraphics.setMaxQuality(pG2);
		}

		// the panel width & height
		final int w = getWidth();
		final int h = getHeight();

		switch (this.mFitImageMode) {
		default:
			throw new JcNotImplementedCaseException();
		case STRETCH:
		case RESIZE_MIN:
		case RESIZE_MAX:
			// The RESIZE modes size the panel from the image through getResizeDimension, so
			// filling the full panel keeps close to the image's aspect ratio.
			pG2.drawImage(this.mImage, 0, 0, w, h, null);
			break;
		case ZOOM: {
			// the image width & height
			final int imgH = this.mImage.getHeight();
			final int imgW = this.mImage.getWidth();
			final float hStretch = w / (float) imgW;
			final float vStretch = h / (float) imgH;
			// The smaller scale keeps the whole image visible. Example: a 400x300 panel and a
			// 200x200 image give scales 2 and 1.5, so the image is drawn 300x300 at (50, 0).
			final float stretch = Math.min(hStretch, vStretch);
			final int newW = (int) (stretch * imgW);
			final int newH = (int) (stretch * imgH);
			// set the upper left of the image
			final int newX = (w - newW) / 2;
			final int newY = (h - newH) / 2;
			pG2.drawImage(this.mImage, newX, newY, newW, newH, null);
			break;
		}
		case ABSOLUTE:
			pG2.drawImage(this.mImage, 0, 0, null);
			break;
		case CROP: {
			// the image width & height
			final int imgH = this.mImage.getHeight();
			final int imgW = this.mImage.getWidth();
			final float hStretch = w / (float) imgW;
			final float vStretch = h / (float) imgH;
			// The larger scale makes the image cover the panel. With the same 400x300 panel and
			// 200x200 image it is drawn 400x400 at (0, -50), so the negative offset cuts off the
			// top and bottom.
			final float stretch = Math.max(hStretch, vStretch);
			final int newW = (int) (stretch * imgW);
			final int newH = (int) (stretch * imgH);
			// set the upper left of the image
			final int newX = (w - newW) / 2;
			final int newY = (h - newH) / 2;
			pG2.drawImage(this.mImage, newX, newY, newW, newH, null);
			break;
		}
		}
	}

	@Override
	public Dimension getMinimumSize() {
		// Returning one size for minimum, preferred and maximum pins the panel to it in layouts
		// that honour these sizes.
		if (this.mFitImageMode == FitImageMode.RESIZE_MIN || this.mFitImageMode == FitImageMode.RESIZE_MAX) return getResizeDimension();
		return super.getMinimumSize();
	}

	@Override
	public Dimension getPreferredSize() {
		if (this.mFitImageMode == FitImageMode.RESIZE_MIN || this.mFitImageMode == FitImageMode.RESIZE_MAX) return getResizeDimension();
		return super.getPreferredSize();
	}

	@Override
	public Dimension getMaximumSize() {
		if (this.mFitImageMode == FitImageMode.RESIZE_MIN || this.mFitImageMode == FitImageMode.RESIZE_MAX) return getResizeDimension();
		return super.getMaximumSize();
	}

	private Dimension getResizeDimension() {
		if (this.mImage == null) return super.getPreferredSize();

		// the image width & height
		final int imgH = this.mImage.getHeight();
		final int imgW = this.mImage.getWidth();
		// Before the first layout the size is 0, which would give a 0x0 result, so the image's own
		// size is used instead.
		if (getWidth() <= 0 || getHeight() <= 0) return new Dimension(imgW, imgH);
		final float hStretch = getWidth() / (float) imgW;
		final float vStretch = getHeight() / (float) imgH;
		// This value stays 1 only for modes other than the RESIZE ones, and only those modes call
		// this method.
		float stretch = 1;
		switch (this.mFitImageMode) {
		case RESIZE_MIN:
			stretch = Math.min(hStretch, vStretch);
			break;
		case RESIZE_MAX:
			stretch = Math.max(hStretch, vStretch);
			break;
		default:
			break;
		}
		return new Dimension((int) (stretch * imgW), (int) (stretch * imgH));
	}
}
