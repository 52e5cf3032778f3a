/*
 * Shows one image in a panel, loaded from a file, a stream or an image object, and draws it in the
 * chosen FitImageMode. Painting comes through JcCDrawPanel's paintComponent, which calls
 * paintDrawing here; each paint recomputes where the image lands and stores that rectangle in
 * mImagePos. In the two RESIZE modes the size queries report an image-derived size, so the layout
 * sizes the panel and painting then just fills it. The setters for image and mode repaint at once,
 * while setMaxQuality only takes effect on the next paint.
 */
package jc.lib.gui.panel;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import jc.lib.gui.graphics.JcGraphics;
import jc.lib.gui.graphics.JcUGraphics;
import jc.lib.io.images.JcSerializableImage;
import jc.lib.lang.exception.notimplemented.JcXNotImplementedCaseException;

import sun.awt.image.ToolkitImage;

public class JcCImagePanel extends JcCDrawPanel {
	private static final long	serialVersionUID	= 6280205203617858472L;

	public enum FitImageMode {
		/** Stretches the image to fill the whole component */
		STRETCH,

		/** Scales the image to fit into the component, keeping its aspect ratio, and centers it */
		ZOOM,

		/** Leaves the image in place without stretching. Max Image Visibility. Mins Component Scrolling */
		ABSOLUTE,

		/** RESIZES the component to the minimum size of the image. */
		RESIZE_MIN,

		/** RESIZES the component to the maximum size of the image. Max Component Scrolling, Mins Image Visibility.*/
		RESIZE_MAX,

		/** Stretches the image to fill empty component space. Mins Image Visibility. */
		CROP }

	/**
	 * Null means no image, and paintDrawing then draws nothing.
	 */
	private JcSerializableImage	mImage;
	private FitImageMode		mFitImageMode	= FitImageMode.ABSOLUTE;
	private boolean				mMaxQuality;

	/**
	 * Stays null until the first paint with an image, and keeps its last value while mImage is
	 * null.
	 */
	private Rectangle			mImagePos;

	public void setMaxQuality( final boolean pMaxQuality ) {
		mMaxQuality = pMaxQuality;
	}

	public Rectangle getImagePos( ) {
		return mImagePos;
	}

	/**
	 * Try-with-resources closes the stream, so the stream overload is told not to close it.
	 */
	public void setImage( final String pFileName ) throws FileNotFoundException, IOException {
		try ( FileInputStream fis = new FileInputStream( pFileName ) ) {
			setImage( fis, false );
		}
	}

	public void setImage( final File pFile ) throws FileNotFoundException, IOException {
		try ( FileInputStream fis = new FileInputStream( pFile ) ) {
			setImage( fis, false );
		}
	}

	/**
	 * ImageIO.read returns null when no reader can decode the data, which clears the image; the
	 * stream is closed only if reading succeeded.
	 */
	public void setImage( final InputStream pInputStream, final boolean pCloseStream ) throws IOException {
		setImage( ImageIO.read( pInputStream ) );
		if ( pCloseStream ) pInputStream.close( );
	}

	public void setImage( final BufferedImage pImage ) {
		mImage = pImage == null ? null : new JcSerializableImage( pImage );
		repaint( );
	}

	public void setImage( final ToolkitImage pImage ) {
		mImage = new JcSerializableImage( pImage );
		repaint( );
	}

	public JcSerializableImage getImage( ) {
		return mImage;
	}

	public FitImageMode getFitImageMode( ) {
		return mFitImageMode;
	}

	public void setFitImageMode( final FitImageMode pFitImageMode ) {
		mFitImageMode = pFitImageMode;
		this.repaint( );
	}

