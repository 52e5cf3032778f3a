/*
 * Parameter exception that restates the 400 status explicitly, so it stays 400 whatever an
 * ancestor's getHttpErrorCode returns. Its constructors only forward to the parent.
 */
package jc.lib.lang.exception.clientside.parameter;

import java.net.HttpURLConnection;

public class JcXParameterMissingException extends JcXParameterInvalidException {

	private static final long serialVersionUID = -2439493564207533883L;

	@Override
	public int getHttpErrorCode() {
		return HttpURLConnection.HTTP_BAD_REQUEST; // 400
	}

	public JcXParameterMissingException() {
		super();
	}

	public JcXParameterMissingException(final String pReason) {
		super (pReason);
	}

	public JcXParameterMissingException(final Throwable pCause) {
		super (pCause);
	}

	public JcXParameterMissingException(final String pReason, final Throwable pCause) {
		super (pReason, pCause);
	}
}
