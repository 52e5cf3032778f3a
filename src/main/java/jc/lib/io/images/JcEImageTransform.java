/*
 * Lists eight orientations, each pairing an integer code with a rotation in radians, a mirror flag
 * and a width/height swap flag; of finds one by code and needToApply tells whether it changes the
 * image.
 */
package jc.lib.io.images;

/**
 * How to transform (Rotate and/or flip) an image.
 *
 */
public enum JcEImageTransform {
	ROT_1_000			(1,	0							,false,	false)
	,ROT_2_000_mirror	(2,	0							,true,	false)
	,ROT_3_180			(3,	Math.PI						,false,	false)
	,ROT_4_180_mirror	(4,	Math.PI						,true,	false)
	,ROT_5_090_mirror	(5,	Math.PI*1 / 2				,true,	true)
	,ROT_6_090			(6,	Math.PI*1 / 2				,false,	true)
	,ROT_7_270_mirror	(7,	Math.PI*3 / 2				,true,	true)
	,ROT_8_270			(8,	Math.PI*3 / 2				,false,	true)
	;

	public final int	 ExifCode;
	public final double	 RotationTheta;// in radians
	public final boolean Mirror;
	public final boolean SwapSides;

	private JcEImageTransform(final int pExifCode, final double pRotationTheta, final boolean pMirror, final boolean pSwapSides) {
		this.ExifCode      = pExifCode;
		this.RotationTheta = pRotationTheta;
		this.Mirror        = pMirror;
		this.SwapSides     = pSwapSides;
	}

	public boolean needToApply() {
		// Only ROT_1_000 has zero rotation, no mirror and no swap, so it alone returns false.
		if (this.RotationTheta == 0	&&	!this.Mirror	&&	!this.SwapSides) return false;
		return true;
	}

	/**
	 * Linear scan of values(); yields null instead of throwing for codes no constant carries, such
	 * as 0 or 9.
	 */
	public static JcEImageTransform of(final int pExifCode) {
		for (final JcEImageTransform t : JcEImageTransform.values()) if (t.ExifCode == pExifCode) return t;
		return null;
	}
}
