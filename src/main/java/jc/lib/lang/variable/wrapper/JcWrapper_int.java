/*
 * Mutable int box usable as a counter; increment and decrement both route through add, so a change
 * to add affects all three.
 */
package jc.lib.lang.variable.wrapper;

public class JcWrapper_int {

	public int mValue;

	public JcWrapper_int (final int pValue) {
		this.mValue = pValue;
	}

	public JcWrapper_int() {}

	public void setValue        (final int pValue) { this.mValue = pValue; }
	public int getValue                         () { return mValue; }

	public void increment() { add(1); }
	public void decrement() { add(-1); }
	/**
	 * Plain int addition wraps silently on overflow, e.g. 2147483647 plus 1 becomes -2147483648.
	 */
	public void add(final int pAdd) {
		this.mValue += pAdd;
	}

	@Override
	public String toString() {
		return ""+mValue;
	}

}
