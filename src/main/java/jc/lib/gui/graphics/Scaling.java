/*
 * Immutable, serializable holder for an X and Y offset and an X and Y scale factor;
 * DEFAULT_SCALING is the identity, with zero offsets and unit scales.
 */
package jc.lib.gui.graphics;

import java.io.Serializable;

public class Scaling implements Serializable {
	private static final long	serialVersionUID	= -5790409917214044136L;
	public static final Scaling DEFAULT_SCALING = new Scaling(0, 0, 1, 1);
	public final float				mOffsetX;
	public final float				mOffsetY;
	public final float				mScaleX;
	public final float				mScaleY;

	public Scaling(final float pOffsetX, final float pOffsetY, final float pScaleX, final float pScaleY) {
		this.mOffsetX = pOffsetX;
		this.mOffsetY = pOffsetY;
		this.mScaleX = pScaleX;
		this.mScaleY = pScaleY;
	}
	/**
	 * Narrows each double to float, so values beyond float precision are rounded.
	 */
	public Scaling(final double pOffsetX, final double pOffsetY, final double pScaleX, final double pScaleY) {
		this((float)pOffsetX, (float)pOffsetY, (float)pScaleX, (float)pScaleY);
	}

}
