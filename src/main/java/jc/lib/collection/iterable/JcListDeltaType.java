package jc.lib.collection.iterable;

public enum JcListDeltaType {
	$INVALID$,
	OLD_MISSING,	// MISSING / REMOVED: old value has been removed from list
	NEW_ADDED,		// NEW / ADDED: new value has been added to list
	EQUAL;			// has been present in comparison and equal
}
