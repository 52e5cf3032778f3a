/*
 * Stores a cubic's four coefficients, from mA as the constant term to mD as the cubic term, and
 * evaluates the polynomial in Horner form.
 */
package jc.lib.math.interpolation;

import java.io.Serializable;

public class JcCubicFunction implements Serializable {
	private static final long serialVersionUID = 1148344837399766972L;
	private final float mA;
	private final float mB;
	private final float mC;
	private final float mD;

	public JcCubicFunction(float pA, float pB, float pC, float pD) {
		mA = pA;
		mB = pB;
		mC = pC;
		mD = pD;
	}

	public float eval(float u) {
		// For A=1, B=2, C=0, D=1 at u=2: ((1*2+0)*2+2)*2+1 = 13.
		final float val1 = ((mD * u + mC) * u + mB) * u + mA;
		return val1;
	}

	/**
	 * Numbering runs from the highest power down: 1 gives the cubic coefficient and 4 the
	 * constant.
	 */
	public float getParam(int pI) {
		switch (pI) {
		case 1: return mD;
		case 2: return mC;
		case 3: return mB;
		case 4: return mA;
		default:
			throw new IllegalArgumentException("Parameter must be 1-4, but is "+pI);
		}
	}

	@Override
	public String toString() {
		return mD + "x\u00B3 + " + mC + "x\u00B2 + " + mB + "x + " + mA;
	}
}
