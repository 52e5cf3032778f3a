/*
 * Raised when an action needs a logged-in user; reports HTTP 401 with fixed English and German
 * messages and has only a no-argument constructor.
 */
package jc.lib.lang.exception.clientside.parameter.user;

import jc.lib.lang.exception.clientside.JcXClientSideException;

public class JcXUserNotLoggedInException extends JcXClientSideException {
	
	private static final long	serialVersionUID	= 6197580826821401733L;
	
	
	public JcXUserNotLoggedInException()								{ super("User not logged in!");		};
	
	
	@Override public int 	getHttpErrorCode()			{ return 401;	}//not logged in
	@Override public String getMessage_short_german()	{ return "Nicht eingeloggt!";			}//TODO use constants
	
}
