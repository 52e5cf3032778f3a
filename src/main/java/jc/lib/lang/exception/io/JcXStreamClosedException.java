/*
 * An IllegalStateException subtype that callers can catch apart from other state errors; each
 * constructor forwards its arguments unchanged to the matching parent.
 */
package jc.lib.lang.exception.io;

public class JcXStreamClosedException extends IllegalStateException {
	private static final long serialVersionUID = 8021607278571315364L;

	public JcXStreamClosedException() {
		super ();
	}


	public JcXStreamClosedException(String s) {
		super (s);
	}


	public JcXStreamClosedException(Throwable cause) {
		super (cause);
	}


	public JcXStreamClosedException(String message, Throwable cause) {
		super (message, cause);
	}

}
