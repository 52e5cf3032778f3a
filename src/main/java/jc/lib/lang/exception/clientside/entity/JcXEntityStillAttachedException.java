/*
 * Client-side exception that reports HTTP 409 Conflict instead of the inherited 400. Its
 * constructors only forward the message and cause to JcXClientSideException.
 */
package jc.lib.lang.exception.clientside.entity;

import java.net.HttpURLConnection;

import jc.lib.lang.exception.clientside.JcXClientSideException;

public class JcXEntityStillAttachedException  extends JcXClientSideException {
	
	private static final long serialVersionUID = -450436935730380836L;

	@Override
	public int getHttpErrorCode() {
		return HttpURLConnection.HTTP_CONFLICT; // 409
	}

	public JcXEntityStillAttachedException() {
		super();
	}

	public JcXEntityStillAttachedException(final String pReason) {
		super (pReason);
	}

	public JcXEntityStillAttachedException(final Throwable pCause) {
		super (pCause);
	}

	public JcXEntityStillAttachedException(final String pReason, final Throwable pCause) {
		super (pReason, pCause);
	}

}
