package jc.lib.lang.exception.clientside.parameter.user;

/**
 * This class does not have a constructor with (String, Throwable) signature.
 *
 */
public class JcXInvalidPasswordException extends JcXInvalidUsernameOrPasswordException {
	
	private static final long	serialVersionUID	= 6197580826821401733L;
	
	
	public JcXInvalidPasswordException(String pReason) {		super(pReason);							}
	public JcXInvalidPasswordException(String pUsername, boolean pDummy)	{ super("Invalid password for username: '" + pUsername + "'!");	}
	
	
	@Override public int 	getHttpErrorCode()			{ return 401;	}//wrong password
	@Override public String getMessage_short_german()	{ return "Passwort falsch!";			}//TODO use constants
	
}
