/*
 * Grades a new guess at a target value against the previous guess as MATCH, BETTER or WORSE. Both
 * graders implement the three-argument lambda: one needs equality for a match, the other accepts a
 * distance within a fixed tolerance; otherwise both compare absolute distances to the wish as
 * doubles.
 */
package jc.lib.math.approximation;

public class JcApproximation {

	public enum Quality { BETTER, MATCH, WORSE }
	public static class JcApproximationResult {
		public Quality Type;
	}

	public interface JcLambda_TTTrU<T, U> {
		U run(T old, T aNew, T wish);
	}
	public interface JcLambda_TTBoolrT<T> {
		T run(T old, T aNew, boolean add);
	}

	public static class QualityLambda_Exact<T extends Number> implements JcLambda_TTTrU<T, Quality>{
		@Override
		public Quality run(Number old, Number aNew, Number wish) {
			System.out.println("JcApproximation.QualityLambda_Exact.run(old:"+ old+", new:"+aNew+", des:"+wish+")");
			// Boxed equals also compares type, so an Integer 5 against a Long 5 skips this branch.
			if (wish.equals(aNew)) {
				return Quality.MATCH;
			} else {
				//desired - old = dold
				//desired - new = dnew
				//|dold| > |dnew| => new is better guess
				final double dold = Math.abs(wish.doubleValue() - old.doubleValue());
				final double dnew = Math.abs(wish.doubleValue() - aNew.doubleValue());
				// Ties count as WORSE: wish 10, old 8, new 12 gives distances 2 and 2.
				if (dnew<dold) return Quality.BETTER;
				else return Quality.WORSE;
			}
		}
	}

	public static class QualityLambda_Lenient<T extends Number> implements JcLambda_TTTrU<T, Quality>{
		private final T mLenientDiff;
		public QualityLambda_Lenient(T pLenientDiff) {
			mLenientDiff = pLenientDiff;
		}
		@Override
		public Quality run(Number old, Number aNew, Number wish) {
			//desired - new = dnew
			//|dnew| <= |lenient| => perfect match as lenient
			final double dnew = Math.abs(wish.doubleValue() - aNew.doubleValue());
			// The tolerance is inclusive: wish 10, new 10.5, tolerance 0.5 is a MATCH, and old is
			// never read.
			if (dnew<=mLenientDiff.doubleValue()) {
				return Quality.MATCH;
			} else {
				//desired - old = dold
				//|dold| > |dnew| => new is better guess
				final double dold = Math.abs(wish.doubleValue() - old.doubleValue());
				if (dnew<dold) return Quality.BETTER;
				else return Quality.WORSE;
			}
		}
	}

}
