/*
 * Checked exception for malformed stream content; because it extends UnsupportedEncodingException,
 * a catch of that type or of IOException also catches it and its subclasses.
 */
package jc.lib.exception.io;

import java.io.UnsupportedEncodingException;

public class JcStreamFormatException extends UnsupportedEncodingException {

  /******************************\
  **********[ Constants ]*********
  \******************************/
  
  private static final long serialVersionUID = 8269958440303630998L;
  
  /******************************\
  ***********[ Methods ]**********
  \******************************/
  
  public JcStreamFormatException() {
    super();
  }
  
  public JcStreamFormatException(final String pMessage) {
    super(pMessage);
  }
  
}
