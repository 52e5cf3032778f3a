/*
 * Missing-email error that extends the no-username exception, so it inherits HTTP 400 and only
 * replaces the messages.
 */
package jc.lib.lang.exception.clientside.parameter.user;

public class JcXNoEmailSpecifiedException extends JcXNoUsernameSpecifiedException {
	
	private static final long	serialVersionUID	= 6197580826821401733L;
	
	
	public JcXNoEmailSpecifiedException() {		super("No email was specified!");		}
	
	
	@Override public String getMessage_short_german()	{ return "Keine EMail angegeben!";		}
	
}
