/*
 * Pair whose first and second values are both strings.
 */
package jc.lib.container.pair;

public class StringPair extends Pair<String, String> {
	public StringPair(final String pFirst, final String pSecond) {
		super(pFirst, pSecond);
	}
}
