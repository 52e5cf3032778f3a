/*
 * Immutable record of an old value, a new value and a JcListDeltaType. JcExtendedListDelta copies
 * both values from it and derives its own type.
 */
package jc.lib.collection.iterable;

import com.sun.istack.internal.Nullable;

import jc.lib.lang.exception.notimplemented.JcXNotImplementedCaseException;

public class JcListDelta<T> {

	public final JcListDeltaType mType;
	public final T				 mOldValue;
	public final T				 mNewValue;

	public JcListDelta(@Nullable final T pOldValue, @Nullable final T pNewValue, final JcListDeltaType pType) {
		mOldValue = pOldValue;
		mNewValue = pNewValue;
		mType = pType;
	}

	/**
	 * EQUAL returns the new value, and any type other than the three listed, $INVALID$ included,
	 * throws.
	 */
	public T getValue() {
		switch (mType) {
		case OLD_MISSING:	return mOldValue;
		case NEW_ADDED:		return mNewValue;
		case EQUAL:			return mNewValue;
		default:			throw new JcXNotImplementedCaseException(mType);
		}
	}

	@Override
	public String toString() {	return "JcListDelta [mType=" + mType + ", mOldValue=" + mOldValue + ", mNewValue=" + mNewValue + "]";	}

	public String toShortString() {
		switch (this.mType) {
		case $INVALID$:		return "ERROR: "	+ toString();
		case OLD_MISSING:	return "MISSING: "	+ this.mOldValue;
		case NEW_ADDED:		return "NEW: "		+ this.mNewValue;
		// EQUAL prints no value at all, only OK.
		case EQUAL:			return "OK";
		default:			throw new JcXNotImplementedCaseException(this.mType);
		}
	}
}
