/*
 * Mutable box for one primitive long, starting at 0 with the no-argument constructor, with inc as
 * its only in-place update.
 */
package jc.lib.lang.variable.wrapper;

public class JcWrapper_long {

	public long mValue;

	public JcWrapper_long (final long pValue) {
		this.mValue = pValue;
	}

	public JcWrapper_long() {}

	public void setValue (final long pValue) { this.mValue = pValue; }
	public long getValue							() { return mValue; }

	/**
	 * Pre-increment wraps from Long.MAX_VALUE to Long.MIN_VALUE without error.
	 */
	public void inc() { ++mValue; }

	@Override
	public String toString() {
		return ""+mValue;
	}

}
