/*
 * A BufferedImage subclass whose pixels can travel through Java serialization in two ways: as an
 * Externalizable writing width, height and an ARGB int array, or by handing out a
 * SerialReplacement that holds size, type and pixels and rebuilds a new image when read back. The
 * constructors copy other image sources into this class so they gain that ability. The main method
 * writes an image to a file with the library's object streams, reads it back and shows both copies
 * in a frame.
 */
package jc.lib.io.images;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.IndexColorModel;
import java.awt.image.WritableRaster;
import java.io.Externalizable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.util.Hashtable;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.border.LineBorder;

import jc.lib.gui.JcUFrame;
import jc.lib.gui.panel.JcCImagePanel;
import jc.lib.io.serialization.IJcSerializableByAlternative;
import jc.lib.io.serialization.IJcSerializableReplacement;
import jc.lib.io.serialization.JcObjectInputStream;
import jc.lib.io.serialization.JcObjectOutputStream;

import sun.awt.image.ToolkitImage;

public class JcSerializableImage extends BufferedImage implements IJcSerializableByAlternative, Externalizable {

	private static final long serialVersionUID = -4411692562697384010L;

	private static class SerialReplacement implements IJcSerializableReplacement{

		private static final long serialVersionUID = -6246689909709190345L;
		/**
		 * Snapshot of the source image: its size, its type constant and one default-ARGB int per
		 * pixel in row-major order.
		 */
		final int mWidth;
		protected final int mHeight;
		protected final int mType;
		protected final int[] mData;

		public SerialReplacement(final BufferedImage pImage) {
			this.mWidth = pImage.getWidth(null);
			this.mHeight = pImage.getHeight(null);
			this.mType = pImage.getType();
			final int[] pixels = new int[this.mWidth * this.mHeight];
			// getRGB fills and returns the given array with scansize equal to the width; for a 4x3
			// image that is 12 ints, pixel (x,y) at index y*4+x.
			this.mData = pImage.getRGB(0, 0, this.mWidth, this.mHeight, pixels, 0, this.mWidth);
		}

		@Override
		public Object getRealObjectFromSerialization() {
			return new JcSerializableImage(this);
		}
	}

	JcSerializableImage(final SerialReplacement pDummy) {
		// The stored type goes straight to the BufferedImage constructor, which accepts only
		// predefined type constants, before the pixels are copied back.
		super(pDummy.mWidth, pDummy.mHeight, pDummy.mType);
		setRGB(0, 0, pDummy.mWidth, pDummy.mHeight, pDummy.mData, 0, pDummy.mWidth);
	}

	public JcSerializableImage(final ToolkitImage pOriginal) {
		this(pOriginal.getWidth(), pOriginal.getHeight(), TYPE_INT_ARGB);
		// Draws the toolkit image at the origin of a fresh ARGB buffer of the same size.
		getGraphics().drawImage(pOriginal, 0, 0, null);
	}

	public JcSerializableImage(final BufferedImage pOriginal) {
		// The BufferedImage constructor rejects TYPE_CUSTOM, so such sources become TYPE_INT_ARGB;
		// all other types are kept.
		this(pOriginal.getWidth(), pOriginal.getHeight(), pOriginal.getType() == TYPE_CUSTOM ? TYPE_INT_ARGB : pOriginal.getType());
		final int w    = pOriginal.getWidth();
		final int h    = pOriginal.getHeight();
		final int[] pixels = new int[w * h];
		final int[] tmp = pOriginal.getRGB(0, 0, w, h, pixels, 0, w);
		// Pixels pass through the default ARGB model, so each is converted into this image's type.
		this.setRGB(0, 0, w, h, tmp, 0, w);
	}

	public JcSerializableImage(final InputStream pIS) throws IOException {
		// ImageIO.read returns null when no reader recognizes the stream, which then fails in the
		// BufferedImage constructor above.
		this(ImageIO.read(pIS));
	}

	public JcSerializableImage(final int pWidth, final int pHeight, final int pImageType, final IndexColorModel pCm) {
		super(pWidth, pHeight, pImageType, pCm);
	}

	public JcSerializableImage(final int pWidth, final int pHeight, final int pImageType) {
		super(pWidth, pHeight, pImageType);
	}

	public JcSerializableImage(final ColorModel pCm, final WritableRaster pRaster, final boolean pIsRasterPremultiplied, final Hashtable<?, ?> pProperties) {
		super(pCm, pRaster, pIsRasterPremultiplied, pProperties);
	}

	@Override
	public void writeExternal(final ObjectOutput pOut) throws IOException {
		final int w    = getWidth();
		final int h    = getHeight();
		final int[] pixels = new int[w * h];
		final int[] tmp = getRGB(0, 0, w, h, pixels, 0, w);
		pOut.writeInt(w);
		pOut.writeInt(h);
		// Order is width, height, then the whole pixel array as one object; readExternal must read
		// in the same order.
		pOut.writeObject(tmp);
	}

	@Override
	public void readExternal(final ObjectInput pIn) throws IOException, ClassNotFoundException {
		final int w    = pIn.readInt();
		final int h    = pIn.readInt();
		final int[] pixels = (int[]) pIn.readObject();
		// Pixels are written into this existing image, so it must already be at least w by h.
		this.setRGB(0, 0, w, h, pixels, 0, w);
	}

	@Override
	public Serializable provideReplacementObjectForSerialization() {
		// Prints a trace line on every call.
		System.out.println("JcSerializableImage.provideReplacementObjectForSerialization()");
		return new SerialReplacement(this);
	}

	public static void main(final String[] args) {
		final String fileName = "serJFrame.bin";
		final JFrame fr = new JcUFrame.JcGDefaultFrame("A");
		final JcCImagePanel p = new JcCImagePanel();
		p.setBorder(new LineBorder(Color.CYAN));
		fr.add(p);
		// Serialisieren
		try {
			System.out.println("Writing... ");

			final JcSerializableImage img = new JcSerializableImage(ImageIO.read(new File("/home/user/baustelle.png")));
			p.setImage(img);
			try (   FileOutputStream fos = new FileOutputStream("serJFrame.bin");
					JcObjectOutputStream oos = new JcObjectOutputStream(fos);) {
				oos.writeObject(img);
			}
			System.out.println("Write OK");
		} catch (final IOException e1) {
			e1.printStackTrace();
		}

		// Wieder einlesen
		try {
			System.out.println("Reading...");
			try (   FileInputStream fis = new FileInputStream("serJFrame.bin");
					JcObjectInputStream ois = new JcObjectInputStream(fis);) {
				final JcSerializableImage f = (JcSerializableImage) ois.readObject();
				System.out.println("Read OK");
				// Drawing on the restored copy shows it is a writable image again.
				f.getGraphics().drawLine(10, 10, 1000, 1000);
				System.out.println("F: " + f);
				p.setImage(f);
				fr.setTitle("Heyh eyh");
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
}
