/*
 * Signals that a client lacks permission for a request, reporting HTTP 403 with a fixed German
 * short message; each constructor passes its reason and cause unchanged to the client-side base
 * exception.
 */
package jc.lib.lang.exception.clientside.parameter.user;

import jc.lib.lang.exception.clientside.JcXClientSideException;

public class JcXInsufficientRightsException extends JcXClientSideException {
	
	private static final long	serialVersionUID	= 9084225300172694221L;
	
	
	public JcXInsufficientRightsException() {		super();		}
	public JcXInsufficientRightsException(String pReason) {		super(pReason);		}
	public JcXInsufficientRightsException(Throwable pCause) {		super(pCause);		}
	public JcXInsufficientRightsException(String pReason, Throwable pCause) {		super(pReason, pCause);		}
	
	
	/**
	 * 403 rather than 401, since the user's identity is not the problem, only their rights.
	 */
	@Override public int 	getHttpErrorCode()			{ return 403;	}//forbidden
	@Override public String getMessage_short_german()	{ return "Keine Berechtigung!";			}
	
}
