/*
 * Holds a named file's bytes in memory and decodes them to a String. The charset is either given
 * by the caller or found by inspecting XML content.
 */
package jc.lib.io.files.ram;

import java.io.UnsupportedEncodingException;

import jc.lib.io.encoding.JcUCharsetDetector;

public class JcRamFile {
	public final	String	mName		;
	private			byte[]	mContents	;
	
	public JcRamFile(String pName, byte[] pContents) {
		mName				= pName;
		mContents			= pContents;
	}
	
	public byte[] getContents() {
		return mContents;
	}
	
	public String toString(String pCharsetName, boolean pDiscardBytes) {
		final String ret;
		try {
			ret			= new String(mContents, pCharsetName);
			if ( pDiscardBytes ) {
				// The reference is dropped only after decoding succeeds. After that, getContents
				// returns null.
				mContents = null;
			}
			return ret;
		} catch (UnsupportedEncodingException e) {
			// An unknown charset name becomes an unchecked exception, and mContents stays as it
			// was.
			throw new RuntimeException(e);
		}
	}

	public String toString_detectCharset(boolean pDiscardBytes) {
		final String detectedCharset = detectCharset();
		// A null or blank detection result falls back to UTF-8, so non-XML names always decode as
		// UTF-8.
		final String selectedCharset = ( detectedCharset == null || detectedCharset.trim().length() < 1 ) ? "UTF-8" : detectedCharset;
		return toString(selectedCharset, pDiscardBytes);
	}

	public String detectCharset() {
		// The suffix check is case-sensitive: "a.XML" is not inspected and returns null.
		if ( mName != null && mName.endsWith(".xml") ) {
			return JcUCharsetDetector.getCharsetNameFromXml(mContents);
		}
		return null;
	}
	
}
