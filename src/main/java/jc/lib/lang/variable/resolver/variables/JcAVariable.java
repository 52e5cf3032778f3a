/*
 * Holds one value together with its outcome: missing, present, or failed to produce. All fields
 * are final, so the state is fixed at construction, and subclasses choose a constructor to set it.
 */
package jc.lib.lang.variable.resolver.variables;

import jc.lib.lang.JcULambda;

public class JcAVariable<T> implements JcIVariable<T> {
	protected final T			mValue;
	public final boolean		mMissing;
	public final boolean		mWrongFormat;
	public final Throwable		mParseException;

	public JcAVariable() {
		mValue			= null;
		mMissing		= true;
		mWrongFormat	= false;
		mParseException = null;
	}

	public JcAVariable(final T pValue) {
		mValue			= pValue;
		mMissing		= false;
		mWrongFormat	= false;
		mParseException = null;
	}

	/**
	 * Runs the lambda once, at construction. Any Exception is caught and stored, leaving the value
	 * null and mWrongFormat true, while the variable still counts as not missing. Errors are not
	 * caught.
	 */
	public JcAVariable(final JcULambda.JcLambda_rT<T> pValueGeneratingLambda) {
		T		value;
		Exception ex;
		try {
			value	= pValueGeneratingLambda.run();
			ex		= null;
		}catch(final Exception e) {
			value	= null;
			ex		= e;
		}
		mValue			= value;
		mMissing		= false;
		mWrongFormat	= ex !=  null;
		mParseException = ex;
	}

	@Override
	public T getValue() {return mValue;}

	@Override
	public boolean isMissing() {return mMissing;}

	public boolean isWrongFormat() {return mWrongFormat;}
	public Throwable getParseException() {return mParseException;}

	/**
	 * A lambda that returns null without throwing still counts as OK, so check isNull too before
	 * unboxing.
	 */
	public boolean isOK() {
		if (this.mMissing || this.mWrongFormat || this.mParseException !=  null) { return false; }
		return true;
	}

	@Override
	public String toString() {return "JcAVariable [mValue=" + mValue + ", mMissing=" + mMissing + ", mWrongFormat=" + mWrongFormat + ", mParseException=" + mParseException + "]";}
}
