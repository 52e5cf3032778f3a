/*
 * Parameter-format subtype of JcXParameterInvalidException that keeps the inherited 400 status and
 * hides the parent's static guards with copies that throw this narrower type. ensureNotNull
 * rejects any null element of a varargs list, and ensureValid rejects null or whitespace-only
 * strings.
 */
package jc.lib.lang.exception.clientside.parameter;

public class JcXParameterFormatException extends JcXParameterInvalidException {
	private static final long serialVersionUID = 5114942713810030386L;

	public JcXParameterFormatException() {
		super();
	}

	public JcXParameterFormatException(final String pVarName) {
		super (pVarName);
	}
	public JcXParameterFormatException(final Throwable pCause) {
		super (pCause);
	}
	public JcXParameterFormatException(final String pReason, final Throwable pCause) {
		super (pReason, pCause);
	}

	/**
	 * @param pParams Hint: Use a String array
	 * @throws JcXParameterFormatException
	 */
	public static void ensureNotNull(final String pArgNames, final Object... pParams) throws JcXParameterFormatException {
		// A null or empty array passes silently, so ensureNotNull() with no arguments never
		// throws.
		if (pParams == null || pParams.length < 1) return;
		for (int i = 0; i < pParams.length; i++) {
			final Object parms= pParams[i];
			// Example: ensureNotNull("id", a, null) throws "Argument 'id' [1] is null!", and the
			// index is left out when only one value is checked.
			if (parms == null) throw new JcXParameterFormatException("Argument" + ( pArgNames == null ? "" : " '" + pArgNames + "'") + ( pParams.length == 1 ? "" : " [" + i + "]") + " is null!");
		}
	}
	public static void ensureNotNull(final Object... pParams) throws JcXParameterFormatException {
		ensureNotNull(null, pParams);
	}
	/**
	 * @throws JcXParameterFormatException*/
	public static void ensureValid(final String pParameter) throws JcXParameterFormatException {
		// Trimming first means "  " fails just like null or "". The message quotes the raw value,
		// so null gives "Argument is invalid: 'null'".
		if (pParameter != null && pParameter.trim().length() >= 1) return;
		throw new JcXParameterFormatException("Argument is invalid: '" + pParameter + "'");
	}
}
