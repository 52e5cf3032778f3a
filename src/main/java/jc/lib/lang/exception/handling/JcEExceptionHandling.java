/*
 * Ten constants naming exception reactions, from exiting or logging to ignoring or rethrowing.
 */
package jc.lib.lang.exception.handling;

public enum JcEExceptionHandling {
	EXIT,
	LOG_EXIT,
	LOG_UI_EXIT,
	TRACE_UI,
	UI,
	TRACE,
	SYSOUT,
	SYSERR,
	IGNORE,
	THROW,
}
