/*
 * Unchecked exception for a case value the caller rejects as invalid, placed in the
 * JcNotImplementedException hierarchy with a message that names the case.
 */
package jc.lib.exception.notimplemented;

public class JcInvalidCaseException extends JcNotImplementedException {

  /******************************\
  **********[ Constants ]*********
  \******************************/
  
  private static final long serialVersionUID = 2075433206621114934L;
  
  /******************************\
  ***********[ Methods ]**********
  \******************************/
  
  public JcInvalidCaseException(final Object pCase) {
    // A null case is shown as [ unknown ]; the String overload below has no such check and prints
    // null. A statically typed String argument selects that overload instead.
    super(new StringBuilder().append("The case '").append(pCase != null ? pCase.toString() : "[ unknown ]").append("' is invalid!").toString());
  }
  
  public JcInvalidCaseException(final String pCaseName) {
    super(new StringBuilder().append("The case '").append(pCaseName).append("' is invalid!").toString());
  }
  
  public JcInvalidCaseException() {
    super("The case is invalid!");
  }
  
}
