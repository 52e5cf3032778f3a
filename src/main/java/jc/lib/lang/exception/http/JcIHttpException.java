/*
 * Lets exception types report an HTTP status, defaulting to 500.
 */
package jc.lib.lang.exception.http;

public interface JcIHttpException {
	default int getHttpErrorCode () { return 500; }
}
