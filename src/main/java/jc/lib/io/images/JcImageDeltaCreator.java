/*
 * Accumulates changes across successive images: the first image becomes the base, and each later
 * image paints every differing base pixel in the mark color, which getDeltaImage returns.
 */
package jc.lib.io.images;

import java.awt.Color;
import java.awt.image.BufferedImage;

public class JcImageDeltaCreator {

	private final Color mMarkColor;
	private BufferedImage mImage;

	public JcImageDeltaCreator(final Color pMarkColor) {
		this.mMarkColor = pMarkColor;
	}

	public void addDelta(final BufferedImage pImage) {
		addDelta(pImage, 0, 0, pImage.getWidth(), pImage.getHeight());
	}

	public void addDelta(final BufferedImage pImage, final int pX, final int pY, final int pW, final int pH) {
		System.out.println("JcImageDeltaCreator.addDelta()");
		if (this.mImage == null) {
			// The base is kept by reference, so later calls paint onto the caller's first image.
			this.mImage = pImage;
			return;
		}
		final BufferedImage mainImage = this.mImage;
		for (int y=0;y<pH;++y)
			for (int x=0;x<pW;++x) {
				final int mainVal = mainImage.getRGB(pX+x, pY+y);
				// Once marked, a pixel stays marked even if a later image matches.
				if (mainVal == this.mMarkColor.getRGB()) continue;
				// pImage is read from its own origin, while the base is read at the pX, pY offset.
				final int screenVal = pImage.getRGB(x, y);
				if (mainVal != screenVal)
					mainImage.setRGB(pX+x, pY+y, this.mMarkColor.getRGB());
			}

	}

	public BufferedImage getDeltaImage() {
		return this.mImage;
	}

}
