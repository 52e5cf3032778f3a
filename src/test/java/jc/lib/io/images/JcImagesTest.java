/*
 * Tests image helpers. JcEImageResizeStrategy computes how an image of one size is placed in a
 * target size. JcUImage.createImage scales into a new JcSerializableImage over a background
 * colour, and that image survives a round trip through JcObjectOutputStream and
 * JcObjectInputStream. JcImageDeltaCreator builds an image that marks pixels that changed between
 * deltas.
 */
package jc.lib.io.images;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.jupiter.api.Test;

import jc.lib.io.serialization.JcObjectInputStream;
import jc.lib.io.serialization.JcObjectOutputStream;
import jc.lib.io.JcUTestOutput;

class JcImagesTest {

	/**
	 * Fills pixel by pixel with one colour, giving tests a known value at every position.
	 */
	private static BufferedImage filled(final int pW, final int pH, final Color pColor) {
		final BufferedImage img = new BufferedImage(pW, pH, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < pH; y++)
			for (int x = 0; x < pW; x++) img.setRGB(x, y, pColor.getRGB());
		return img;
	}

	@Test void resizeStrategyMainPrintsDrawRectangles() throws Exception {
		final String out = JcUTestOutput.capture(() -> JcEImageResizeStrategy.main(new String[0]));
		// The demo fits a wider image into 800 by 600; the paint size of 800 by 450 is centred,
		// leaving (600 - 450) / 2 = 75 rows above.
		assertTrue(out.contains("FIXED_FIT_INSIDE\n\t\tNew Image:\tjava.awt.Dimension[width=800,height=600]\n\t\tPaint Size:\tjava.awt.Dimension[width=800,height=450]\n\t\tDraw Rect:\tjava.awt.Rectangle[x=0,y=75,width=800,height=450]"), out);
	}

	@Test void strategiesKeepAspectRatioWhereTheySay() {
		final Dimension orig = new Dimension(200, 100);
		final Dimension target = new Dimension(100, 100);
		// For 200 by 100 into 100 by 100, fit inside scales by 0.5 to 100 by 50, fit outside
		// covers the target at 200 by 100, and DYNAMIC_WIDTH keeps the height and widens to the
		// 2:1 ratio.
		assertEquals(new Dimension(100, 50), JcEImageResizeStrategy.FIXED_FIT_INSIDE.getInnerDrawingDimension(orig, target));
		assertEquals(new Dimension(200, 100), JcEImageResizeStrategy.FIXED_FIT_OUTSIDE.getInnerDrawingDimension(orig, target));
		assertEquals(new Dimension(200, 100), JcEImageResizeStrategy.DYNAMIC_WIDTH.getOuterImageDimension(orig, target));
		// 100 by 50 centred in 100 by 100 starts at y = (100 - 50) / 2 = 25.
		assertEquals(new Rectangle(0, 25, 100, 50), JcEImageResizeStrategy.FIXED_FIT_INSIDE.getInnerDrawingRectangle(target, new Dimension(100, 50)));
	}

	@Test void imageIsResizedIntoBoundsWithBackground() {
		final JcSerializableImage img = JcUImage.createImage(filled(200, 100, Color.RED), new Dimension(50, 50), BufferedImage.TYPE_INT_RGB, JcEImageResizeStrategy.FIXED_FIT_INSIDE, Color.BLUE);
		assertEquals(50, img.getWidth());
		assertEquals(50, img.getHeight());
		// The 2:1 red image shrinks to 50 by 25 and is centred, leaving about 12 blue rows above
		// and below; rows 2 and 47 lie in those bands, row 25 in the picture.
		assertEquals(Color.RED.getRGB(), img.getRGB(25, 25));
		assertEquals(Color.BLUE.getRGB(), img.getRGB(25, 2));
		assertEquals(Color.BLUE.getRGB(), img.getRGB(25, 47));
	}

	@Test void serializableImageIsWrittenAndReadBack() throws Exception {
		final BufferedImage src = filled(3, 2, Color.GREEN);
		// One different pixel makes the round trip check position as well as colour.
		src.setRGB(2, 1, Color.MAGENTA.getRGB());
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (JcObjectOutputStream oos = new JcObjectOutputStream(bytes)) {
			oos.writeObject(JcUImage.createImage(src));
		}
		try (JcObjectInputStream ois = new JcObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
			final JcSerializableImage back = (JcSerializableImage) ois.readObject();
			assertEquals(3, back.getWidth());
			assertEquals(2, back.getHeight());
			assertEquals(Color.GREEN.getRGB(), back.getRGB(0, 0));
			assertEquals(Color.MAGENTA.getRGB(), back.getRGB(2, 1));
		}
	}

	@Test void deltaCreatorMarksChangedPixels() {
		final JcImageDeltaCreator d = new JcImageDeltaCreator(Color.RED);
		final BufferedImage base = filled(4, 4, Color.WHITE);
		// The first delta sets the base that later deltas are compared against.
		d.addDelta(base);
		final BufferedImage part = filled(2, 2, Color.WHITE);
		part.setRGB(1, 0, Color.BLACK.getRGB());
		// The 2 by 2 part sits at (2, 2), so its black pixel at (1, 0) lands at (3, 2), the only
		// pixel marked red; unchanged pixels stay white.
		d.addDelta(part, 2, 2, 2, 2);
		final BufferedImage delta = d.getDeltaImage();
		assertEquals(Color.RED.getRGB(), delta.getRGB(3, 2));
		assertEquals(Color.WHITE.getRGB(), delta.getRGB(2, 2));
		assertEquals(Color.WHITE.getRGB(), delta.getRGB(3, 3));
		// A 2 by 2 part at (3, 3) reaches past the 4 by 4 image and fails with
		// ArrayIndexOutOfBoundsException.
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> d.addDelta(filled(2, 2, Color.WHITE), 3, 3, 2, 2));
		// The delta image is a separate object, not the part passed in.
		assertNotSame(part, delta);
	}
}
