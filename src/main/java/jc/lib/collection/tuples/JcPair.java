package jc.lib.collection.tuples;

import jc.lib.container.pair.Pair;

/**
 * Pair of two values, read as First/Second or as key/value.
 */
public class JcPair<T, U> extends Pair<T, U> {

	public final T	First;
	public final U	Second;

	public JcPair(final T pFirst, final U pSecond) {
		super(pFirst, pSecond);
		this.First = pFirst;
		this.Second = pSecond;
	}

	public T getKey() {
		return this.First;
	}

	public U getValue() {
		return this.Second;
	}
}
