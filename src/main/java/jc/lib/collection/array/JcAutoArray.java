package jc.lib.collection.array;

import java.lang.reflect.Array;
import java.util.Iterator;
import java.util.Objects;

import jc.lib.lang.string.JcStringBuilder;

public class JcAutoArray <T> implements Iterable<T> {
	public static final int RESIZE_SIZE = 128;

	public JcAutoArray(final int pStartSize) {
		resize(pStartSize);
	}

	/** This value will be returned by getSafe(index). Initialized to null; getSafe(index) throws until it is set. */
	private T mDefaultSafeReturnValue = null;

	public T getDefaultSafeReturnValue() {
		return this.mDefaultSafeReturnValue;
	}

	public void setDefaultSafeReturnValue(final T pDefaultSafeReturnValue) {
		this.mDefaultSafeReturnValue = pDefaultSafeReturnValue;
	}

	/** Clears the entire buffer. Sets all values to null. */
	public void clear() {
		for (int i=0;i<this.mBuffer.length;i++) {
			this.mBuffer[i] = null;
		}
		this.mMinIndex = -1;
		this.mMaxIndex = -1;
	}

	/** Gets the Data at Index. !!! Returns null if index exceeds bounds! */
	public T get(final int pIndex) {
		try {return this.mBuffer[pIndex];} catch (final ArrayIndexOutOfBoundsException e) {
		}
		return null;
	}

	public T getSafe (final int pIndex) {
		if (getDefaultSafeReturnValue() == null) throw new IllegalStateException ("You have not initialized a default safe return value!");
		return getSafe(pIndex, getDefaultSafeReturnValue());
	}

	/** Always returns data or Default Value if Data is null
	 * @param pDefault */
	public T getSafe(final int pIndex, final T pDefault) {
		final T ret = get(pIndex);
		if (ret == null) return pDefault;
		return ret;
	}

	private int mMinIndex = -1;
	private int mMaxIndex = -1;

	/** Sets the entry at pIndex to pValue. If the index is bigger than the current array size, the array will be resized accordingly. Intermediate
	 * values that are less than index (i.e. empty gaps between actual values) are set null upon resize (do not rely on that though).
	 * @return previous value at this index */
	public T set(final int pIndex, final T pValue) {
		int arrayIndex = pIndex;
		if ((arrayIndex < 0) || (this.mBuffer == null) || (this.mBuffer.length <= arrayIndex)) {
			resize(arrayIndex);
		}
		final T ret = this.mBuffer[pIndex];
		this.mBuffer[pIndex] = pValue;

		if (this.mMinIndex == -1 || this.mMinIndex > pIndex) this.mMinIndex = pIndex;
		if (this.mMaxIndex < pIndex) this.mMaxIndex = pIndex;

		return ret;
	}

	/** Adds an item after the current maximum index. */
	public int add (final T pItem) {
		final int newIndex = Math.max((this.mMaxIndex + 1), 0);
		set(newIndex, pItem);
		return newIndex;
	}

	/** Checks that every stored value equals its index and prints the result to System.out. For debugging purposes. */
	public void selfCheck () {
		System.out.println ("Buffer State:");
		System.out.println ("-----------------------");
		int errorCount = 0;
		int valCount = 0;
		for (int c = 0; c < this.mBuffer.length; c++) {
			final T val = get(c);
			if (val != null) {
				final int intval = Integer.parseInt(val + "");
				valCount++;
				if (intval != c) {
					System.err.println ("ERROR in " + c + ": " + val);
					errorCount++;
				}
			}
		}
		System.out.println ("---------END-----------");
		System.out.println (errorCount + " errors in " + valCount + " values");
	}

	/** Returns minimum index filled with item. If no item set, returns -1. */
	public int getMinIndex () { return this.mMinIndex; }

	/** Returns maximum index filled with item. If no item set returns -1 */
	public int getMaxIndex () { return this.mMaxIndex; }

	/** Returns the size of the backing array */
	public int getBufferSize() { return this.mBuffer.length; }

	/** Returns -1 if item not found. */
	public int indexOf(final T pItem) {
		for (int i=0;i<=getMaxIndex();i++) {
			if (Objects.equals(get(i), pItem)) return i;
		}
		return -1;
	}

	public boolean containsValue(final T pValue) {
		if (indexOf(pValue) != -1) return true;
		return false;
	}

