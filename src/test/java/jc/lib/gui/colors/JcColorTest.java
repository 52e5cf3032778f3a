/*
 * Checks colour tolerances, the ARGB code round trip, averaging over an image area and the
 * normalizing of channels.
 */
package jc.lib.gui.colors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class JcColorTest {

	@Test
	void toleranceAcceptsOnlyInsideEveryChannelsBounds() {
		// the bounds of JcColorTolerance's main, given in either order
		final JcColorTolerance t = new JcColorTolerance(255, 255, 10, 1, 1, 10, 2, 9);
		// Bounds are A 255..255, R 1..10, G 1..10, B 2..9, all inclusive; blue 1 is below 2.
		assertFalse(t.accept(new JcColorARGB(255, 1, 1, 1)));
		assertTrue(t.accept(new JcColorARGB(255, 2, 2, 2)));
		assertTrue(t.accept(new JcColorARGB(255, 9, 9, 9)));
		// Blue 10 is above 9.
		assertFalse(t.accept(new JcColorARGB(255, 10, 10, 10)));
		// Alpha 254 is outside 255..255.
		assertFalse(t.accept(new JcColorARGB(254, 5, 5, 5)));
		// The int ARGB code is accepted as well.
		assertTrue(t.accept(new JcColorARGB(255, 5, 5, 5).getArgbCode()));
	}

	@Test
	void colorCreatesToleranceAroundItself() {
		final JcColorTolerance t = new JcColorARGB(200, 100, 50, 0).createTolerance(10);
		// Each channel may lie within 10 of the colour, inclusive, and blue -10 passes though
		// below 0.
		assertTrue(t.accept(190, 110, 40, -10));
		// Red 111 is 11 away from 100.
		assertFalse(t.accept(200, 111, 50, 0));
		// Differences 5, 5 and 3 all lie within 5; 106 in the next line is 6 away.
		assertTrue(new JcColorARGB(100, 50, 0).canTolerate(new JcColorARGB(105, 45, 3), JcColorARGB.tolerance(5)));
		assertFalse(new JcColorARGB(100, 50, 0).canTolerate(new JcColorARGB(106, 50, 0), JcColorARGB.tolerance(5)));
	}

	@Test
	void argbCodeRoundTripsAndAverageSkipsPixelsOutsideTheImage() {
		final JcColorARGB c = new JcColorARGB(0x80FF4010);
		// 0x80 = 128, 0xFF = 255, 0x40 = 64, 0x10 = 16.
		assertEquals("A128 R255 G64 B16", c.toString());
		assertEquals(0x80FF4010, c.getArgbCode());

		final BufferedImage img = new BufferedImage(2, 2, BufferedImage.TYPE_INT_ARGB);
		img.setRGB(0, 0, 0xFF000000);
		img.setRGB(1, 0, 0xFF646464);
		img.setRGB(0, 1, 0xFFC8C8C8);
		img.setRGB(1, 1, 0xFFFFFFFF);
		// Top row: (0 + 100) / 2 = 50 per channel.
		assertEquals(new JcColorARGB(255, 50, 50, 50), JcColorARGB.getAverageARGB(img, new Rectangle(0, 0, 2, 1)));
		// The area runs past the image, so only the bottom row counts: (200 + 255) / 2 = 227.5,
		// cut to 227.
		assertEquals(new JcColorARGB(255, 227, 227, 227), JcColorARGB.getAverageARGB(img, new Rectangle(0, 1, 5, 5)));
		// No pixel lies inside, which gives code 0.
		assertEquals(new JcColorARGB(0), JcColorARGB.getAverageARGB(img, new Rectangle(3, 3, 1, 1)));
	}

	@Test
	void normalizeLinearScalesTheLargestChannelToTheMaximum() {
		// Alpha stays 200; R, G and B scale by 200 / 100 = 2, the largest of the three reaching
		// 200.
		final JcColorARGB c = new JcColorARGB(200, 100, 50, 20).normalize_linear(200);
		assertEquals(new JcColorARGB(200, 200, 100, 40), c);
		// All channels lie within 0..400, so nothing changes.
		assertEquals(new JcColorARGB(100, 300, 5, 0), new JcColorARGB(100, 300, 5, 0).normalize_raw(0, 400));
		// The default range clamps 300 to 255 and -3 to 0.
		assertEquals(new JcColorARGB(100, 255, 5, 0), new JcColorARGB(100, 300, 5, -3).normalize_raw());
	}
}
