/*
 * Unchecked exception for a method without an implementation; it passes either a fixed message or
 * one built around the given method name to JcNotImplementedException.
 */
package jc.lib.exception.notimplemented;

public class JcNotImplementedMethodException extends JcNotImplementedException {
  
  /******************************\
  **********[ Constants ]*********
  \******************************/
  
  private static final long serialVersionUID = 2075433206621114934L;
  
  /******************************\
  ******[ Constructors ]**********
  \******************************/
  
  public JcNotImplementedMethodException() {
    super("This method is not implemented yet!");
  }
  
  public JcNotImplementedMethodException(final String pMethodName) {
    // The name is inserted without quotes, unlike in the case exceptions.
    super(new StringBuilder().append("The method ").append(pMethodName).append(" is not implemented yet!").toString());
  }
  
}
