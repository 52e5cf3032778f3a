/*
 * Adapts a JcPermutation to Iterator. Creating the iterator resets the counters, and each next
 * returns the current combination before advancing, so hasNext turns false right after the last
 * combination is returned.
 */
package jc.lib.math.permutation;

import java.util.Iterator;

import jc.lib.collection.array.JcAutoArray;

public class JcPermutationIterator<T> implements Iterator<JcAutoArray<T>> {

	private final JcPermutation<T> mPermutation;
	private boolean mHasNext;

	public JcPermutationIterator(JcPermutation<T> pPermutation) {
		mHasNext = true;
		mPermutation = pPermutation;
		mPermutation.resetPermutations();
	}

	@Override
	public boolean hasNext() {
		return mHasNext;
	}

	@Override
	public JcAutoArray<T> next() {
		final JcAutoArray<T> ret = mPermutation.getPermutation();
		mHasNext = mPermutation.permutate();

		return ret;
	}

}
