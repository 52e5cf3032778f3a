/*
 * Mirrors JcImplementationError but is an unchecked RuntimeException, so ordinary catch
 * (Exception) handlers catch it and an Error handler does not.
 */
package jc.lib.exception;

public class JcImplementationException extends RuntimeException {

	private static final long serialVersionUID = -1193867792165007117L;

	public static void throwNewMe() {
		throw new JcImplementationException();
	}
	public static JcImplementationException returnNewMe() {
		return new JcImplementationException();
	}

	public JcImplementationException() {
		super("Programming inconsistent; the thread should not reach this state!");
	}
	public JcImplementationException(String pMessage) {
		super(pMessage);
	}

}
