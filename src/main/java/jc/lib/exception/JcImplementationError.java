/*
 * Provides an Error for internal inconsistencies. throwNewMe throws one directly, while
 * returnNewMe hands one back for use in a throw statement where the compiler needs a throw.
 */
package jc.lib.exception;

public class JcImplementationError extends Error {

	private static final long serialVersionUID = 1837650365716016919L;

	public static void throwNewMe() {
		throw new JcImplementationError();
	}
	public static JcImplementationError returnNewMe() {
		return new JcImplementationError();
	}

	public JcImplementationError() {
		super("Programming inconsistent; the thread should not reach this state!");
	}
	public JcImplementationError(String pMessage) {
		super(pMessage);
	}

}
