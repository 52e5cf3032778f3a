/*
 * Runs the iterative approximation on y = 5 - x to find the x giving 20, once with exact quality
 * and then with lenient quality for arguments 0 to 4, printing each answer.
 */
package jc.lib.math.approximation;

import jc.lib.lang.JcULambda;

public class JcApproximation_Test {

	final public static void main(final String[] args) {

		final int targetValue = 20;
		final int start = 3;
		System.out.println("Target value is " + targetValue);
		// The search starts at x = 3 (result 2) and uses deltas 10, 5, 3, 1 in that order.
		final JcApproximation_Iterative<Integer, Integer> a = new JcApproximation_Iterative<Integer, Integer> (targetValue, start, 10, 5, 3, 1); //precise steps

		final JcULambda.JcLambda_TrU<Integer, Integer> pFunctionLambda = (Integer v) -> runFormula(v);
		// Adds the delta when the flag is true and subtracts it otherwise.
		final JcApproximation.JcLambda_TTBoolrT<Integer> pConvoluteLambda = (p1, p2, p3) -> p3 ? (p1 + p2) : (p1 - p2); //<3 java 8 ;-) !

		{
			System.out.println("\n\nSTRICT TEST");
			final Integer ansStrict = a.run(pFunctionLambda, pConvoluteLambda, new JcApproximation.QualityLambda_Exact<>());
			System.out.println("STRICT IS " + ansStrict);
		}
		{
			for (int i=0;i<5;i++) {
				System.out.println("\n\nLENIENT("+ i + ") TEST");
				final Integer ansLenient = a.run(pFunctionLambda, pConvoluteLambda, new JcApproximation.QualityLambda_Lenient<>(i));
				System.out.println("LENIENT(" + i + ") IS " + ansLenient);
			}
		}
	}

	private static Integer runFormula(final Integer pValue) {
		// Target 20 is reached exactly at x = -15, since 15 + 5 = 20.
		int y = - pValue + 5;
		return y;
	}




}
