/*
 * Root of the not-implemented exceptions; extending UnsupportedOperationException means callers
 * need not declare it. The no-argument constructor passes a generic feature message to the String
 * constructor.
 */
package jc.lib.exception.notimplemented;

public class JcNotImplementedException extends UnsupportedOperationException {
  
  /******************************\
  **********[ Constants ]*********
  \******************************/
  
  private static final long serialVersionUID = 3406843760094739205L;
  
  /******************************\
  *********[ Constructor ]********
  \******************************/
  
  public JcNotImplementedException() {
    this("This feature is not implemented yet!");
  }
  
  public JcNotImplementedException(final String pMessage) {
    super(pMessage);
  }
  
}
