/*
 * Static numeric helpers for minimum and maximum of varargs and of mapped collections, wrapping
 * ints into a half-open range, linear scaling, clamping, range and closeness tests, guarded
 * division, averages and decimal rounding. No method keeps state, so calls are independent. The
 * two- and four-argument toRange forms both reduce to the three-argument one. Rounding comes in
 * three styles: numeric ceil or floor on doubles, DecimalFormat strings with a chosen
 * RoundingMode, and String.format strings with fixed decimals.
 */
package jc.lib.math;

import java.math.RoundingMode;
import java.text.DecimalFormat;

import jc.lib.lang.JcULambda;
import jc.lib.lang.string.JcUString;

/**
 * Numbers - min, max, ranges, scaling, averages and rounding
 */
public class JcUMath {

	/**
	 * Prints 0.001 rounded at 0, 2 and 10 digits by each rounding helper, so their outputs can be
	 * compared line by line.
	 */
	public static void main(String[] args) {

		double roundVal = 0.001;

		System.out.println("roundVal:\t0.001");
		System.out.println("roundUp:\t" + roundUp(roundVal, 0));
		System.out.println("roundUp:\t" + roundUp(roundVal, 2));
		System.out.println("roundUp:\t" + roundUp(roundVal, 10));

		System.out.println("roundDown:\t" + roundDown(roundVal, 0));
		System.out.println("roundDown:\t" + roundDown(roundVal, 2));
		System.out.println("roundDown:\t" + roundDown(roundVal, 10));

		System.out.println("round CEILING:\t" + round(roundVal, 0, RoundingMode.CEILING));
		System.out.println("round CEILING:\t" + round(roundVal, 2, RoundingMode.CEILING));
		System.out.println("round CEILING:\t" + round(roundVal, 10, RoundingMode.CEILING));

		System.out.println("round HALF_DOWN:\t" + round(roundVal, 0, RoundingMode.HALF_DOWN));
		System.out.println("round HALF_DOWN:\t" + round(roundVal, 2, RoundingMode.HALF_DOWN));
		System.out.println("round HALF_DOWN:\t" + round(roundVal, 10, RoundingMode.HALF_DOWN));

		System.out.println("round FLOOR:\t" + round(roundVal, 0, RoundingMode.FLOOR));
		System.out.println("round FLOOR:\t" + round(roundVal, 2, RoundingMode.FLOOR));
		System.out.println("round FLOOR:\t" + round(roundVal, 10, RoundingMode.FLOOR));

		System.out.println("round2:\t" + round2(roundVal, 0));
		System.out.println("round2:\t" + round2(roundVal, 2));
		System.out.println("round2:\t" + round2(roundVal, 10));

		System.exit(0);
		for (int i = 0; i < 100; i++) {
			int val1 = (int) (Math.random() * 2000);
			int val2 = (int) (Math.random() * -2000);

			int c1 = JcUMath.minMax(val1, -1000, 1000);
			int c2 = JcUMath.minMax(val2, -1000, 1000);

			System.out.println();
			System.out.println("v1\t" + c1 + "\t" + val1);
			System.out.println("v2\t" + c2 + "\t" + val2);

		}

		float[] test = new float[11];
		for (int i = 0; i < test.length; i++) {
			test[i] = ((float) Math.random() * 10);
		}

		for (int i = 0; i < test.length; i++) {
			int index = JcUMath.toRange((i - test.length), test.length);
			System.out.println(i + index + "\t" + test[index]);
		}
		System.exit(0);



		System.out.println("To Range");
		System.out.println(JcUMath.toRange(6, 5));
		System.out.println(JcUMath.toRange(-6, 5));
		System.exit(0);

		System.out.println("Haha: 2");
		System.out.println("Haha: -2");

		System.exit(0);

		for (int c = 0; c < 1; c++) {
			int sf = 0;
			int sv = 200;
			int st = 100;

			int tf = -1000;
			int tt = 1000;

			int tv = (int) JcUMath.scale(0, 200, 100, -1000, 1000);

			System.out.println("tv: " + tv);
		}

	}

