/*
 * Saves the graphics' current transform, applies an offset and scale through setScaling, and
 * restores the saved transform on close, so it fits try-with-resources.
 */
package jc.lib.gui.graphics;

import java.awt.geom.AffineTransform;
import java.io.Closeable;

public class JcDisposableTransform implements Closeable {
	private final JcGraphics mGraphics;
	private final AffineTransform mTransform;

	/**
	 * Offset-only form with scale factors of 1.
	 */
	public JcDisposableTransform(final JcGraphics pGraphics, final int pMX, final int pMY) {
		this(pGraphics, pMX, pMY, 1, 1);	
	}
	
	/**
	 * Scale-only form at offset 0,0.
	 */
	public JcDisposableTransform(final JcGraphics pGraphics, final double pSX, final double pSY) {
		this(pGraphics, 0, 0, pSX, pSY);	
	}

	@Deprecated
	public JcDisposableTransform(final JcGraphics pGraphics, final double pMX, final double pMY, final double pSX, final double pSY) {
		mGraphics = pGraphics;
		mTransform = mGraphics.getTransform();
		pGraphics.setScaling(pMX, pMY, pSX, pSY);
	}

	@Override
	public void close() {
		mGraphics.setTransform(mTransform);
	}

}
