package jc.lib.collection.iterable;

import jc.lib.lang.JcULambda;
import jc.lib.lang.exception.notimplemented.JcXNotImplementedCaseException;

public enum JcExtendedListDeltaType {
	$INVALID$,
	OLD_MISSING,	// MISSING / REMOVED: old value has been removed from list
	NEW_ADDED,		// NEW / ADDED: new value has been added to list
	EQUAL,			// has been present in comparison and equal
	CHANGED;		// value is different (value-comparison-lambda returned false)

	public static<T> JcExtendedListDeltaType of(JcListDelta<T> pDelta, JcULambda.JcLambda_TTrBool<T> pComparator) {
		switch (pDelta.mType) {
		case $INVALID$:	return $INVALID$;
		case OLD_MISSING:	return OLD_MISSING;
		case NEW_ADDED:	return NEW_ADDED;
		case EQUAL:		{
				final boolean isEqual = pComparator.run(pDelta.mOldValue, pDelta.mNewValue);
				return isEqual ? EQUAL : CHANGED;
		}
		default:	throw new JcXNotImplementedCaseException(pDelta.mType);
		}
	}

	public static<T extends Comparable<T>> JcExtendedListDeltaType of(JcListDelta<T> pDelta) {
		return of(pDelta, (p,q)->p.compareTo(q) == 0);
	}
}
