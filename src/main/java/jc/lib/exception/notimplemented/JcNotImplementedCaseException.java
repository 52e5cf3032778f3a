/*
 * Unchecked exception for a case value that has no handling. Every constructor builds a message
 * and hands it to JcNotImplementedException, and the Enum overload reuses the Object one.
 */
package jc.lib.exception.notimplemented;

public class JcNotImplementedCaseException extends JcNotImplementedException {
  
  /******************************\
  **********[ Constants ]*********
  \******************************/
  
  private static final long serialVersionUID = 2075433206621114934L;
  
  /******************************\
  ***********[ Methods ]**********
  \******************************/
  
  public JcNotImplementedCaseException(final Object pCase) {
    super(new StringBuilder().append("The case '").append(pCase != null ? pCase.toString() : "[ unknown ]").append("' is not implemented yet!").toString());
  }
  
  public JcNotImplementedCaseException(final Enum<?> pCase) {
    // The cast selects the Object constructor instead of calling this one again, so enum constants
    // get the same null-to-[ unknown ] handling.
    this((Object) pCase);
  }
  
  public JcNotImplementedCaseException(final String pCaseName) {
    super(new StringBuilder().append("The case '").append(pCaseName).append("' is not implemented yet!").toString());
  }
  
  public JcNotImplementedCaseException(final int pIndex) {
    // Example: index 7 gives The case index '7' is not implemented yet!
    super(new StringBuilder().append("The case index '").append(pIndex).append("' is not implemented yet!").toString());
  }
  
  public JcNotImplementedCaseException() {
    super("The case is not implemented yet!");
  }
  
}
