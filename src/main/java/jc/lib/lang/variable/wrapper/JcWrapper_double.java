/*
 * Mutable box for one primitive double that avoids boxing; the no-argument constructor leaves
 * mValue at 0.0.
 */
package jc.lib.lang.variable.wrapper;

public class JcWrapper_double {

	public double mValue;

	public JcWrapper_double (final double pValue) {
		this.mValue = pValue;
	}

	public JcWrapper_double() {}

	public void   setValue (final double pValue) { this.mValue = pValue; }
	public double getValue							 () { return mValue; }

	@Override
	public String toString() {
		return ""+mValue;
	}

}
