package jc.lib.math.coordinates;

/**
 * An integer rectangle in pixel coordinates: left/top corner and its size.
 */
public class JcRectangle {

	public final int	x;
	public final int	y;
	public final int	width;
	public final int	height;

	public JcRectangle(final int pX, final int pY, final int pWidth, final int pHeight) {
		x = pX;
		y = pY;
		width = pWidth;
		height = pHeight;
	}

}
