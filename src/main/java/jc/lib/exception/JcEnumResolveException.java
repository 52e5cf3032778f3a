package jc.lib.exception;

import jc.lib.thread.JcThreads;

/** Thrown when a name cannot be resolved to a case of an enum.
 */

public class JcEnumResolveException extends IllegalArgumentException {
	private static final long		serialVersionUID	= 2139543827319554602L;

	private enum TestEnum {
		CASE_A, CASE_B;
		public static TestEnum resolve(String pString) {
			for (TestEnum mode : values())
				if (pString.endsWith(mode.name()))
					return mode;
			throw new JcEnumResolveException(pString);
		}
	}

	public static void main(String[] args) {
		System.out.println("A:\t" + TestEnum.resolve("CASE_A"));
		System.out.println("B:\t" + TestEnum.resolve("CASE_B"));
		System.out.println("C:\t" + TestEnum.resolve("CASE_C"));
	}

	/** generates a message containing the name that could not be resolved and the calling enum class.
	 * @param pCaseName the name of the case that could not be resolved
	 * @apiNote generates a message in the following form:<br>The enum '<code>pCaseName</code>' could not be resolved by enum class '<code>callingClassName</code>'!
	 */
	public JcEnumResolveException(String pCaseName) {
		super("The enum '" + pCaseName + "' could not be resolved by enum class '" + JcThreads.getHere(1).getClassName() + "'!");
	}

	public JcEnumResolveException(Object pCase) {
		this(pCase != null ? pCase.toString() : "[ unknown ]");
	}
}
