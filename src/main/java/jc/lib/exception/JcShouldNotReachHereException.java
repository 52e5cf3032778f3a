/*
 * Gives an IllegalStateException with a fixed message for branches that should never run.
 * throwNewMe throws it, and returnNewMe returns it for a throw statement.
 */
package jc.lib.exception;

public class JcShouldNotReachHereException extends IllegalStateException {
	private static final long serialVersionUID = -9118050784882631057L;

	public static void throwNewMe() {
		throw new JcShouldNotReachHereException();
	}
	public static JcShouldNotReachHereException returnNewMe() {
		return new JcShouldNotReachHereException();
	}

	public JcShouldNotReachHereException() {
		super("The code should not reach this line! some switch or if clauses did not work properly!");
	}

}
