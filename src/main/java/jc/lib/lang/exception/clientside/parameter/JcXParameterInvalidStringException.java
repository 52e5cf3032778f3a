/*
 * String-parameter subtype of JcXParameterInvalidException with two emptiness checks that differ
 * only in what they throw. test throws this checked type, and test_silent throws the unchecked
 * IllegalArgumentException, so its callers need no throws clause.
 */
package jc.lib.lang.exception.clientside.parameter;

public class JcXParameterInvalidStringException extends JcXParameterInvalidException {

	private static final long serialVersionUID = -2511433441645442928L;


	public JcXParameterInvalidStringException() {
		super();
	}


	public JcXParameterInvalidStringException(final String pVarName) {
		super(pVarName);
	}


	public JcXParameterInvalidStringException(final Throwable pCause) {
		super(pCause);
	}


	public JcXParameterInvalidStringException(final String pReason, final Throwable pCause) {
		super(pReason, pCause);
	}


	/**
	 * @param pVariable
	 * @param pVarName
	 * @throws JcXParameterInvalidStringException
	 */
	public static void test(final String pVariable, final String pVarName) throws JcXParameterInvalidStringException {
		// Unlike ensureValid, this does not trim, so " " passes. The variable name alone becomes
		// the message.
		if (pVariable == null || pVariable.length() < 1) throw new JcXParameterInvalidStringException(pVarName);
	}

	/**
	 * @param pVariable
	 * @param pVarName
	 * @throws IllegalArgumentException
	 */
	public static void test_silent(final String pVariable, final String pVarName) throws IllegalArgumentException {
		if (pVariable == null || pVariable.length() < 1) throw new IllegalArgumentException(pVarName);
	}

}
