/*
 * Combines an old value, a new value and a JcExtendedListDeltaType into an immutable record. It is
 * usually built from a JcListDelta, with the type recomputed by JcExtendedListDeltaType.of using a
 * caller-supplied comparator. Both getValue and toShortString switch on that type to decide which
 * side to report.
 */
package jc.lib.collection.iterable;

import com.sun.istack.internal.Nullable;

import jc.lib.lang.JcULambda;
import jc.lib.lang.exception.notimplemented.JcXNotImplementedCaseException;

public class JcExtendedListDelta<T> {

	public final T							mOldValue;
	public final T							mNewValue;
	public final JcExtendedListDeltaType	mType;

	public static <T> JcExtendedListDelta<T> of(JcListDelta<T> pDelta, JcULambda.JcLambda_TTrBool<T> pComparator) {
		final JcExtendedListDeltaType newType = JcExtendedListDeltaType.of(pDelta, pComparator);
		return new JcExtendedListDelta<>(pDelta.mOldValue, pDelta.mNewValue, newType);
	}

	public JcExtendedListDelta(@Nullable final T pOldValue, @Nullable final T pNewValue, final JcExtendedListDeltaType pType) {
		mOldValue = pOldValue;
		mNewValue = pNewValue;
		mType = pType;
	}

	public JcExtendedListDelta(JcListDelta<T> pListDelta, JcULambda.JcLambda_TTrBool<T> pComparator) {
		mOldValue = pListDelta.mOldValue;
		mNewValue = pListDelta.mNewValue;
		mType = JcExtendedListDeltaType.of(pListDelta, pComparator);
	}

	/**
	 * Only OLD_MISSING yields the old value, while NEW_ADDED, EQUAL and CHANGED yield the new one.
	 * Any other type, $INVALID$ included, throws.
	 */
	public T getValue() {
		switch (mType) {
		case OLD_MISSING:	return mOldValue;
		case NEW_ADDED:		return mNewValue;
		case EQUAL:			return mNewValue;
		case CHANGED:		return mNewValue;
		default:			throw new JcXNotImplementedCaseException(mType);
		}
	}

	@Override
	public String toString() {
		return "JcExtendedListDelta [mOldValue=" + mOldValue + ", mNewValue=" + mNewValue + ", mType=" + mType + "]";
	}

	/**
	 * Unlike getValue, EQUAL and CHANGED print the old value here, and $INVALID$ falls back to the
	 * full toString.
	 */
	public String toShortString() {
		switch (this.mType) {
		case $INVALID$:		return "ERROR: "		+ toString();
		case OLD_MISSING:	return "MISSING: "		+ this.mOldValue;
		case NEW_ADDED:		return "NEW: "			+ this.mNewValue;
		case EQUAL:			return "EQUAL: "		+ this.mOldValue;
		case CHANGED:		return "CHANGED: "		+ this.mOldValue;
		default:			throw new JcXNotImplementedCaseException(this.mType);
		}
	}
}
