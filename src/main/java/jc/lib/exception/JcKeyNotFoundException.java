/*
 * Marks a missing key as an IllegalArgumentException subtype, so handlers for that type catch it
 * too; all four constructors pass straight to the superclass.
 */
package jc.lib.exception;

public class JcKeyNotFoundException extends IllegalArgumentException {
	private static final long	serialVersionUID	= -1497229338075847854L;

	public JcKeyNotFoundException() {
		super();
	}
	public JcKeyNotFoundException(String s) {
		super(s);
	}
	public JcKeyNotFoundException(Throwable cause) {
		super(cause);
	}
	public JcKeyNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}
}
