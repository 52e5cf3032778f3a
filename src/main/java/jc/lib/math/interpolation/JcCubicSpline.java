package jc.lib.math.interpolation;

import java.io.Serializable;

public class JcCubicSpline implements Serializable {
	private static final long serialVersionUID = 8567142921530274391L;

	private final float[] mXValues, mYValues;
	private final JcCubicFunction[] mXFunctions, mYFunctions;

	public JcCubicSpline(float[] x, float[] y) {
		if (x.length != y.length) {
			throw new IllegalArgumentException("Both arrays must be of same size!");
		}
		mXValues = x;
		mYValues = y;

		mXFunctions = calcNaturalFunction(mXValues); // aka natural cubic spline
		mYFunctions = calcNaturalFunction(mYValues);
	}

	public JcCubicSpline(int[] pPositions, int[] pValues) {
		if (pPositions.length != pValues.length) {
			throw new IllegalArgumentException("Both arrays must be of same size!");
		}
		mXValues = new float[pPositions.length];
		mYValues = new float[pPositions.length];
		for (int c=0; c<pPositions.length; c++) {
			mXValues[c] = pPositions[c];
			mYValues[c] = pValues[c];
		}
		mXFunctions = calcNaturalFunction(mXValues); // aka natural cubic spline
		mYFunctions = calcNaturalFunction(mYValues);
	}

	public JcCubicFunction[] getXFunctions() {
		return mXFunctions;
	}

	public JcCubicFunction[] getYFunctions() {
		return mYFunctions;
	}

	public JcSplineKey evalKey(float pAbsoluteXPos, float pSteps) {
		// estimate U:
		final int index;
		int	index2si = -1;
		// find index by linear search from the last segment backwards
		for (int c = mXValues.length-2; c >=0; c--) {
			if (mXValues[c] <= pAbsoluteXPos) {
				index2si = c;
				break;
			}
		}
		if (index2si == -1) {
			throw new ArithmeticException("Bad Maths! Index for "+pAbsoluteXPos+" does not exist!");
		}
		index = index2si;

			final JcCubicFunction xFun = mXFunctions[index];
			final JcCubicFunction yFun = mYFunctions[index];
			final float x_a = 1.0f / pSteps;
			final float x_b = 1.0f + 0.0f;

			final float offset = xFun.getParam(4);
			final float f_a = xFun.eval(x_a) - offset;
			final float f_b = xFun.eval(1.0f) - offset;
			final float f_m = f_b / f_a;
			final float f_m_sq = f_b / f_m;

			final float u_est = ((pAbsoluteXPos - offset) / f_m) / f_m_sq;

			return new JcSplineKey(xFun, yFun, u_est, pAbsoluteXPos);
			}

	private static JcCubicFunction[] calcNaturalFunction(float[] values) {
		final int n = values.length-1;
		float[] gamma = new float[n+1];
		float[] delta = new float[n+1];
		float[] D = new float[n+1];
		// We solve the equation [2 1 ] [D[0]] [3(x[1] - x[0]) ]
		// [1 4 1 ] [D[1]] [3(x[2] - x[0]) ]
		// [1 4 1 ] [D[2]] = [3(x[3] - x[1]) ]
		// [1 4 1] ... ... [3(x[4] - x[2]) ]
		// [1 2] [D[n]] [3(x[n] - x[n-1])]
		// by using row operations to convert the matrix to upper triangular
		// and then back sustitution. The D[i] are the derivatives at the knots.

		gamma[0] = 1.0f / 2.0f;
		for (int i = 1; i < n; i++) {
			gamma[i] = 1.0f / (4.0f - gamma[i - 1]);
		}
		gamma[n] = 1.0f / (2.0f - gamma[n - 1]);
		delta[0] = 3.0f * (values[1] - values[0]) * gamma[0];
		for (int i = 1; i < n; i++) {
			delta[i] = (3.0f * (values[i + 1] - values[i - 1]) - delta[i - 1]) * gamma[i];
		}
		delta[n] = (3.0f * (values[n] - values[n - 1]) - delta[n - 1]) * gamma[n];
		D[n] = delta[n];
		for (int i = n-1; i >= 0; i--){
			D[i] = delta[i] - gamma[i] * D[i + 1];
		}

		// now compute the coefficients of the cubics
		final JcCubicFunction[] C = new JcCubicFunction[n];
			for (int i = 0; i < n; i++) {
				C[i] = new JcCubicFunction(values[i], D[i], 3.0f * (values[i + 1] - values[i]) - 2.0f * D[i] - D[i + 1], 2.0f * (values[i] - values[i + 1]) + D[i] + D[i + 1]);
			}
		
		return C;
	}
}
