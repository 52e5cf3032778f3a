/*
 * Client-side exception whose only change from its parent is reporting HTTP status 422 instead of
 * the inherited 400. Each constructor passes straight through to the parent.
 */
package jc.lib.lang.exception.clientside.entity;

import jc.lib.lang.exception.clientside.JcXClientSideException;

public class JcXEntityNotFoundException extends JcXClientSideException {

	private static final long serialVersionUID = -1472248384102867059L;

	@Override
	public int getHttpErrorCode() {
		return 422; //"Unprocessable Entity" (WebDAV; RFC 4918)
	}

	public JcXEntityNotFoundException() {
		super();
	}

	public JcXEntityNotFoundException(final String pReason) {
		super (pReason);
	}

	public JcXEntityNotFoundException(final Throwable pCause) {
		super (pCause);
	}

	public JcXEntityNotFoundException(final String pReason, final Throwable pCause) {
		super (pReason, pCause);
	}
}
