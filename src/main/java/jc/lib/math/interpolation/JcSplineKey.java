/*
 * Pairs a parametric cubic for x and one for y with a fixed parameter u, so evalX and evalY give
 * the point at u. The absolute x position is stored as given, separately from evalX.
 */
package jc.lib.math.interpolation;

import java.io.Serializable;

public class JcSplineKey implements Serializable {
	private static final long serialVersionUID = -2278695870717417959L;

	private final JcCubicFunction mXFun, mYFun;
	private final float mU;
	private final float mAbsoluteXPos;

	public JcSplineKey(JcCubicFunction pXFun, JcCubicFunction pYFun, float pU, float pAbsoluteXPos) {
		mXFun = pXFun;
		mYFun = pYFun;
		mU = pU;
		mAbsoluteXPos = pAbsoluteXPos;
	}

	public float evalX() {
		return mXFun.eval(mU);
	}

	public float evalY() {
		return mYFun.eval(mU);
	}

	public float getAbsoluteXPos() {
		return mAbsoluteXPos;
	}

	public float getU() {
		return mU;
	}
}
