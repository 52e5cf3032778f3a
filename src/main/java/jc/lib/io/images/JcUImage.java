package jc.lib.io.images;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.WritableRaster;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import jc.lib.gui.graphics.JcGraphics;
import jc.lib.gui.graphics.JcUGraphics;
import jc.lib.io.files.images.JcUImageFormats;
import jc.lib.lang.JcUArray;
import jc.lib.lang.exception.notimplemented.JcXNotImplementedCaseException;
import jc.lib.lang.string.JcStringBuilder;
import jc.lib.math.coordinates.JcUDimension;

@SuppressWarnings("javadoc")
public class JcUImage {
	
public static void main(String[] args) {
	
	final File mFile 	= new File("D:\\test\\jc\\JcDlMasta\\Jane Sample\\1002\\");
	final File mSink 	= new File("D:\\test\\jc\\JcDlMasta\\Jane Sample\\1002\\out\\");
	File[] files 		= mFile.listFiles();
	Dimension newDim	= new Dimension(320, 180);
	for (File file : files) {		
		if (!file.isDirectory()) {
			try {
				System.out.println(""+file);
				final BufferedImage image = ImageIO.read(file);
				// INT_RGB is used because the result is written as JPG, which has no alpha. Cyan
				// fills the margins left by fitting inside 320x180.
				final JcSerializableImage newImage = JcUImage.createImage(image, newDim, BufferedImage.TYPE_INT_RGB, JcEImageResizeStrategy.FIXED_FIT_INSIDE, Color.CYAN);
				final File sinkFile = new File(mSink, '_'+file.getName());
				final boolean done = ImageIO.write(newImage, "JPG", sinkFile);
				System.out.println(file.getName()+" done: "+done);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	System.out.println("EXIT");
}
	
	
	
	/**
	 * Creates a new image of pNewSize (or equivalent in public float zoom) with a given image as content drawn inside bounds (or upscaled to bounds), maintaining it's aspect ratio.<br>
	 * See as alternative {@link #paintImageIntoBoundaries(Image, Rectangle2D, Graphics)}.
	 * @param pImage
	 * @param pNewSize, the (outer) image bounds dimension. may be INFINITE
	 * @param pImageType, use {@link BufferedImage}.TYPE_ ... INT_ARGB, INT_RGB etc.
	 * @param pResizeStrategy, how the image should be resized
	 * @param oBackgroundColor, optional color, used to fill entire image-square, smaller or larger than the drawn image, like boundaries
	 * @param pWeightX
	 * @param pWeightY
	 * @return The new created Image of pNewSize or equivalent to a zoom of 1.0 to pImage size
	 */
	public static JcSerializableImage createImage(Image pImage, Dimension pNewSize, final int pImageType, final JcEImageResizeStrategy pResizeStrategy, Color oBackgroundColor, final float pWeightX, final float pWeightY) {
		// Both dimensions come from the strategy. The background is filled before the image is
		// drawn so it only shows in the uncovered margins.
		final Dimension oldImageDim	= JcUDimension.of(pImage);
		final Dimension newImageDim	= pResizeStrategy.getOuterImageDimension(oldImageDim, pNewSize);
		final JcSerializableImage ret 	= new JcSerializableImage(newImageDim.width, newImageDim.height, pImageType);
		final JcGraphics g				= new JcGraphics(ret.createGraphics());
		g.setMaxQuality();
		if (oBackgroundColor != null) {
			g.setColor(oBackgroundColor);
			g.fillRect(0f, 0f, newImageDim.width, newImageDim.height);
		}
		
		final Dimension newDrawDim		= pResizeStrategy.getInnerDrawingDimension(oldImageDim, newImageDim);
		// The weights place the drawing inside the outer image along each axis. The default 0.5
		// centers it.
		final Rectangle newDrawRect		= pResizeStrategy.getInnerDrawingRectangle(newImageDim, newDrawDim, pWeightX, pWeightY);
		
		g.drawImage(pImage, newDrawRect);
		
		return ret;
	}

	public static JcSerializableImage createImage(Image pImage, Dimension pNewSize, final int pImageType, final JcEImageResizeStrategy pResizeStrategy, Color oBackgroundColor) {
		return createImage(pImage, pNewSize, pImageType, pResizeStrategy, oBackgroundColor, .5f, .5f);
	}
	
	@Deprecated
	public static JcSerializableImage createImage(Image pImage, int pWidth, int pHeight, int pImageType) {
		final JcSerializableImage ret 	= new JcSerializableImage(pWidth, pHeight, pImageType);
		final JcGraphics g				= new JcGraphics(ret.createGraphics());
		g.setMaxQuality();
		// Stretches the whole source to the target size without keeping aspect ratio.
		g.drawImage(pImage, 0, 0, pWidth, pHeight, 0, 0, pImage.getWidth(null), pImage.getHeight(null), null);
		return ret;
	}

	public static JcSerializableImage createImage(final Image pImage, final int pWidth, final int pHeight) {
		return createImage(pImage, pWidth, pHeight, BufferedImage.TYPE_INT_ARGB);
	}
	/**
	 * Copies at the original size into an INT_ARGB image.
	 */
	public static JcSerializableImage createImage(final BufferedImage bimg) {
		return createImage(bimg, bimg.getWidth(), bimg.getHeight());
	}

	public static JcSerializableImage createImage(final InputStream pInputStream, final int pWidth, final int pHeight) throws IOException {
		if (pInputStream == null)	throw new IllegalArgumentException("InputStream must not be null!");
		final BufferedImage bimg	= ImageIO.read(pInputStream);
		// ImageIO.read returns null when no reader accepts the data. That case is turned into an
		// exception here instead of being passed on.
		if (bimg == null)			throw new IllegalArgumentException("Cannot create image from stream!");
		return createImage(bimg, pWidth, pHeight);
	}
	public static JcSerializableImage createImage(final InputStream pInputStream) throws IOException {
		if (pInputStream == null)	throw new IllegalArgumentException("InputStream must not be null!");
		final BufferedImage bimg	= ImageIO.read(pInputStream);
		if (bimg == null)			throw new IllegalArgumentException("Cannot create image from stream!");
		return createImage(bimg);
	}

	public static JcSerializableImage createImage(final String pFileName, final int pWidth, final int pHeight) throws IOException {
		// The stream is closed even if decoding fails.
		try (	final FileInputStream fis = new FileInputStream(pFileName)	) {
			return createImage(fis, pWidth, pHeight);
		}
	}

	public static JcSerializableImage createTransparentImage() {
		return createTransparentImage(1, 1);
	}
	public static JcSerializableImage createTransparentImage(final int pWidth, final int pHeight) {
		// New BufferedImage pixels start as zero, which in ARGB is fully transparent.
		final JcSerializableImage ret = new JcSerializableImage(pWidth, pHeight, BufferedImage.TYPE_INT_ARGB);
		return ret;
	}

	/**
	 * Scale image in boundary (without distortion) and center image in it
	 * @param pImage
	 * @param pBoundaries
	 * @return new Boundaries of Image
	 */
	public static Rectangle2D fitImageIntoBoundaries(Image pImage, Rectangle2D pBoundaries) {
		final int imgWidth 		= pImage.getWidth(null);
		final int imgHeight		= pImage.getHeight(null);
		final double boundWidth		= pBoundaries.getWidth();
		final double boundHeight	= pBoundaries.getHeight();
		
		// Get the difference in percent between boundaries and image sizes for x and y
		final double scaleX	= boundWidth / imgWidth;
		final double scaleY	= boundHeight / imgHeight;
		
		// scale both components with the smallest of them to keep proportion
		final double minScale	= Math.min(scaleX, scaleY);
		
		final double newWidth	= minScale * imgWidth;
		final double newHeight	= minScale * imgHeight;
		
		// center image on paint area
		final double newX 		= pBoundaries.getX() + (boundWidth-newWidth)/2;
		final double newY 		= pBoundaries.getY() + (boundHeight-newHeight)/2;
		
		return new Rectangle2D.Double(newX, newY, newWidth, newHeight);
	}

	/**
	 * Paints image into given Boundaries and applies:<br>
	 * <ul>
	 * <li>smart scaling, based on boundaries dimensions, but without distortion</li>
	 * <li>alignment of image centered on boundaries in both axis</li>
	 * </ul>
	 * @param pImage			- Image for scaling and paint
	 * @param pBoundaries		- Boundaries for scaling and align
	 * @param pGraphics			- Graphics for paint scaled image
	 */
	public static void paintImageIntoBoundaries(Image pImage, Rectangle2D pBoundaries, Graphics pGraphics) {
		paintImageIntoBoundaries(pImage, pBoundaries, pGraphics, false);
	}
	/**
	 * Paints image into given Boundaries and applies:<br>
	 * <ul>
	 * <li>smart scaling, based on boundaries dimensions, but without distortion</li>
	 * <li>alignment of image centered on boundaries in both axis</li>
	 * </ul>
	 * @param pImage			- Image for scaling and paint
	 * @param pBoundaries		- Boundaries for scaling and align
	 * @param pGraphics			- Graphics for paint scaled image
	 * @param pMaxQuality		- boolean flag for trying to get a high resolution image. See also {@code JcUGraphics.setMaxQuality}
	 */
	public static void paintImageIntoBoundaries(Image pImage, Rectangle2D pBoundaries, Graphics pGraphics, boolean pMaxQuality) {
		Rectangle2D newBounds = fitImageIntoBoundaries(pImage, pBoundaries);
		
		if (pMaxQuality) {
			JcUGraphics.setMaxQuality(pGraphics);
		}

		// The int casts truncate, so fractional bounds may lose up to one pixel in position and
		// size.
		pGraphics.drawImage(pImage, (int) newBounds.getX(), (int) newBounds.getY(), (int) newBounds.getWidth(), (int) newBounds.getHeight(), null);
	}
	
	/**
	 * Compares getRGB values, so images of different types but equal colors compare equal. Null on
	 * either side gives false.
	 */
	public static boolean compareImagesSame(BufferedImage pOldImage, BufferedImage pNewImage) {
		if (pOldImage == null || pNewImage == null) return false;
		
		int[] oldPixels = getPixels(pOldImage);
		int[] newPixels = getPixels(pNewImage);
		
		if (oldPixels.length != newPixels.length) return false;
		for (int i=0; i<newPixels.length; i++) {
			if (oldPixels[i] != newPixels[i]) return false;
		}
		
		return true;
	}
	
	private static int[] getPixels(BufferedImage pImage) {
		// The scanline stride equals the width, so the array is row-major with length
		// width*height.
		return pImage.getRGB(0, 0, pImage.getWidth(), pImage.getHeight(), null, 0, pImage.getWidth());
	}
	
	@FunctionalInterface
	public static interface IgnoreColorsIf {
		boolean isIgnore(final BufferedImage pImage, final int pX, final int pY, final int pColorCode); 
	}
	
	public static class IgnoreColorsImpl implements IgnoreColorsIf {
		private final int[] mColors;
		public IgnoreColorsImpl(final int...pColors) {
			mColors = pColors;
		}
		@Override
		public boolean isIgnore(BufferedImage pImage, int pX, int pY, int pColorCode) {
			// Matches the exact ARGB int, so the alpha byte must match too.
			return JcUArray.contains(pColorCode, mColors);
		}
		
	}
	
	/**
	 * Returns every Point within pInImage where pPattern was found
	 * quick n dirty method with variin cases missing. May not support alpha, and fully aware of a lot of problems
	 * @param pPattern
	 * @param pInImage
	 * @return
	 */
	public static ArrayList<Point> findPatternLocations(BufferedImage pPattern, BufferedImage pInImage, IgnoreColorsIf pIgnoreColorsLambda) {
		// Tries every origin in the image, so the cost is up to image area times pattern area.
		// Overlapping matches are all reported.
		ArrayList<Point> ret = new ArrayList<>();
		
		for (int y=0; y<pInImage.getHeight(); y++) {
			for (int x=0; x<pInImage.getWidth(); x++) {
				if (isPatternOnLocation(pPattern, pInImage, x, y, null, pIgnoreColorsLambda)) {
					ret.add(new Point(x, y));
				}
			}
		}
		
		return ret;
	}
	
	/**
	 * (pX, pY) is the top-left corner of the candidate match. A pattern that would reach past the
	 * image edge never matches, so no out-of-range getRGB call happens.
	 */
	public static boolean isPatternOnLocation(BufferedImage pPattern, BufferedImage pInImage, int pX, int pY, BufferedImage pErrorOut, IgnoreColorsIf pIgnoreColorsLambda) {
		if (pX+pPattern.getWidth() > pInImage.getWidth()) {
			return false;
		}
		
		if (pY+pPattern.getHeight() > pInImage.getHeight()) {
			return false;
		}
		
		for (int y=0; y<pPattern.getHeight(); y++) {
			for (int x=0; x<pPattern.getWidth(); x++) {
				// Skip colors which are defined to be ignored
				final int patternRGB = pPattern.getRGB(x, y);
				// Ignoring is decided from the pattern pixel, so ignored pattern colors match
				// anything in the image.
				if (pIgnoreColorsLambda != null && pIgnoreColorsLambda.isIgnore(pPattern, x, y, patternRGB))
					continue;
				
				// check for each pixel patterns rgb values
				final int imageRGB = pInImage.getRGB(pX+x, pY+y);
				
				if (patternRGB != imageRGB) {
					if (pErrorOut != null) {
						// Only the first mismatching pixel is marked, because the check stops
						// there.
						pErrorOut.setRGB(pX+x, pY+y, Color.RED.getRGB());
					}
					return false;
				}
			}
		}
		
		// Paint found pattern color in error image to see patterns location
		if (pErrorOut != null) {
			Graphics g = pErrorOut.getGraphics();
			// A match is overlaid with semi-transparent green (alpha 200) over the whole pattern
			// area.
			g.setColor(new Color(0, 255, 0, 200));
			g.fillRect(pX, pY, pPattern.getWidth(), pPattern.getHeight());
		}
		
		return true;
	}
	
	/**
	 * Deep copy creates an independent copy of the original
	 */
	public static BufferedImage deepCopy(BufferedImage pOriginal) {
		ColorModel cm = pOriginal.getColorModel();
		boolean isAlphaPremultiplied = cm.isAlphaPremultiplied();
		// copyData(null) allocates a new raster, so the pixel data of the copy is independent of
		// the original.
		WritableRaster raster = pOriginal.copyData(null);
		BufferedImage ret = new BufferedImage(cm, raster, isAlphaPremultiplied, null);
		ret.getGraphics().drawImage(pOriginal, 0, 0, null);
		return ret;
	}
	
	public static BufferedImage fromByteArray(byte[] pBytes) throws IOException {
		try (ByteArrayInputStream is = new ByteArrayInputStream(pBytes);) {
			// ImageIO.read yields null rather than throwing when no reader fits.
			return ImageIO.read(is);
		}
	}
	
	public static BufferedImage fromByteArray_noEx(byte[] pBytes) {
		try {
			return fromByteArray(pBytes);
		} catch (Exception e) {
			// A null return covers both unreadable data and thrown errors.
			return null;
		}
	}
	
	public static byte[] toByteArray(final BufferedImage pImage, final String pImageFormatName) throws IOException {
		try (final ByteArrayOutputStream baos = new ByteArrayOutputStream();) {
			// ImageIO.write reports a missing writer by returning false, not by throwing.
			final boolean done =  ImageIO.write(pImage, pImageFormatName, baos);
			if (!done) {
				// Writer names are matched in lower case, so an upper-case name is still
				// recognized.
				final boolean couldWrite = pImageFormatName != null && JcUArray.contains(ImageIO.getWriterFormatNames(), pImageFormatName.toLowerCase()); 
				final String hint = couldWrite ? ("Hints: JPEG cannot compress images with Alpha channel!") : "";
				final String available = JcStringBuilder.buildFromArray(", ", ImageIO.getWriterFormatNames());
				
				// JPEG writers refuse images with alpha, so that case gets a dedicated message.
				if (pImage.getColorModel().hasAlpha() && JcUImageFormats.isJPEG(pImageFormatName)) 
					throw new IllegalArgumentException("ImageIO cannot encode images with Alpha channel to JPEG! Available encoders: "+available+". "+hint);
				
				throw new IllegalArgumentException("Could not find a fitting writer for given Image Format Name '"+pImageFormatName+'\'' + "! Available: "+available+". "+hint);
			}
			return baos.toByteArray();
		} 
	}
	

	/**
	 * Creates new Image with sides swapped as given by pTransform and draws pImage into it
	 * @param pImage
	 * @param pTransform
	 * @return
	 */
	public static BufferedImage applyTransform(BufferedImage pImage, JcEImageTransform pTransform) {
		// Only the output size follows SwapSides. The drawing uses no transform.
		final int width 				= pTransform.SwapSides ? pImage.getHeight(null) : pImage.getWidth(null);
		final int height 				= pTransform.SwapSides ? pImage.getWidth(null) : pImage.getHeight(null);
		final BufferedImage ret			= new BufferedImage(width, height, pImage.getType() == BufferedImage.TYPE_CUSTOM ? BufferedImage.TYPE_INT_ARGB : pImage.getType());
		final Graphics2D g 				= (Graphics2D) ret.getGraphics();
		
		g.drawRenderedImage(pImage, null);
		
		return ret;
	}


	public static BufferedImage applyTransform(BufferedImage pImage, Integer pTransform) {
		
		final int width = pImage.getWidth();
		final int height = pImage.getHeight();
		
		final AffineTransform t = new AffineTransform();
		final BufferedImage ret;
		
		// Transforms map a source pixel (x,y) into the target as follows. 1 keeps it, 2 gives
		// (w-x, y), 3 gives (w-x, h-y), 4 gives (x, h-y), 5 gives (y, x), 6 gives (h-y, x), 7
		// gives (h-y, w-x), 8 gives (y, w-x). Any other code throws.
		switch (pTransform) {
			case 1:
			 	// Returns the same instance, not a copy.
			 	ret = pImage;
			 	break;
			case 2:
				t.scale(-1.0, 1.0);
				// The translate is applied to the point before the scale, so x becomes -(x -
				// width) = width - x.
				t.translate(-width, 0); 
				ret = transform(pImage,t);
				break;
			case 3:
				// A 180 degree turn moves the image to negative coordinates. Translating by
				// (width, height) brings it back into the canvas.
				t.translate(width, height); 
				t.rotate(Math.PI);
				ret = transform(pImage,t);
				break;
			case 4:
				t.scale(1.0, -1.0);
				t.translate(0, -height);
				ret = transform(pImage,t);
				break;
			case 5:
				t.rotate(-Math.PI / 2);
				t.scale(-1.0, 1.0);
				ret = transform(pImage, t);
				break;
			case 6:
				t.translate(height, 0);
				t.rotate(Math.PI / 2);
				ret = transform(pImage,t);
				break;
			case 7:
				t.scale(-1.0, 1.0);
				t.translate(-height,0);
				t.translate(0, width);
				// Applied right to left this gives (h-y, w-x), a flip across the other diagonal.
				t.rotate(3 * Math.PI / 2);
				ret = transform(pImage,t);
				break;
			case 8:
				t.translate(0, width);
				t.rotate(3 * Math.PI / 2);
				ret = transform(pImage,t);
				break;
			default: throw new JcXNotImplementedCaseException(pTransform.intValue());
		}
		return ret;
	}

	private static BufferedImage transform(BufferedImage bimage, AffineTransform transform) { 
	    AffineTransformOp op = new AffineTransformOp(transform, AffineTransformOp.TYPE_BICUBIC);

	    // Only quarter turns move the largest coefficient into shearX, so cases 5 to 8 get a
	    // height-by-width target and cases 2 to 4 keep width-by-height.
	    final boolean swap = Math.abs(transform.getShearX()) > Math.abs(transform.getScaleX());
	    // BufferedImage rejects TYPE_CUSTOM as a constructor type, so such sources are rendered
	    // into INT_ARGB instead.
	    final BufferedImage destinationImage = new BufferedImage(swap ? bimage.getHeight() : bimage.getWidth(), swap ? bimage.getWidth() : bimage.getHeight(), bimage.getType() == BufferedImage.TYPE_CUSTOM ? BufferedImage.TYPE_INT_ARGB : bimage.getType()); 
	    op.filter(bimage, destinationImage); 
	    return destinationImage; 
	} 
	

	public static int getRGB(final BufferedImage pImage, final int pX, final int pY) {
		try {
			return pImage.getRGB(pX, pY);
		} catch (Exception e) {
			// Any failure is rethrown with sizes. For a 100x50 image the legal range is 0..99 by
			// 0..49.
			throw new ArrayIndexOutOfBoundsException("Coordinate out of bounds!"
						+ " Size: "		+ pImage.getWidth()	+ '/'	+ pImage.getHeight()
						+ " Legit: "	+ (pImage.getWidth() -1) + '/' + (pImage.getHeight() -1)
						+ " Requested: "+ pX + '/' + pY
			);
		}
	}
}
