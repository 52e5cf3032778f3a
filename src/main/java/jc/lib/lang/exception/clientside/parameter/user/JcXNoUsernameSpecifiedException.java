/*
 * Raised when no username is given, reporting HTTP 400 and a German short text; the reason
 * constructor lets subclasses like the no-email exception supply their own English message.
 */
package jc.lib.lang.exception.clientside.parameter.user;

import jc.lib.lang.exception.clientside.JcXClientSideException;

public class JcXNoUsernameSpecifiedException extends JcXClientSideException {
	
	private static final long	serialVersionUID	= 6197580826821401733L;
	
	
	public JcXNoUsernameSpecifiedException()							{ super("No username was specified!");				}
	public JcXNoUsernameSpecifiedException(String pReason) {		super(pReason);	}
	
	
	@Override public int 	getHttpErrorCode()			{ return 400;	}//no username
	@Override public String getMessage_short_german()	{ return "Kein Benutzername angegeben!";	}//TODO use constants
	
}
