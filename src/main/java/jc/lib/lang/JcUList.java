/*
 * Picks a random list element.
 */
package jc.lib.lang;

import java.util.List;

import jc.lib.lang.exception.clientside.parameter.JcXParameterNullException;

public class JcUList {

	public static <T> T getRandomItem(final List<T> pList) {
		JcXParameterNullException.ensureNotNull_silent(pList);
		// Math.random() is below 1, so size 3 gives index 0 to 2; an empty list makes get() throw.
		final int randomIndex = (int) (Math.random() * pList.size());
		final T randomItem = pList.get(randomIndex);
		return randomItem;
	}
}