	// MIN
	public static byte minByte(final byte... pValues) {
		// The first element seeds the result, so an empty call throws
		// ArrayIndexOutOfBoundsException; the same holds for every min and max overload below.
		byte min = pValues[0];
		for (int c = 1; c < pValues.length; c++) {
			if (pValues[c] < min) {
				min = pValues[c];
			}
		}
		return min;
	}

	public static short minShort(final short... pValues) {
		short min = pValues[0];
		for (int c = 1; c < pValues.length; c++) {
			if (pValues[c] < min) {
				min = pValues[c];
			}
		}
		return min;
	}

	public static int minInt(final int... pValues) {
		int min = pValues[0];
		for (int c = 1; c < pValues.length; c++) {
			if (pValues[c] < min) {
				min = pValues[c];
			}
		}
		return min;
	}

	public static long minLong(final long... pValues) {
		long min = pValues[0];
		for (int c = 1; c < pValues.length; c++) {
			if (pValues[c] < min) {
				min = pValues[c];
			}
		}
		return min;
	}

	public static float minFloat(final float... pValues) {
		// A NaN element is never less than anything, so it is skipped unless it comes first, in
		// which case the result stays NaN.
		float min = pValues[0];
		for (int c = 1; c < pValues.length; c++) {
			if (pValues[c] < min) {
				min = pValues[c];
			}
		}
		return min;
	}

	public static double minDouble(final double... pValues) {
		double min = pValues[0];
		for (int c = 1; c < pValues.length; c++) {
			if (pValues[c] < min) {
				min = pValues[c];
			}
		}
		return min;
	}

	// MAX
	public static byte maxByte(final byte... pValues) {
		byte max = pValues[0];
		for (int c = 1; c < pValues.length; c++) {
			if (pValues[c] > max) {
				max = pValues[c];
			}
		}
		return max;
	}

	public static short maxShort(final short... pValues) {
		short max = pValues[0];
		for (int c = 1; c < pValues.length; c++) {
			if (pValues[c] > max) {
				max = pValues[c];
			}
		}
		return max;
	}

	public static int maxInt(final int... pValues) {
		int max = pValues[0];
		for (int c = 1; c < pValues.length; c++) {
			if (pValues[c] > max) {
				max = pValues[c];
			}
		}
		return max;
	}

	public static long maxLong(final long... pValues) {
		long max = pValues[0];
		for (int c = 1; c < pValues.length; c++) {
			if (pValues[c] > max) {
				max = pValues[c];
			}
		}
		return max;
	}

	public static float maxFloat(final float... pValues) {
		// A NaN element is never greater than anything, so it is skipped unless it comes first and
		// then stays the result.
		float max = pValues[0];
		for (int c = 1; c < pValues.length; c++) {
			if (pValues[c] > max) {
				max = pValues[c];
			}
		}
		return max;
	}

	public static double maxDouble(final double... pValues) {
		double max = pValues[0];
		for (int c = 1; c < pValues.length; c++) {
			if (pValues[c] > max) {
				max = pValues[c];
			}
		}
		return max;
	}

	// range
	public static int toRange(final int pValue, final int pMinValue, final int pSupremum) {
		// The result lies in [pMinValue, pSupremum); equal bounds make range zero, and the % then
		// throws ArithmeticException.
		final int range = pSupremum - pMinValue;
		// Java's % keeps the sign of the dividend: toRange(6, 0, 5) gives 1, while toRange(-6, 0,
		// 5) gives -1 here and 4 after the step below.
		int newVal = pMinValue + (pValue - pMinValue) % range;

		// negative remainder: wrap back into the range
		if (newVal < pMinValue)
			newVal = newVal + range;

		return newVal;
	}

	public static int toRange(final int pValue, final int pSupremum) {
		return JcUMath.toRange(pValue, 0, pSupremum);
	}

	/**
	 * @param pIndex    the value to wrap
	 * @param pDelta    offset added to pIndex
	 * @param pMinIndex range start (inclusive)
	 * @param pSupremum range end (exclusive)
	 */
	public static int toRange(final int pIndex, final int pDelta, final int pMinIndex, final int pSupremum) {
		// The shifted value wraps like any other, so index 4 plus delta 3 in [0, 5) gives 2.
		return toRange(pIndex + pDelta, pMinIndex, pSupremum);
	}

