package jc.lib.math.coordinates;

import java.awt.Dimension;
import java.awt.Image;

public final class JcUDimension {

	private JcUDimension() {}

	/**
	 * @return the size of pImage (negative parts while the image is not yet loaded)
	 */
	public static Dimension of(final Image pImage) {
		return new Dimension(pImage.getWidth(null), pImage.getHeight(null));
	}

}
