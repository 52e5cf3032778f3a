package jc.lib.lang.exception;

import jc.lib.lang.exception.http.JcIHttpException;

/**Throw if the programming is faulty and the thread should not have reached this point
 *
*/
@SuppressWarnings("static-method")
public class JcXImplementationError extends Error implements JcIHttpException { // TODO rethink model (is an implementation error really an error? maybe Runtime Exception?)

	private static final long serialVersionUID = 1837650365716016919L;

	public static void throwNewMe() {
		throw new JcXImplementationError();
	}
	public static JcXImplementationError returnNewMe() {
		return new JcXImplementationError();
	}

	public JcXImplementationError() {
		super("Programming inconsistent; the thread should not reach this state!");
	}

	/**@param pMessage Exception displays this message.
	 */
	public JcXImplementationError(final String pMessage) {
		super (pMessage);
	}
}
