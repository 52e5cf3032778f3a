/*
 * Status values for AJcCommRequest, which starts every request at $INVALID$.
 */
package jc.lib.io.net.comm;

public enum EJcCommCode {
	$INVALID$,
	SUCCESS,
	FAIL;
}
