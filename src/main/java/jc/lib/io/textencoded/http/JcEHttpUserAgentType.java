package jc.lib.io.textencoded.http;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import jc.lib.container.pair.StringPair;
import jc.lib.lang.JcUArray;
import jc.lib.lang.exception.clientside.parameter.JcXParameterNullException;
import jc.lib.lang.string.JcUString;

public enum JcEHttpUserAgentType {
	/**
	 * No Header information is send.
	 */
	NONE(),

	/**
	 * Compatible: Mozilla Header Browser 4.0;
	 */
	MOZILLA_4(new StringPair("User-Agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.0)")),

	/**
	 * Header information send by using Firefox 37.
	 */
	FIREFOX_37(new StringPair("User-Agent", "Mozilla/5.0 (X11; Ubuntu; Linux x86_64; rv:37.0) Gecko/20100101 Firefox/37.0")),

	/**
	 * Header information send by using Firefox 44.
	 */
	FIREFOX_44(new StringPair("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:44.0) Gecko/20100101 Firefox/44.0"), 
			new StringPair("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8"),
			new StringPair("Accept-Language", "en-US,en;q=0.5"), 
			new StringPair("Accept-Encoding", "gzip, deflate"),
			new StringPair("Connection", "close")
			),

	/**
	 * Header information send by using Firefox 44.
	 */
	FIREFOX_44_NOZIP(new StringPair("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:44.0) Gecko/20100101 Firefox/44.0"), 
			new StringPair("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8"),
			new StringPair("Accept-Language", "en-US,en;q=0.5"), 
			new StringPair("Connection", "close")
			),

	/**
	 * Header information send by using Firefox 72.
	 */
	FIREFOX_72_NOZIP(new StringPair("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:72.0) Gecko/20100101 Firefox/72.0"), 
			new StringPair("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8"),
			new StringPair("Accept-Language", "en-US,en;q=0.5"), 
			new StringPair("Connection", "close")
			),
	
	/**
	 * Header information send by using Firefox 84.
	 */
	FIREFOX_84_NOZIP(new StringPair("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:84.0) Gecko/20100101 Firefox/84.0"), 
			new StringPair("Accept", "*/*"),  
			new StringPair("Accept-Language", "en-US,en;q=0.5"), 
			new StringPair("Cache-Control", "no-cache"),
			new StringPair("Connection", "close"),
			new StringPair("Pragma", "no-cache"),
			new StringPair("Upgrade-Insecure-Requests", "1")
			)
	
	;
	private static JcEHttpUserAgentType sDefaultUserAgent = null;
	static {
		final JcEHttpUserAgentType[] vals = JcEHttpUserAgentType.values();
		JcEHttpUserAgentType.setDefaultUserAgent(vals[vals.length-1]);
	}

	private StringPair[] mRequestProperties = null;

	JcEHttpUserAgentType(StringPair... pRequestProperties) {
		mRequestProperties = pRequestProperties;
	}

	/**
	 * Returns a list with properties in String-Form
	 */
	public StringPair[] getRequestProperties() {
		return mRequestProperties;
	}

	private int getRequestPropertyIndex(String pKey) {
		for (int i = 0; i < mRequestProperties.length; i++) {
			final StringPair p = mRequestProperties[i];
			if (JcUString.equals(pKey, p.FIRST, false)) {
				return i;
			}
		}
		return -1;
	}
	/**
	 * Sets the value of a property. Append it if property doesnt exists.
	 * @param pKey - The name of the property. Property may already exist
	 * @param pValue - The value of the property
	 */
	public void setRequestProperty(String pKey, String pValue) {
		final int index = getRequestPropertyIndex(pKey);
		if (index == -1) {
			mRequestProperties = JcUArray.extend(mRequestProperties, new StringPair(pKey, pValue));
		} else {
			mRequestProperties[index] = new StringPair(pKey, pValue);
		}
	}

	/**
	 * Add all request properties inside this agent type to the given Connection.
	 * @param pToConnection - The connection you want to add the Info to
	 */
	public void applyRequestProperties(URLConnection pToConnection) {
		if (mRequestProperties == null || mRequestProperties.length < 1) {
			return;
		}

		for (final StringPair rp : mRequestProperties) {
			pToConnection.addRequestProperty(rp.getFirst(), rp.getSecond());
		}
	}

	public URLConnection getConnection(URL pUrl) throws IOException {
		final URLConnection conn = pUrl.openConnection();
		applyRequestProperties(conn);
		return conn;
	}
	
	public InputStream openStream(URL pUrl) throws IOException {
		return getConnection(pUrl).getInputStream();
	}
	
	public static void setDefaultUserAgent(JcEHttpUserAgentType pAgent) {
		JcXParameterNullException.ensureNotNull("pAgent", pAgent);
		sDefaultUserAgent = pAgent;
	}
	public static JcEHttpUserAgentType getDefaultUserAgent() {
		return sDefaultUserAgent;
	}
}
