package jc.lib.io.images;

import java.awt.Dimension;
import java.awt.Rectangle;

import jc.lib.lang.exception.JcXImplementationError;
import jc.lib.lang.exception.notimplemented.JcXNotImplementedCaseException;

public enum JcEImageResizeStrategy {
	/**Fixed size of new image. Original Image may get stretched.*/																FIXED_STRETCH			(true	,false	,true	,true		)
	/**Fixed width of new image. Hight is dynamically scales.*/																,FIXED_FIT_WIDTH		(true	,true	,false	,false		)
	/**Fixed height of new image. Width is dynamically scales.*/																,FIXED_FIT_HEIGHT		(true	,true	,false	,false		)
	/**Fixed size of new image. If image can't fill the space completely, leftover space stays transparent.
	 * The image keeps its aspect ratio and doesn't leave the bounds of specified new size.*/									,FIXED_FIT_INSIDE		(true	,true	,false	,true		)
	/**Fixed size of new image. If image can't fill whole space, parts of the original image may stay off-screen.
	 * The image keeps its aspect ratio and will completely fill the space.*/													,FIXED_FIT_OUTSIDE		(true	,true	,false	,false		)
	/**Fixed height of new image. Scaling and aspect ratio treated normally outer image. Inner image is never scaled*/		,DYNAMIC_WIDTH			(false	,true	,true	,true		)
	/**Fixed width of new image. Scaling and aspect ratio treated normally outer image. Inner image is never scaled*/		,DYNAMIC_HEIGHT			(false	,true	,true	,true		)
	;

	public final boolean isFixedImageSize;
	public final boolean keepsAspectRatio;

	public final boolean resultsInFullImage;
	public final boolean containsOriginalCompletely;

	private JcEImageResizeStrategy(final boolean pIsFixedImageSize, final boolean pKeepsAspectRatio, final boolean pResultsInFullImage, final boolean pContainsOriginalCompletely) {
		this.isFixedImageSize 			= pIsFixedImageSize;
		this.keepsAspectRatio 			= pKeepsAspectRatio;
		this.resultsInFullImage 		= pResultsInFullImage;
		this.containsOriginalCompletely = pContainsOriginalCompletely;
	}

	/**Size of the resulting (outer) image.
	 * @param pOriginalDimension
	 * @param pNewDimension
	 * @return*/
	public Dimension getOuterImageDimension(final Dimension pOriginalDimension, final Dimension pNewDimension) {
		if (this.isFixedImageSize)	return pNewDimension;
		switch (this) {
		case FIXED_STRETCH				: throw new JcXImplementationError();
		case FIXED_FIT_WIDTH			: throw new JcXImplementationError();
		case FIXED_FIT_HEIGHT			: throw new JcXImplementationError();
		case FIXED_FIT_INSIDE			: throw new JcXImplementationError();
		case FIXED_FIT_OUTSIDE			: throw new JcXImplementationError();
		case DYNAMIC_WIDTH 				:	return new Dimension(pOriginalDimension.width * pNewDimension.height / pOriginalDimension.height, pNewDimension.height);
		case DYNAMIC_HEIGHT				:	return new Dimension(pNewDimension.width, pOriginalDimension.height * pNewDimension.width / pOriginalDimension.width);
		default 						: throw new JcXNotImplementedCaseException(this);
		}
	}

	/**Size the original image is drawn with inside the new image.
	 * @param pOriginalImageDimension
	 * @param pNewImageDimension
	 * @return*/
	public Dimension getInnerDrawingDimension(final Dimension pOriginalImageDimension, final Dimension pNewImageDimension) {
		if (this.resultsInFullImage) return pNewImageDimension;
		switch (this) {
		case FIXED_STRETCH				: throw new JcXImplementationError();
		case FIXED_FIT_WIDTH 			: return new Dimension(pNewImageDimension.width, pOriginalImageDimension.height * pNewImageDimension.width / pOriginalImageDimension.width);
		case FIXED_FIT_HEIGHT			: return new Dimension(pOriginalImageDimension.width * pNewImageDimension.height / pOriginalImageDimension.height, pNewImageDimension.height);
		case FIXED_FIT_INSIDE 			:
			return (((float)pNewImageDimension.height / (float)pOriginalImageDimension.height > (float)pNewImageDimension.width / (float)pOriginalImageDimension.width)) ?
					FIXED_FIT_WIDTH		.getInnerDrawingDimension(pOriginalImageDimension, pNewImageDimension):
					FIXED_FIT_HEIGHT	.getInnerDrawingDimension(pOriginalImageDimension, pNewImageDimension);
		case FIXED_FIT_OUTSIDE 			:
			return (((float)pNewImageDimension.height / (float)pOriginalImageDimension.height < (float)pNewImageDimension.width / (float)pOriginalImageDimension.width)) ?
					FIXED_FIT_WIDTH		.getInnerDrawingDimension(pOriginalImageDimension, pNewImageDimension):
					FIXED_FIT_HEIGHT	.getInnerDrawingDimension(pOriginalImageDimension, pNewImageDimension);
		case DYNAMIC_WIDTH 				: throw new JcXImplementationError();
		case DYNAMIC_HEIGHT				: throw new JcXImplementationError();
		default 						: throw new JcXNotImplementedCaseException(this);
		}
	}

	/**If image will be smaller than Outer Image: &lt;br&gt;
	 * Offsets the inner drawing position. 0,0 is upper left corner, 1,1 is lower right corner.
	 * @param pNewImageDimension - only needed for calculation
	 * @param pNewDrawDimension
	 * @param pWeightX
	 * @param pWeightY
	 * @return*/
	public Rectangle getInnerDrawingRectangle(final Dimension pNewImageDimension, final Dimension pNewDrawDimension, final float pWeightX, final float pWeightY) {
		if (this.resultsInFullImage) return new Rectangle(pNewDrawDimension);
		final int widthLeft		= pNewImageDimension.width-pNewDrawDimension.width;
		final int heightLeft	= pNewImageDimension.height-pNewDrawDimension.height;
		final int paintX = (int)(widthLeft	* pWeightX);
		final int paintY = (int)(heightLeft	* pWeightY);
		return new Rectangle(paintX, paintY, pNewDrawDimension.width, pNewDrawDimension.height);

	}

	public Rectangle getInnerDrawingRectangle(final Dimension pNewImageDimension, final Dimension pNewDrawDimension) {
		return getInnerDrawingRectangle(pNewImageDimension, pNewDrawDimension, .5f,.5f); // default => centered
	}


	public static void main(final String[] args) {
		final Dimension l1 = new Dimension(1600,900);
		final Dimension l2 = new Dimension(1600,1200);
		final Dimension s1 = new Dimension(800,450);
		final Dimension s2 = new Dimension(800,600);

		test(l1, s1);
		test(l1, s2);
		test(l2, s1);
		test(l2, s2);
	}
	private static void test(final Dimension pD, final Dimension pI) {
		System.out.println("JcEImageResizeStrategy.test("+pD+", "+pI+")");
		for (final JcEImageResizeStrategy rs : JcEImageResizeStrategy.values()) {
			System.out.println("\t"+rs);
			final Dimension oi = rs.getOuterImageDimension(pD, pI);
			final Dimension idd = rs.getInnerDrawingDimension(pD, oi);
			final Rectangle idr = rs.getInnerDrawingRectangle(oi ,idd);
			System.out.println("\t\tNew Image:\t"+oi);
			System.out.println("\t\tPaint Size:\t"+idd);
			System.out.println("\t\tDraw Rect:\t"+idr);
		}
	}
}
