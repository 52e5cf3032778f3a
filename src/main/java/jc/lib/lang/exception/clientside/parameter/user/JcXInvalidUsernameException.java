package jc.lib.lang.exception.clientside.parameter.user;

/**
 * This class does not have a constructor with (String, Throwable) signature.
 *
 */
public class JcXInvalidUsernameException extends JcXInvalidUsernameOrPasswordException {
	
	private static final long	serialVersionUID	= 6197580826821401733L;
	
	
	public JcXInvalidUsernameException(String pReason) {		super(pReason);							}
	public JcXInvalidUsernameException(String pUsername, boolean pDummy)	{ super("Invalid username: '" + pUsername + "'!");	}
	
	
	@Override public int 	getHttpErrorCode()			{ return 401;	}//wrong username
	@Override public String getMessage_short_german()	{ return getMessage();					}//TODO use constants
	
}
