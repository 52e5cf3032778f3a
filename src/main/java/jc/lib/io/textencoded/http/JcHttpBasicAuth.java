/*
 * Builds an HTTP Basic Authorization header value once, at construction, from a username and
 * password, and sets it on any URLConnection passed to applyTo.
 */
package jc.lib.io.textencoded.http;

import com.sun.org.apache.xerces.internal.impl.dv.util.Base64;

import java.net.URLConnection;

public class JcHttpBasicAuth {
	final public static JcHttpBasicAuth CBSOFT = new JcHttpBasicAuth("USERNAME_PLACEHOLDER", "PASSWORD_PLACEHOLDER");
	final public static JcHttpBasicAuth SIMEO = new JcHttpBasicAuth("USERNAME_PLACEHOLDER", "PASSWORD_PLACEHOLDER");
	final String mEncodedString;
	public JcHttpBasicAuth(String pUsername, String pPassword) {
		// Only when both parts are null is no header produced; a single null becomes the text
		// "null" in the credentials.
		if (pUsername == null && pPassword == null)
			mEncodedString = null;
		else {
			final String userCredentials = pUsername + ":" + pPassword;
			// getBytes uses the platform default charset, so non-ASCII credentials depend on it.
			this.mEncodedString = "Basic " + new String(Base64.encode(userCredentials.getBytes()));
		}
	}
	public void applyTo(URLConnection pConn) {
		if (this.mEncodedString != null)
			pConn.setRequestProperty("Authorization", this.mEncodedString);
	}
}