	public static double scale(double pSourceMin, double pSourceValue, double pSourceMax, double pTargetMin, double pTagetMax) {
		double srcDiff = pSourceMax - pSourceMin;
		double trgDiff = pTagetMax - pTargetMin;
		double srcAbs = pSourceValue - pSourceMin;
		// There is no clamping: scale(0, 200, 100, -1000, 1000) gets relative 2.0 here and returns
		// 3000. Equal source bounds divide by zero and yield infinity or NaN.
		double srcRel = srcAbs / (srcDiff); // 0-1
		double trgRel = srcRel * (trgDiff);
		double trgAbs = trgRel + pTargetMin;

		return trgAbs;
	}

	/**
	 * Set a value in a min-max range (inclusive min-max)
	 * 
	 * @param pPoints value
	 * @param pMin    range min
	 * @param pMax    range max
	 */
	public static int minMax(int pPoints, int pMin, int pMax) {
		if (pMax < pMin)
			throw new IllegalArgumentException("min must be <= max but min=" + pMin + " and max=" + pMax + " !");
		// 1500 in [-1000, 1000] gives 1000, and -1500 gives -1000.
		return Math.min(pMax, Math.max(pMin, pPoints));
	}

	public static long minMax(long pPoints, long pMin, long pMax) {
		// Only the int overload checks the bounds; here pMax below pMin returns pMax, since the
		// inner max is at least pMin.
		return Math.min(pMax, Math.max(pMin, pPoints));
	}

	public static float minMax(float pPoints, float pMin, float pMax) {
		// A NaN value comes through as NaN, because Math.max and Math.min propagate it.
		return Math.min(pMax, Math.max(pMin, pPoints));
	}

	public static double minMax(double pPoints, double pMin, double pMax) {
		return Math.min(pMax, Math.max(pMin, pPoints));
	}

	public static void ensureGreater(int pInfimum, final int... pValues) {
		for (final int x : pValues) {
			// Each value must be strictly greater, so one equal to pInfimum also throws; an empty
			// array passes.
			if (x <= pInfimum) {
				throw new IllegalArgumentException("Parameter has wrong value: " + x + " < " + pInfimum);
			}
		}
	}

	public static boolean isOnRange(int pValue, int pMinValue, int pMaxValue) {
		if (pMinValue <= pValue && pValue <= pMaxValue) {
			return true;
		}
		return false;
	}

	public static boolean isInsideRange(int pValue, int pInfimum, int pSupremum) {
		// Both bounds are exclusive, so isInsideRange(5, 5, 10) is false while isOnRange(5, 5, 10)
		// is true.
		if (pInfimum < pValue && pValue < pSupremum) {
			return true;
		}
		return false;
	}

	public static boolean isCloseTo(int pValue, int pTarget, int pRange) {
		// The tolerance is inclusive: 7 is close to 5 with range 2.
		if (Math.abs(pValue - pTarget) <= pRange) {
			return true;
		}
		return false;
	}



	/** Divides, returning the default if the divisor is zero or either value is NaN */
	public static double div(double pNom, double pDiv, double pDefaultOnZeroDiv) {
		// -0.0 also equals 0.0 here and gets the default; infinite values pass on to the division.
		if (pDiv != 0.0 && !Double.isNaN(pDiv) && !Double.isNaN(pNom)) {
			return pNom / pDiv;
		}
		return pDefaultOnZeroDiv;
	}

	// Collection
	public static <T> T maxItem(Iterable<T> pItems, JcULambda.JcLambda_TrDouble<T> pLambda) {
		// NaN marks that nothing is seen yet, so the first item is always taken. Later items
		// replace it only if strictly greater, so ties keep the earliest; empty input returns
		// null.
		double max = Double.NaN;
		T maxItem = null;
		for (T item : pItems) {
			double value = pLambda.run(item);
			if (value > max || Double.isNaN(max)) {
				max = value;
				maxItem = item;
			}
		}
		return maxItem;
	}

