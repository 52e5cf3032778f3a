package jc.lib.lang;

/**
 * Extension types:
 * $INVALID$
 * PREFIX		= BEFORE
 * SUFFIX		= AFTER
 */
public enum JcExtensionType {
	$INVALID$, PREFIX, SUFFIX
}
