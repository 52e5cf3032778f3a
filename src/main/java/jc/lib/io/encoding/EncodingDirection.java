package jc.lib.io.encoding;

/**
 * In which direction a code mapping (like {@link jc.lib.format.http.JcHttpCodes}) may be used.
 */
public enum EncodingDirection {
	/** for encoding and decoding */
	BOTH
}
