/*
 * Builds the same version-mismatch message as JcFileFormatException, but extends IOException
 * directly. Handlers for UnsupportedEncodingException or JcStreamFormatException therefore do not
 * catch it.
 */
package jc.lib.exception.io.files;

import java.io.IOException;

import jc.lib.lang.app.JcAppVersion;

public class JcFileVersionException extends IOException {
  
  private static final long serialVersionUID = 8269958440303630998L;
  
  public JcFileVersionException(final String pExpectedVersion, final String pEncounteredVersion) {
    super(new StringBuilder().append("Versions do not match: Expected '").append(pExpectedVersion).append("' but encountered '").append(pEncounteredVersion).append("'!").toString());
  }
  
  public JcFileVersionException (final int pExpectedVersion, final int pEncounteredVersion) {
    this(new StringBuilder().append(pExpectedVersion).toString(), new StringBuilder().append(pEncounteredVersion).toString());
  }
  
  public JcFileVersionException(final JcAppVersion pExpectedVersion, final JcAppVersion pEncounteredVersion) {
    // Each version is turned into text through its toString, or shown as null when absent, before
    // the String constructor formats the message.
    this(new StringBuilder().append(pExpectedVersion).toString(), new StringBuilder().append(pEncounteredVersion).toString());
  }
 
}
