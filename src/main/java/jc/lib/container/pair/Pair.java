/*
 * Holds two values fixed at construction, exposed both as public final fields and through getters;
 * toString renders them as <first|second>.
 */
package jc.lib.container.pair;

public class Pair<T, U> {
	public final T FIRST;
	public final U SECOND;

	public Pair (final T pFirst, final U pSecond) {		
		FIRST = pFirst;
		SECOND = pSecond;
	}

	public T getFirst () {
		return this.FIRST;
	}

	public U getSecond () {
		return this.SECOND;
	}

	@Override
	public String toString() {
		return new StringBuilder().append("<").append(this.FIRST).append("|").append(this.SECOND).append(">").toString();
	}
}
