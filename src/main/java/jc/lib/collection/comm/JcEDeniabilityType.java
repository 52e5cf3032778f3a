package jc.lib.collection.comm;

/** This enum stores the state of deniability; INVALID is used to represent an error state that could also be merged into an exception. ALLOW states, that a
 * token in somehow allowed for something. DENY states that a token is denied. NO_CHANGE states, that the former state should not be changed.
 */
public enum JcEDeniabilityType {
	$INVALID$,
	ALLOW,
	DENY,
	NO_CHANGE;
}
