/*
 * Builds "not implemented yet" messages for an unhandled case given as an object, enum, name,
 * index or nothing.
 */
package jc.lib.lang.exception.notimplemented;

public class JcXNotImplementedCaseException extends JcXNotImplementedException {
	private static final long serialVersionUID = 2075433206621114934L;

	public JcXNotImplementedCaseException (Object pCase) {
		super ("The case '" + (pCase != null ? pCase.toString () : "[ unknown ]") + "' is not implemented yet!");
	}
	/**
	 * The cast picks the Object constructor, so enums print via toString().
	 */
	public JcXNotImplementedCaseException (Enum<?> pCase) {
		this ((Object)pCase);
	}

	public JcXNotImplementedCaseException (String pCaseName) {
		super ("The case '" + pCaseName + "' is not implemented yet!");
	}

	/**
	 * Indexes get the "case index" wording rather than "case".
	 */
	public JcXNotImplementedCaseException (int pIndex) {
		super ("The case index '" + pIndex + "' is not implemented yet!");
	}

	public JcXNotImplementedCaseException () {
		super ("The case is not implemented yet!");
	}
}
