/*
 * Builds four points from a known cubic and checks that Newton interpolation recovers that cubic's
 * coefficients. It then evaluates the coefficients at two new x values.
 */
package jc.lib.math.interpolation;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class JcNewtonInterpolationTest {

	@Test
	void recoversCubicFromFourPoints() {
		// y = 2x^3 - x + 5
		final double[] xs = { -1, 0, 1, 2 };
		final double[] ys = new double[xs.length];
		for (int i = 0; i < xs.length; i++) {
			ys[i] = 2 * Math.pow(xs[i], 3) - xs[i] + 5;
		}
		final double[] coeffs = JcNewtonInterpolation.interpolateToCoefficients(xs, ys);
		// Coefficients run from the constant term up: 5, -1·x, 0·x², 2·x³.
		assertArrayEquals(new double[] { 5, -1, 0, 2 }, coeffs, 1e-9);
		// At x = 3: 54 - 3 + 5 = 56; at x = -2: -16 + 2 + 5 = -9.
		assertArrayEquals(new double[] { 5 + 54 - 3, 5 - 16 + 2 }, JcNewtonInterpolation.eval(new double[] { 3, -2 }, coeffs), 1e-9);
	}
}
