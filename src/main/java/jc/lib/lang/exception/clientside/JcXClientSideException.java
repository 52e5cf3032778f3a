/*
 * Base checked exception that reports HTTP 400 through JcIHttpClientException, and subclasses here
 * override that code. Because it is an IOException, it can be thrown from methods that declare
 * only IOException.
 */
package jc.lib.lang.exception.clientside;

import java.io.IOException;
import java.net.HttpURLConnection;

import jc.lib.lang.exception.http.JcIHttpClientException;

public class JcXClientSideException extends IOException implements JcIHttpClientException {

	private static final long serialVersionUID = 413135972784638060L;

	/**
	 * Subclasses override this to report a more specific status, such as 409 or 422.
	 */
	@Override
	public int getHttpErrorCode() {
		return HttpURLConnection.HTTP_BAD_REQUEST; // 400
	}

	public JcXClientSideException() {
		super();
	}

	public JcXClientSideException(final String pReason) {
		super (pReason);
	}

	public JcXClientSideException(final Throwable pCause) {
		super (pCause);
	}

	public JcXClientSideException(final String pReason, final Throwable pCause) {
		super (pReason, pCause);
	}

	/**
	 * Returns getLocalizedMessage, which by default is the constructor message, or the cause's
	 * toString when only a cause was given.
	 */
	public String getMessage_short_german() {
		return this.getLocalizedMessage();
	}
}
