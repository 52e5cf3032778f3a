package jc.lib.collection.ring;

import jc.lib.math.JcUMath;

public class JcRingBuffer<T> implements Iterable<T> {

	public static void main(String[] args) {
		final JcRingBuffer<Double> b = new JcRingBuffer<>(5);
		b.addSample(1d);
		b.addSample(2d);

		System.out.println("for");
		for (int i = b.getOldestIndex(); i <= 0; ++i)
			System.out.println(i + "\t" + b.getSample(i));
		System.out.println("\nforEach");
		for (Double d : b)
			System.out.println("\t" + d);
	}

	private class Iterator implements java.util.Iterator<T> {
		private int mIndex;

		public Iterator() {
			mIndex = getOldestIndex();
		}

		@Override
		public boolean hasNext() {
			return (mIndex <= 0);
		}

		@Override
		public T next() {
			return getSample(mIndex++);
		}
	}

	private final T[] mData;
	private int mDataIndex = 0;

	@SuppressWarnings("unchecked")
	public JcRingBuffer(int pSize) {
		mData = (T[]) new Object[pSize];
	}

	public int getSize() {
		return this.mData.length;
	}

	public T[] getItems() {
		return this.mData;
	}

	public void setItemIndex(int pNewIndex) {
		mDataIndex = pNewIndex;
	}
	public int getItemIndex() {
		return this.mDataIndex;
	}

	/**
	 * 
	 * @return negative value on next update
	 */
	public int getOldestIndex() {
		return -getSize() + 1;
	}

	@Override
	public java.util.Iterator<T> iterator() {
		return new Iterator();
	}

	public void addSample(T pSamle) {
		mDataIndex = (mDataIndex + 1) % mData.length;
		mData[mDataIndex] = pSamle;
	}

	/**
	 * 
	 * @param pRelIndex
	 * @return 0=last update, -1=one previous update, +1=next update (->will break next iteration) ...
	 */
	public T getSample(int pRelIndex) {
		final int index = JcUMath.toRange(mDataIndex + pRelIndex, getSize());
		return mData[index]; // caution we change the samples from relative time to absolute array positions here.
	}
}