	/**
	 * Zeichnet das gespeicherte Bild passend zum
	 * FitImageMode
	 */
	@Override
	public void paintDrawing( final JcGraphics pG, final Graphics2D pG2 ) {
		if ( mImage == null ) return;
		// Applied to the Graphics2D on every paint, before any drawing, while the flag is set.
		if ( mMaxQuality ) JcUGraphics.setMaxQuality( pG2 );
		final int w = this.getWidth( );
		final int h = this.getHeight( );
		switch ( mFitImageMode ) {
			case STRETCH:
			// The RESIZE modes let the size queries below pick the component's size, so filling
			// the current bounds gives the image-derived size.
			case RESIZE_MIN:
			case RESIZE_MAX:
				pG2.drawImage( mImage, 0, 0, w, h, null );
				mImagePos = new Rectangle( 0, 0, w, h );
				break;

			case ZOOM: {
				final int imgH = mImage.getHeight( );
				final int imgW = mImage.getWidth( );
				final float hStretch = (float) w / imgW; // Verzerrungsfaktor
				final float vStretch = (float) h / imgH; // Verzerrungsfaktor
				// The smaller factor keeps the whole image visible; for a 200x100 panel and a
				// 400x100 image the factors are 0.5 and 1.0, giving 200x50 drawn at (0,25).
				final float stretch = Math.min( hStretch, vStretch );

				final int newW = (int) ( stretch * imgW );
				final int newH = (int) ( stretch * imgH );
				final int newX = ( w - newW ) / 2;
				final int newY = ( h - newH ) / 2;

				pG2.drawImage( mImage, newX, newY, newW, newH, null );
				mImagePos = new Rectangle( newX, newY, newW, newH );
				break;
			}
			case ABSOLUTE:
				// Drawn at its own size from the top-left; parts beyond the panel are clipped.
				pG2.drawImage( mImage, 0, 0, null );
				mImagePos = new Rectangle( 0, 0, mImage.getWidth( ), mImage.getHeight( ) );
				break;

			case CROP: {
				final int imgH = mImage.getHeight( );
				final int imgW = mImage.getWidth( );

				final float hStretch = (float) w / imgW;
				final float vStretch = (float) h / imgH;

				// The larger factor fills the panel and lets the image overflow; for a 200x100
				// panel and a 400x100 image the factor is 1.0, giving 400x100 drawn at (-100,0),
				// so both sides are cut off.
				final float stretch = Math.max( hStretch, vStretch );

				final int newW = (int) ( stretch * imgW );
				final int newH = (int) ( stretch * imgH );
				final int newX = ( w - newW ) / 2;
				final int newY = ( h - newH ) / 2;

				pG2.drawImage( mImage, newX, newY, newW, newH, null );
				mImagePos = new Rectangle( newX, newY, newW, newH );
				break;
			}
			default:
				throw new JcXNotImplementedCaseException( );
		}
	}

	@Override
	public Dimension getMinimumSize( ) {
		// Only the RESIZE modes change the size; every other mode keeps the normal Swing sizing.
		if ( mFitImageMode != FitImageMode.RESIZE_MIN && mFitImageMode != FitImageMode.RESIZE_MAX ) return super.getMinimumSize( );
		return getResizeDimension( );

	}

	@Override
	public Dimension getPreferredSize( ) {
		if ( mFitImageMode != FitImageMode.RESIZE_MIN && mFitImageMode != FitImageMode.RESIZE_MAX ) return super.getPreferredSize( );
		return getResizeDimension( );
	}

	@Override
	public Dimension getMaximumSize( ) {
		if ( mFitImageMode != FitImageMode.RESIZE_MIN && mFitImageMode != FitImageMode.RESIZE_MAX ) return super.getMaximumSize( );
		return getResizeDimension( );

	}

	/**
	 * Minimum, preferred and maximum size all return this one value, so the layout is pushed
	 * toward exactly this size.
	 */
	private Dimension getResizeDimension( ) {
		// With no image it falls back to the preferred size even for the minimum and maximum
		// queries.
		if ( mImage == null ) return super.getPreferredSize( );
		final int imgH = mImage.getHeight( );
		final int imgW = mImage.getWidth( );
		// Before the first layout the panel has no size, and scaling by zero would give 0x0, so
		// the image's own size is used instead.
		if ( getWidth( ) <= 0 || getHeight( ) <= 0 ) return new Dimension( imgW, imgH );
		final float hStretch = (float) getWidth( ) / imgW; // Verzerrungsfaktor
		final float vStretch = (float) getHeight( ) / imgH; // Verzerrungsfaktor
		float stretch = 1;
		switch ( mFitImageMode ) {
			case RESIZE_MIN:
				// For a 200x100 panel and a 400x100 image, RESIZE_MIN gives factor 0.5, so 200x50,
				// and RESIZE_MAX gives 1.0, so 400x100.
				stretch = Math.min( hStretch, vStretch );
				break;
			case RESIZE_MAX:
				stretch = Math.max( hStretch, vStretch );
				break;
			default:
				break;
		}
		final int newW = (int) ( stretch * imgW );
		final int newH = (int) ( stretch * imgH );
		return new Dimension( newW, newH );
	}

}
