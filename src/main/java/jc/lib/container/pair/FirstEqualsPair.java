/*
 * A pair whose equality and hash code depend only on its first element, so two pairs with the same
 * first but different second values count as equal.
 */
package jc.lib.container.pair;

import jc.lib.lang.JcUObject;

public class FirstEqualsPair<T, U> extends Pair<T, U>{

	public FirstEqualsPair (T pFirst, U pSecond) {
		super (pFirst, pSecond);
	}

	@Override
	public boolean equals (Object pObj) {
		if (!(pObj instanceof FirstEqualsPair)) return false;
		return JcUObject.equals (FIRST, ((FirstEqualsPair<?, ?>) pObj).FIRST);
	}

	@Override
	public int hashCode () {
		return JcUObject.hashCode (FIRST);
	}

}
