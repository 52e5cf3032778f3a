package jc.lib.lang.exception.clientside.parameter.user;

import jc.lib.lang.exception.clientside.JcXClientSideException;

/**
 * This class does not have a constructor with (String, Throwable) signature.
 *
 */
public class JcXInvalidUsernameOrPasswordException extends JcXClientSideException {
	
	private static final long	serialVersionUID	= 6197580826821401733L;
	
	
	public JcXInvalidUsernameOrPasswordException(String pReason) {		super(pReason);											}
	public JcXInvalidUsernameOrPasswordException()					{ this("Invalid username or password: Cannot log in user with missing / wrong credentials!");	}
	
	
	@Override public int 	getHttpErrorCode()			{ return 401;	}//wrong username or password
	@Override public String getMessage_short_german()	{ return getMessage();					}//TODO use constants
	
}
