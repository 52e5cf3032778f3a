package jc.lib.exception;

/** Thrown when a parameter variable is null although it must not be.
 */
public class JcNullArgumentException extends IllegalArgumentException {
	private static final long serialVersionUID = 5114942713810030386L;

	public JcNullArgumentException(String pVarName) {
		super(new StringBuilder("The parameter variable '").append(pVarName).append("' must not be null!").toString());
	}

}
