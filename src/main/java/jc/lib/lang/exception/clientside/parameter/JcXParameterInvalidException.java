/*
 * Parent of the parameter exceptions here, carrying the 400 status inherited from
 * JcXClientSideException plus static guard methods that throw this type. Static methods cannot be
 * overridden, so JcXParameterFormatException hides these with same-named versions.
 */
package jc.lib.lang.exception.clientside.parameter;

import jc.lib.lang.exception.clientside.JcXClientSideException;

public class JcXParameterInvalidException extends JcXClientSideException {

	private static final long serialVersionUID = 5114942713810030386L;

	public JcXParameterInvalidException() {
		super();
	}

	public JcXParameterInvalidException(final String pVarName) {
		super (pVarName);
	}
	public JcXParameterInvalidException(final Throwable pCause) {
		super (pCause);
	}
	public JcXParameterInvalidException(final String pReason, final Throwable pCause) {
		super (pReason, pCause);
	}

	/**
	 * @param pParams Hint: Use a String array
	 * @throws JcXParameterInvalidException
	 */
	public static void ensureNotNull(final String pArgNames, final Object... pParams) throws JcXParameterInvalidException {
		// Checking stops at the first null element, so only that element's index is reported.
		if (pParams == null || pParams.length < 1) return;
		for (int i = 0; i < pParams.length; i++) {
			final Object parms= pParams[i];
			// With a single value the message is "Argument 'name' is null!", and a null name drops
			// the quoted part, giving "Argument is null!".
			if (parms == null) throw new JcXParameterInvalidException("Argument" + ( pArgNames == null ? "" : " '" + pArgNames + "'") + ( pParams.length == 1 ? "" : " [" + i + "]") + " is null!");
		}
	}
	public static void ensureNotNull(final Object... pParams) throws JcXParameterInvalidException {
		ensureNotNull(null, pParams);
	}
	/**
	 * @throws JcXParameterInvalidException*/
	public static void ensureValid(final String pParameter) throws JcXParameterInvalidException {
		// Trimming only affects the test, so a string with content and surrounding spaces passes.
		if (pParameter != null && pParameter.trim().length() >= 1) return;
		throw new JcXParameterInvalidException("Argument is invalid: '" + pParameter + "'");
	}
}
