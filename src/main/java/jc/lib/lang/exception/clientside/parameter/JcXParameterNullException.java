package jc.lib.lang.exception.clientside.parameter;

/** Parameter is null but should not be.
 * In my kind of my Java magic I use IllegalArgumentException for this but NullPointerException doesn't do any harm so it isn't to bad.
 *
 */
public class JcXParameterNullException extends JcXParameterInvalidException {
	private static final long serialVersionUID = 5114942713810030386L;

	public JcXParameterNullException() {
		super();
	}

	public JcXParameterNullException(final String pVarName) {
		super (pVarName);
	}

	public JcXParameterNullException(final Throwable pCause) {
		super (pCause);
	}

	public JcXParameterNullException(final String pReason, final Throwable pCause) {
		super (pReason, pCause);
	}

	/** Uses IllegalArgumentException and not NullPointerException to simplify exception handling around here.
	 * @param pParams Hint: Use a String array
	 * @throws IllegalArgumentException
	 */
	public static void ensureNotNull(final String pArgNames, final Object... pParams) throws IllegalArgumentException {
		if (pParams == null || pParams.length < 1) return;
		for (int i = 0; i < pParams.length; i++) {
			final Object parms= pParams[i];
			if (parms == null) throw new IllegalArgumentException("Argument" + ( pArgNames == null ? "" : " '" + pArgNames + "'") + ( pParams.length == 1 ? "" : " [" + i + "]") + " is null!");
		}
	}
	public static void ensureNotNull(final Object... pParams) throws IllegalArgumentException {
		ensureNotNull(null, pParams);
	}

	public static void ensureNotNull_silent(final String pArgNames, final Object... pParams) {
		try {
			ensureNotNull(pArgNames, pParams);
		} catch (final Exception e) {
			throw new IllegalArgumentException(e);
		}
	}
	public static void ensureNotNull_silent (final Object... pParams) {
		ensureNotNull_silent(null, pParams);
	}
	/**
	 * @throws IllegalArgumentException*/
	public static void ensureValid(final String pParameter) throws JcXParameterNullException {
		if (pParameter != null && pParameter.trim().length() >= 1) return;
		throw new IllegalArgumentException("Argument is invalid: '" + pParameter + "'");
	}
}