	private synchronized void resize (final int pNewArrayIndex) {
		if (pNewArrayIndex < 0) throw new IllegalArgumentException ("Index cannot be < 0 !");
		if (this.mBuffer != null && this.mBuffer.length > pNewArrayIndex) {
			throw new IllegalStateException ("Lol rofl muahaha");
		}

		final int diff = Math.max (RESIZE_SIZE, this.mBuffer == null ? 0 : this.mBuffer.length);
		int newSize = diff;
		 while (newSize <= pNewArrayIndex) { newSize += diff; }
		// arraycopy
		final T[] tmpBuffer = (T[]) new Object [newSize];
		if (this.mBuffer != null) {
			System.arraycopy(this.mBuffer, 0, tmpBuffer, 0, this.mBuffer.length);
		}
		this.mBuffer = tmpBuffer;
	}

	//fields
	protected T[] mBuffer = null;

	@Override
	public String toString () {
		if (isEmpty()) return "[NO DATA]";
		final JcStringBuilder sb = new JcStringBuilder(", ");
		sb.appendText(getMinIndex() + "[");
		for (int i=getMinIndex();i<=getMaxIndex();i++) {
			final T t = get(i);
			sb.appendItem(t==null?"":t.toString()); // FIXME die frage ist ob diese leeren Strings gut sind
		}
		sb.appendText("]");
		if (getMinIndex() != getMaxIndex()) {
			sb.appendText(getMaxIndex() + "");
		}
		return sb.toString();
	}

	@Override
	public Iterator<T> iterator() {
		return new JcAutoArrayIterator<>(this);
	}

	public static class JcAutoArrayIterator <T> implements Iterator<T>{
		private final JcAutoArray <T> mArray;
		private int mIndex = 0;

		public JcAutoArrayIterator(final JcAutoArray<T> pArray) {
			this.mArray = pArray;
		}

		@Override
		public boolean hasNext() {
			if (this.mIndex <= this.mArray.getMaxIndex()) return true;
			return false;
		}

		@Override
		public T next() {
			return this.mArray.get(this.mIndex++);
		}
	}

	public boolean isEmpty() {
		if (getMinIndex() != -1 && getMaxIndex() != -1) return false;
		return true;
	}

	@SuppressWarnings({ "unchecked" })
	public <U> U[] toArray (final Class<U> pClassInArray) {
		if (isEmpty()) return (U[]) Array.newInstance(pClassInArray, 0);
		final int count = getMaxIndex() - getMinIndex()+1;
		final U[] ret = (U[]) Array.newInstance(pClassInArray, count);

		// result starts at the minimum index
		for (int i=getMinIndex();i<=getMaxIndex();i++) {
			ret[i - getMinIndex()] = (U) get(i);
		}
		return ret;
	}

	// equals / hashcode
	@Override
	public int hashCode() {
		int acc = 0;
		for (final T t : this) {
			if (t != null) acc += t.hashCode();
		}
		return acc;
	}

	@Override
	public boolean equals(final Object pObj) {
		if (pObj == null) return false;
		if (!(pObj instanceof JcAutoArray)) return false;
		final JcAutoArray <?> other = (JcAutoArray <?>) pObj;
		if (isEmpty() && other.isEmpty()) return true;
		if (getMinIndex() != other.getMinIndex()) return false;
		if (getMaxIndex() != other.getMaxIndex()) return false;
		for (int i=getMinIndex();i<=getMaxIndex();i++) {
			final T mine = get(i);
			final Object others = other.get(i);
			if (!Objects.equals(mine, others)) return false;
		}
		return true;
	}

	public static void main(final String[] args) {
		final JcAutoArray <Object> aa = new JcAutoArray <> (0);
		aa.set (27, 666);
		aa.clear();
		aa.set (0, 0);
		aa.set (3, "Hallo");
		aa.set (6, "Welt");
		aa.set (8, null);
		aa.add ("Bier!");
		aa.add ("Schnaps!");
		aa.add (null);
		int index2 = 0;
		for (final Object object : aa) {
			System.out.println ((index2++) + "\t" + object);
		}
		final JcAutoArray <Object> bb = new JcAutoArray<>(0);
		for (final Object item : aa) {
			bb.add(item);
		}
		for (final Object item : bb) {
			System.out.println (item);
		}

		System.out.println ("EQ: " + Objects.equals(aa, bb));
		System.exit(0);
		final JcAutoArray <String> b = new JcAutoArray <> (0);
		for (int c = 0; c < 1000000; c++) {
			final int index = (int) (1000000 * (Math.random() - 0.5));
			b.set (index, index + "");
		}
		b.selfCheck();
	}

}
