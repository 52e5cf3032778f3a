package jc.lib.math.approximation;

import jc.lib.lang.JcUArray;
import jc.lib.lang.JcULambda;
import jc.lib.lang.exception.JcXImplementationError;
import jc.lib.lang.exception.notimplemented.JcXNotImplementedCaseException;
import jc.lib.math.approximation.JcApproximation.Quality;

/*
Searches a parameter whose function result matches the desired value.
Starting at the start value, it steps in the direction that gets closer to the desired value,
switching direction when a step gets worse and moving on to the next (finer) delta on each switch.
*/
public class JcApproximation_Iterative<TParam, TRet> {

	private final TRet mDesiredValue;
	private final TParam mStartValue;
	private final TParam[] mValues;
	
	@SuppressWarnings("null")
	public JcApproximation_Iterative(TRet pDesiredValue, TParam pStartValue, TParam... pValues) {
		// run() reads mValues[0] before any other delta, so at least one delta has to be given.
		if (!JcUArray.isValid(pValues)) throw new IllegalArgumentException("pValues");
		mDesiredValue = pDesiredValue;
		mStartValue = pStartValue;
		mValues = pValues;
	}

	/**
	 * Deltas are used in the given order, one per direction switch, so list them coarse to fine.
	 * The loop ends only on MATCH or once the last delta is used up.
	 */
	public TParam run (final JcULambda.JcLambda_TrU<TParam, TRet> pFunctionLambda, final JcApproximation.JcLambda_TTBoolrT<TParam> pConvoluteLambda, final JcApproximation.JcLambda_TTTrU<TRet, JcApproximation.Quality> pQualityLambda) {
		System.out.println("JcApproximation.run() desired:"+mDesiredValue);
		int valueIndex = 0;
		final TRet startResult = pFunctionLambda.run(mStartValue);
		System.out.println("\t\t0:\t"+mStartValue + " => " + startResult);
		final Quality startQuality = pQualityLambda.run(startResult, startResult, mDesiredValue);
		if (startQuality == Quality.MATCH) return mStartValue; //start already matches.

		// The first probe steps the coarsest delta both ways from the start, e.g. start 3 and
		// delta 10 give -7 and 13.
		final TParam delta = mValues[0];
		final TParam minusValue = pConvoluteLambda.run(mStartValue, delta, false);
		final TParam plusValue = pConvoluteLambda.run(mStartValue, delta, true);
		final TRet minusResult = pFunctionLambda.run(minusValue);
		final Quality minusQuality = pQualityLambda.run(startResult, minusResult, mDesiredValue);
		if (minusQuality == Quality.MATCH) return minusValue;
		else {
			final TRet plusResult = pFunctionLambda.run(plusValue);
			final Quality plusQuality = pQualityLambda.run(startResult, plusResult, mDesiredValue);
			if (plusQuality == Quality.MATCH) return plusValue;
			else {
				// Plus against minus decides the direction: BETTER continues upward from
				// plusValue, WORSE continues downward from minusValue.
				final Quality quality = pQualityLambda.run(minusResult, plusResult, mDesiredValue);
				TRet oldResult;
				TParam value;
				System.out.println("\t\tminus:\t"+minusValue + " => " + minusResult);
				System.out.println("\t\tplus:\t"+plusValue + " => " + plusResult);
				System.out.println("\t\tquality:\t"+quality);
				boolean plus;
				switch (quality) {
					case BETTER:
						plus = true;
						oldResult = plusResult;
						value = plusValue;
						break;

					case MATCH:
						throw new JcXImplementationError(); // this is already covered by first if match

					case WORSE:
						plus = false;
						oldResult = minusResult;
						value = minusValue;
						break;

					default:
						throw new JcXNotImplementedCaseException(quality);
				}
				// oldValue and oldResult always hold the best parameter so far and its result.
				TParam oldValue = value;
				while (true) {
					// valueIndex is still 0 here, so the first loop step repeats the coarsest
					// delta in the chosen direction.
					final TParam delta1 = mValues[valueIndex];
					value = pConvoluteLambda.run(value, delta1, plus);
					// The direction is saved before the check so that a flip on WORSE can be
					// detected below.
					final boolean startingPlus = plus;
					final TRet result = pFunctionLambda.run(value);
					System.out.println(value + " => " + result);
					final Quality quality1 = pQualityLambda.run(oldResult, result, mDesiredValue);
					System.out.println("\tQuality check\t" + oldResult + " vs " + result);
					System.out.println("\tQuality\t" + quality1);
					switch (quality1) {
						case BETTER:
							oldResult = result;
							break; //keep the same delta.

						case MATCH:
							System.out.println("\tReturning "+value);
							return value;

						case WORSE:
							value = oldValue; //step back to the best value so far
							plus = !plus; //try the other plus/minus
							break;

						default:
							throw new JcXNotImplementedCaseException(quality1);
					}
					//we should switch to next delta?
					if (plus != startingPlus) { //yes! 
						valueIndex ++;
						if (valueIndex>=this.mValues.length) {
							System.out.println("\tEnd Returning "+oldValue);
							return oldValue; //we ran out of deltas => return the best result we had so far.
						}
					}
					// After WORSE, value was already reset to oldValue, so this changes nothing
					// then. After BETTER it stores the new best.
					oldValue = value;
				}
			} //plus != match
		} //minus != match
	}

}
