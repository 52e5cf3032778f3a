/*
 * Overrides the inherited default HTTP error code, 500, with 400.
 */
package jc.lib.lang.exception.http;

public interface JcIHttpClientException extends JcIHttpException {
	@Override
	default int getHttpErrorCode () { return 400; }
}
