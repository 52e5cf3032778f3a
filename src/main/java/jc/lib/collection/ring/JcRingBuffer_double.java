/*
 * Fixed-size circular buffer of doubles addressed by relative age: addSample moves mDataIndex
 * forward first and then writes, so mDataIndex always holds the newest sample, and getSample turns
 * an offset from 0 (newest) down to getOldestIndex() (oldest) into an array slot. Iteration covers
 * those offsets in order, giving getSize() values oldest first, and unwritten slots read as 0.0.
 */
package jc.lib.collection.ring;

import jc.lib.math.JcUMath;

public class JcRingBuffer_double implements Iterable<Double> {

	public static void main(String[] args) {
		final JcRingBuffer_double b = new JcRingBuffer_double(5);
		b.addSample(1d);
		b.addSample(2d);

		System.out.println("for");
		for (int i = b.getOldestIndex(); i <= 0; ++i)
			System.out.println(i + "\t" + b.getSample(i));
		System.out.println("\nforEach");
		for (final Double d : b)
			System.out.println("\t" + d);
	}

	private class Iterator implements java.util.Iterator<Double> {
		private int mIndex;

		public Iterator() {
			mIndex = getOldestIndex();
		}

		@Override
		public boolean hasNext() {
			return (mIndex <= 0);
		}

		@Override
		public Double next() {
			return getSample(mIndex++);
		}
	}

	private final double[] mData;
	private int mDataIndex = 0;

	public JcRingBuffer_double(int pSize) {
		mData = new double[pSize];
	}

	public int getSize() {
		return this.mData.length;
	}

	public double[] getData() {
		return this.mData;
	}

	public int getDataIndex() {
		return this.mDataIndex;
	}

	public int getOldestIndex() {
		return -getSize() + 1;
	}

	@Override
	public java.util.Iterator<Double> iterator() {
		return new Iterator();
	}

	public void addSample(double pSamle) {
		// With size 5, adding 1 then 2 leaves mDataIndex at 2 and mData as {0,1,2,0,0}; a size of
		// 0 makes the modulo throw ArithmeticException.
		mDataIndex = (mDataIndex + 1) % mData.length;
		mData[mDataIndex] = pSamle;
	}

	public double getSample(int pRelIndex) {
		final int index = JcUMath.toRange(mDataIndex + pRelIndex, getSize());
		return mData[index]; // caution we change the samples from relative time to absolute array positions here.
	}
}
