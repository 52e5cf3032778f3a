/*
 * Lists the categories that function operators are grouped into, with each constant carrying a
 * display label that toString returns in place of the constant name.
 */
package jc.lib.math.evaluation;

public enum JcFunctionOperatorType {

	  /**
	   * ALL stands for no filter rather than a real category, so no operator needs to belong to
	   * it.
	   */
	  ALL(" [ All ] ")
	, ARITHMETIC("Arithmetic functions")           
	, BINARY("Binary operations")                    
	, BOOLEAN("Boolean functions")
	, CONDITIONAL("Conditional")                      
	, CONSTANT("Constants")                         
	, TRIGONOMETRIC("Trigonometric functions")
	;

	private final String mDescription;

	private JcFunctionOperatorType( String pDescription ) {
		this.mDescription = pDescription;
	}

	public String getDescription () {
		return this.mDescription;
	}
	@Override
	public String toString () {
		return getDescription ();
	}

}
