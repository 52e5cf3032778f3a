package jc.lib.math.approximation;

import java.util.ArrayList;

import jc.lib.lang.exception.notimplemented.JcXNotImplementedCaseException;
import jc.lib.math.approximation.JcApproximation.Quality;

//TODO extrpolate left and right points towards middle to see if they hit, and from that evaluate the middle value a bit better...
public class JcApproximation_Leveled {

	final private double mDesiredY;
	final private double mMinX;
	final private double mMaxX;
	final private double[] mXSteps;

	public JcApproximation_Leveled (final double pDesiredY, final double pMinX, final double pMaxX, final double... pXSteps) {
		if (pXSteps==null||pXSteps.length<1) throw new IllegalArgumentException("pValues");
		this.mDesiredY	= pDesiredY;
		this.mMinX		= pMinX;
		this.mMaxX		= pMaxX;
		this.mXSteps	= pXSteps;
	}
	
	
	
	public double run (final FunLam pFunLam, final QuaLam pQuaLam) {
		System.out.println("JcApproximation_Leveled.run() target:" + this.mDesiredY);
		double minX	= this.mMinX;
		double maxX	= this.mMaxX;
		for (final double deltaX : this.mXSteps) {
			System.out.println("\t[" + minX + ", " + maxX + "]\tdelta:" + deltaX);
			final ValuePair vp = run2(pFunLam, minX, maxX, deltaX);
			minX = vp.mX;
			maxX = vp.mY;
			System.out.println("\t\t=> [" + minX + ", " + maxX + "]");
		}
		double oldY = pFunLam.eval(this.mMinX);
		final double refinedX = minX;

		while (true) {
			final double y = pFunLam.eval(minX);
			final Quality q = pQuaLam.eval(oldY, y, this.mDesiredY);
			switch (q) {
				case BETTER: //from base minimum the value is better
				case MATCH: //from base minimum the value is exact
					return minX; //done

				case WORSE: //from base minimum the value is worse
					//step left by the finest delta and try again
					minX -=  this.mXSteps [  this.mXSteps.length-1]; //.. most precise delta seems not good enough. Lets transcend a bit
					if (minX < this.mMinX) return refinedX; // left the range without getting better: the refined value is the best there is
					oldY =y;
					continue;

				default:
					throw new JcXNotImplementedCaseException(q);
			}
		}

	}

	/** @return the x values left and right of the sampled point closest to the desired value */
	private ValuePair run2(final FunLam pFunLam, final double pMinX, final double pMaxX, final double pDeltaX) {
		final ArrayList<ValuePair> pairs = new ArrayList<>();
		pairs.add(new ValuePair(pMinX - pDeltaX, Math.abs(this.mDesiredY - pFunLam.eval(pMinX - pDeltaX))));
		for (double x = pMinX; x <= pMaxX; x += pDeltaX) {
			pairs.add(new ValuePair(x, Math.abs(this.mDesiredY - pFunLam.eval(x))));
		}
		pairs.add(new ValuePair(pMaxX + pDeltaX, Math.abs(this.mDesiredY - pFunLam.eval(pMaxX + pDeltaX))));
		System.out.print("\t\tPossible Pairs: ");
		for (final ValuePair p : pairs) {
			System.out.print(p + "\t");
		}
		System.out.println();

		int minIndex = 1;
		ValuePair min = pairs.get(1);
		for (int i = 1; i < pairs.size() - 1; i++) {
			final ValuePair p = pairs.get(i);
			if (p.mY < min.mY) {
				min = p;
				minIndex = i;
			}
		}
		int leftIndex = Math.max(0, minIndex - 1);
		int rightIndex = Math.min(minIndex + 1, pairs.size() - 1);
		final ValuePair leftVal = pairs.get(leftIndex);
		final ValuePair rightVal = pairs.get(rightIndex);

		return new ValuePair(leftVal.mX, rightVal.mX);
	}
	private static class ValuePair {
		public final double mX;
		public final double mY;

		public ValuePair(final double pX, final double pY) {
			this.mX = pX;
			this.mY = pY;
		}

		@Override
		public String toString() {
			return "[" + this.mX + "/" + this.mY + "]";
		}
	}
	
	public interface FunLam { double eval (double value); }
	public interface QuaLam { Quality eval (double l, double m, double r); }

}
