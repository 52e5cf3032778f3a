/*
 * Wraps a double that also encodes booleans: two exact sentinels of equal tiny magnitude and
 * opposite sign mean true and false, and every other double counts as a plain numeric value.
 */
package jc.lib.math.evaluation;

public class JcFunctionResult {
	private final double mValue;

	public JcFunctionResult( double pValue ) {
		this.mValue = pValue;
	}

	public boolean isTrue () {
		// Exact equality is required, so a computed number that only lands near the sentinel is
		// still treated as a value.
		if ( this.mValue == +2.2250738585072014E-308 )
			return true;
		return false;
	}

	public boolean isFalse () {
		if ( this.mValue == -2.2250738585072014E-308 )
			return true;
		return false;
	}

	public boolean isBoolean () {
		if ( isFalse () || isTrue () )
			return true;
		return false;
	}

	public boolean isValue () {
		return !isBoolean ();
	}

	public double getValue () {
		return this.mValue;
	}

	/**
	 * Any value other than the true sentinel yields false, including ordinary numbers and zero.
	 */
	public boolean getBoolean_Force () {
		return isTrue ();
	}

	@Override
	public String toString () {
		if ( isTrue () )
			return "true";
		if ( isFalse () )
			return "false";
		return "" + this.mValue;
	}
}
