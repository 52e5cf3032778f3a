/*
 * Fits a polynomial through the points (xs[i], ys[i]) in three steps that must run in order.
 * interpolate builds the divided-difference table, simplify pulls out the nodes and the
 * Newton-form coefficients, and getCoefficients expands the Newton form into plain power
 * coefficients, lowest power first. getPoly and getPolyProduct do that expansion, and eval
 * evaluates the resulting coefficients. ys must be at least as long as xs. Repeated x values make
 * a denominator zero, which gives infinities or NaN rather than an exception.
 */
package jc.lib.math.interpolation;

public class JcNewtonInterpolation {

	public static double[] interpolateToCoefficients(final double[] xs, final double[] ys) {
		double[][] newtonMatrix = interpolate(xs, ys);
		double[][] simple = simplify(newtonMatrix);
		double[] coeffs = getCoefficients(simple);
		return coeffs;
	}

	public static double[][] interpolate(final double[] pXs, final double[] pYs) {
		final int s = pXs.length;
		// Even rows hold the nodes and values, and odd rows sit between them. Each divided
		// difference therefore lies between the two entries it comes from, which gives 2s-1 rows.
		final double[][] newton = new double[2 * s - 1][s + 1];

		{ // x|y - table (augmented)
			int i = 0;
			for (int z = 0; i < s; i++, z += 2) {
				newton[z][0] = pXs[i];
				newton[z][1] = pYs[i];
			}
		}
		{
			int i = 1;
			int ss = s;
			int ii = 2;

			// Column j holds differences of order j-1, ii is the spread of nodes each entry spans,
			// and ss makes each column one entry shorter. For xs {1,2,3} and ys {1,8,27}, column 2
			// gets 7 and 19, and column 3 gets (19-7)/(3-1)=6.
			for (int j = 2, z = 0; z < s - 1; z++, j++, ss--, ii++) {
				for (int y = 0; y < ss - 1; y++, i += 2) {
					newton[i][j] = (newton[i + 1][j - 1] - newton[i - 1][j - 1]) / (newton[i + ii - 1][0] - newton[i - ii + 1][0]);
				}
				// The next column starts one row lower, at row ii.
				i = ii;
			}
		}

		return newton;
	}

	public static double[][] simplify(final double[][] pNewtonMatrix) {
		final int newSize = (pNewtonMatrix.length + 1) / 2;
		final double[][] ret = new double[2][newSize];

		for (int i = 0; i < newSize; i++) {
			ret[0][i] = pNewtonMatrix[i * 2][0];
		}
		for (int i = 0; i < newSize; i++) {
			// Row i, column i+1 is the top diagonal, which holds the Newton-form coefficients, for
			// example 1, 7, 6 for the points above.
			ret[1][i] = pNewtonMatrix[i][1 + i];
		}
		return ret;
	}

	public static double[] getCoefficients(final double[] pValues, final double[] pDiffs) {
		final double[] result = new double[pValues.length];

		for (int i = 0; i < pValues.length; i++) {
			// This is the basis (x-x0)...(x-x(i-1)), which is the constant 1 for i=0. Summing the
			// scaled bases turns 1+7(x-1)+6(x-1)(x-2) into 6-11x+6x².
			double[] poly = getPoly(pValues, i - 1);

			for (int j = 0; j < poly.length; j++) {
				result[j] += poly[j] * pDiffs[i];
			}
		}
		return result;
	}

	public static double[] getCoefficients(final double[][] pMatrix) {
		return getCoefficients(pMatrix[0], pMatrix[1]);
	}

	public static double[] getPoly(final double[] values, final int i) {
		double[] coefs = { 1d };
		{
			int j = 0;
			while (j <= i) {
				// The factor (x - values[j]) is stored as {constant, linear}.
				final double[] coefs_local = { -values[j], 1d };
				coefs = getPolyProduct(coefs, coefs_local);
				j++;
			}
		}
		return coefs;
	}

	public static double[] getPolyProduct(final double[] coefs1, final double[] coefs2) {
		final int s1 = coefs1.length - 1;
		final int s2 = coefs2.length - 1;
		final int degree = s1 + s2;
		final double[] coefsProduct = new double[degree + 1];

		for (int k = 0; k <= degree; k++) {
			coefsProduct[k] = 0;
		}
		for (int i = 0; i <= s1; i++) {
			for (int j = 0; j <= s2; j++) {
				// Convolution: term i times term j adds into power i+j.
				coefsProduct[i + j] += coefs1[i] * coefs2[j];
			}
		}
		return coefsProduct;
	}

	public static double[] eval(final double[] pXs, final double[] pCoeffs) {
		final double[] ret = new double[pXs.length];
		for (int i = 0; i < pXs.length; i++) {
			double x = pXs[i];
			double pValue = 0;
			int exp = 0;
			while (exp < pCoeffs.length) {
				// Index exp is the power, matching the order getCoefficients produces.
				pValue += pCoeffs[exp] * Math.pow(x, exp);
				exp++;
			}
			ret[i] = pValue;
		}
		return ret;
	}

	public static void printMatrix(final double[][] pMatrix) {
		for (final double[] row : pMatrix) {
			printVector(row);
		}
	}

	public static void printVector(double[] pVector) {
		for (final double colVal : pVector) {
			System.out.print(colVal + "\t");
		}
		System.out.println();
	}

	public static void main(final String[] args) {
		final double[] xs = { 1, 2, 3 };
		final double[] ys = { 1, 8, 27 };

		double[][] newtonMatrix = interpolate(xs, ys);
		System.out.println("\nNewton Matrix");
		printMatrix(newtonMatrix);

		System.out.println("\nSimplified Matrix");
		double[][] simple = simplify(newtonMatrix);
		printMatrix(simple);

		System.out.println("\nCoefficients:");
		double[] coeffs = getCoefficients(simple);
		printVector(coeffs);

		System.out.println("\nEvaluation:");
		double[] values = eval(xs, coeffs);
		printVector(values);

		System.out.println("\nEND");
	}

}
