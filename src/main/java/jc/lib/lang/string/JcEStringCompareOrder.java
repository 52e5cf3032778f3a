/*
 * Holds what a string comparison returns when one side is null. NULL_FIRST gives -1 for a null
 * first argument and 1 for a null second one, so nulls sort before any string.
 */
package jc.lib.lang.string;

/**
 * Where null strings are ordered when comparing.
 */
public enum JcEStringCompareOrder {
	NULL_FIRST(-1, 1);

	public final int	ReturnIfArg1IsNull;
	public final int	ReturnIfArg2IsNull;

	private JcEStringCompareOrder(final int pReturnIfArg1IsNull, final int pReturnIfArg2IsNull) {
		this.ReturnIfArg1IsNull = pReturnIfArg1IsNull;
		this.ReturnIfArg2IsNull = pReturnIfArg2IsNull;
	}
}
