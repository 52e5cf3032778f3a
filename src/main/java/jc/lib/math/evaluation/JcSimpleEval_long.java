/*
 * Keeps a running minimum, maximum, sum and count of long samples, so these figures and the
 * average can be read at any time without storing the samples.
 */
package jc.lib.math.evaluation;

public class JcSimpleEval_long {
	/**
	 * Min and max start at opposite extremes so that the first sample replaces both, and they read
	 * back as these extremes until a sample arrives.
	 */
	private long mMin = Long.MAX_VALUE;
	private long mMax = Long.MIN_VALUE;
	private long mAcc = 0;
	private long mSamples = 0;

	public void addSample ( long pValue ) {
		if ( pValue < this.mMin ) this.mMin = pValue;
		if ( pValue > this.mMax ) this.mMax = pValue;
		this.mAcc += pValue;
		this.mSamples++;
	}

	public long getSamples () {return this.mSamples;}
	public long getMin ( ) { return this.mMin; }
	public long getMax ( ) { return this.mMax; }
	public long getAcc ( ) { return this.mAcc; }
	/**
	 * Integer division truncates, so samples 1 and 2 give 3 / 2 = 1, and with no samples the
	 * result is 0.
	 */
	public long getAvg ( ) {
		return this.mSamples == 0 ? 0 : this.mAcc / this.mSamples;
	}

}
