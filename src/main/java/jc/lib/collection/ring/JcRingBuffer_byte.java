/*
 * Fixed-size circular buffer of bytes addressed by relative age: addSample advances mDataIndex
 * before writing, so mDataIndex always marks the newest sample, and getSample maps an offset from
 * 0 (newest) down to getOldestIndex() (oldest) onto an array slot. The iterator walks those
 * offsets in order, yielding getSize() values oldest first, and slots never written read as 0.
 */
package jc.lib.collection.ring;

import jc.lib.math.JcUMath;

public class JcRingBuffer_byte implements Iterable<Byte> {

	public static void main(String[] args) {
		final JcRingBuffer_byte b = new JcRingBuffer_byte(5);
		b.addSample((byte) 1);
		b.addSample((byte) 2);

		System.out.println("for");
		for (int i = b.getOldestIndex(); i <= 0; ++i)
			System.out.println(i + "\t" + b.getSample(i));
		System.out.println("\nforEach");
		for (final Byte d : b)
			System.out.println("\t" + d);
	}

	private class Iterator implements java.util.Iterator<Byte> {
		private int mIndex;

		public Iterator() {
			mIndex = getOldestIndex();
		}

		@Override
		public boolean hasNext() {
			return (mIndex <= 0);
		}

		@Override
		public Byte next() {
			return getSample(mIndex++);
		}
	}

	private final byte[] mData;
	private int mDataIndex = 0;

	public JcRingBuffer_byte(int pSize) {
		mData = new byte[pSize];
	}

	public int getSize() {
		return this.mData.length;
	}

	public byte[] getData() {
		return this.mData;
	}

	public int getDataIndex() {
		return this.mDataIndex;
	}

	public int getOldestIndex() {
		return -getSize() + 1;
	}

	@Override
	public java.util.Iterator<Byte> iterator() {
		return new Iterator();
	}

	public void addSample(byte pSamle) {
		// With size 5, adding 1 then 2 leaves mDataIndex at 2 and mData as {0,1,2,0,0}; a size of
		// 0 makes the modulo throw ArithmeticException.
		mDataIndex = (mDataIndex + 1) % mData.length;
		mData[mDataIndex] = pSamle;
	}

	public byte getSample(int pRelIndex) {
		final int index = JcUMath.toRange(mDataIndex + pRelIndex, getSize());
		return mData[index]; // caution we change the samples from relative time to absolute array positions here.
	}
}
