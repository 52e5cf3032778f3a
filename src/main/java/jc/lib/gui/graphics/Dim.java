/*
 * Immutable width and height pair stored as floats; the double constructor narrows both values.
 */
package jc.lib.gui.graphics;

public class Dim{
	public final float width;
	public final float height;
	
	public Dim(float pWidth, float pHeight) {
		width = pWidth;
		height = pHeight;
	}
	
	public Dim(double pWidth, double pHeight) {
		width = (float) pWidth;
		height = (float) pHeight;
	}
}
