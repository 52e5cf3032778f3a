/*
 * Signals a version mismatch found while reading a file, as a JcStreamFormatException subtype. The
 * int and JcAppVersion constructors turn both values into text and pass them to the String
 * constructor, which builds the message.
 */
package jc.lib.exception.io.files;

import jc.lib.exception.io.JcStreamFormatException;
import jc.lib.lang.app.JcAppVersion;

public class JcFileFormatException extends JcStreamFormatException {
  
  private static final long serialVersionUID = 8269958440303630998L;
  
  public JcFileFormatException(final String pExpectedVersion, final String pEncounteredVersion) {
    super(new StringBuilder().append("Versions do not match: Expected '").append(pExpectedVersion).append("' but encountered '").append(pEncounteredVersion).append("'!").toString());
  }
  
  public JcFileFormatException (final int pExpectedVersion, final int pEncounteredVersion) {
    // Example: (3, 4) gives the message Versions do not match: Expected '3' but encountered '4'!
    this(new StringBuilder().append(pExpectedVersion).toString(), new StringBuilder().append(pEncounteredVersion).toString());
  }
  
  public JcFileFormatException(final JcAppVersion pExpectedVersion, final JcAppVersion pEncounteredVersion) {
    // StringBuilder.append(Object) uses String.valueOf, so a null version appears as null in the
    // message instead of failing.
    this(new StringBuilder().append(pExpectedVersion).toString(), new StringBuilder().append(pEncounteredVersion).toString());
  }
  
}