	public static <T> T minItem(Iterable<T> pItems, JcULambda.JcLambda_TrDouble<T> pLambda) {
		// The same NaN sentinel as maxItem, with a strict less-than, so ties keep the earliest
		// item.
		double min = Double.NaN;
		T minItem = null;
		for (T item : pItems) {
			double value = pLambda.run(item);
			if (value < min || Double.isNaN(min)) {
				min = value;
				minItem = item;
			}
		}
		return minItem;
	}

	public static <T> double max(Iterable<T> pPages, JcULambda.JcLambda_TrDouble<T> pLambda) {
		// An empty collection returns NaN, from the same sentinel as maxItem.
		double max = Double.NaN;
		for (T page : pPages) {
			double value = pLambda.run(page);
			if (value > max || Double.isNaN(max)) {
				max = value;
			}
		}
		return max;
	}

	public static <T> double min(Iterable<T> pPages, JcULambda.JcLambda_TrDouble<T> pLambda) {
		double min = Double.NaN;
		for (T page : pPages) {
			double value = pLambda.run(page);
			if (value < min || Double.isNaN(min)) {
				min = value;
			}
		}
		return min;
	}

	public static int avg(int... pNumbers) {
		// Null or empty input returns Integer.MIN_VALUE instead of throwing.
		if (pNumbers == null || pNumbers.length < 1)
			return Integer.MIN_VALUE;
		double acc = 0;
		for (double number : pNumbers) {
			acc += number;
		}
		// The sum is in double, so the int total cannot overflow. Math.round rounds halves up, so
		// avg(1, 2) gives 2 and avg(-1, -2) gives -1.
		return (int) Math.round(acc / pNumbers.length);
	}

	public static long avg(long... pNumbers) {
		if (pNumbers == null || pNumbers.length < 1)
			return Long.MIN_VALUE;
		double acc = 0;
		for (double number : pNumbers) {
			acc += number;
		}
		return Math.round(acc / pNumbers.length);
	}

	public static double avg(double... pNumbers) {
		// Empty input returns Double.MIN_VALUE, the smallest positive double, not a negative one.
		if (pNumbers == null || pNumbers.length < 1)
			return Double.MIN_VALUE;
		double acc = 0;
		for (double number : pNumbers) {
			acc += number;
		}
		return (acc / pNumbers.length);
	}

	public static double roundUp(double pValue, int pDecimalDigits) {
		double factor = Math.pow(10, pDecimalDigits);
		// Scales by 10^digits, applies ceil and scales back: 0.001 with 2 digits becomes 0.1, then
		// 1, then 0.01. With 0 digits it gives 1.0, and results are binary doubles, not exact
		// decimals.
		double ret = Math.ceil(pValue * factor) / factor;
		return ret;
	}

	public static double roundDown(double pValue, int pDecimalDigits) {
		double factor = Math.pow(10, pDecimalDigits);
		// With 2 digits, 0.001 becomes 0.1, floors to 0 and returns 0.0.
		double ret = Math.floor(pValue * factor) / factor;
		return ret;
	}

	public static String round(double pValue, int pDecimalDigits, RoundingMode pRoundingMode) {
		String decimals = JcUString.createString("#", pDecimalDigits);
		// Zero digits use a pattern with no decimal point. Each # is an optional digit, so
		// trailing zeros are dropped, and the separator follows the default locale.
		String literal = pDecimalDigits == 0 ? "#" : "#.";
		DecimalFormat df = new DecimalFormat(literal + decimals);
		df.setRoundingMode(pRoundingMode);
		String ret = df.format(pValue);
		return ret;
	}

	public static String round2(double pValue, int pDecimalDigits) {
		// Unlike round, %.Nf always prints exactly N decimals and rounds half up: 0.001 with 2
		// digits gives "0.00". The separator follows the default locale.
		return String.format("%." + pDecimalDigits + "f", pValue);
	}

	public static boolean equals(double pValue1, double pValue2, double pTolerance) {
		// The comparison is strict, so a tolerance of 0 never matches and NaN on either side
		// yields false.
		if (Math.abs(pValue1 - pValue2) < pTolerance)
			return true;
		return false;
	}

}
