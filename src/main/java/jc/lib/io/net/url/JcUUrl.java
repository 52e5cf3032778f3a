package jc.lib.io.net.url;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import jc.lib.io.textencoded.http.JcEHttpUserAgentType;
import jc.lib.lang.string.JcUString;

public class JcUUrl {
	public static final String PROTOCOL_SUFFIX          = "://"; // String between protocol and domain.              https<PROTOCOL_SUFFIX>google.com
	public static final String PATH_SEPARATOR           = "/";   // String between website as well as between file name and relative path. http://google.com< PATH_SEPARATOR >relative/path/to/file.jpg
	public static final String DOMAIN_SEPARATOR         = ".";   // String within domain name                       http://<DOMAIN_NAME >google< DOMAIN_SEPARATOR >com/images/image.jpg
	public static final String PORT_SEPARATOR           = ":";   // String between domain and port, if port is used. http://localhost   < PORT_SEPARATOR >8080/index.html"
	public static final String FILE_EXTENSION_SEPARATOR = ".";   // String between file name and extension          http://google.com/image< FILE_EXTENSION_SEPARATOR >jpg
	public static final String PARAMETERS_DELIMITER     = "?";   // String between file and parameters.             http://www.google.com/search<PARAMETERS_DELIMITER>q=java&lr=advanced_search?

	private JcUUrl() {//NOP
	}

	/**
	 * Creates a new URL from the URL String an returns the fallback if it was invalid
	 *
	 * @param pUrlString String representation of URL
	 * @param pDefault Default return
	 * @return If URL was not valid, returns default, aka fallback
	 */
	public static URL create(final String pUrlString, final URL pDefault) {
		try {
			return new URL(pUrlString);
		} catch (final MalformedURLException e) { return pDefault; }
	}

	public static String getBasePage(String pUrl) {
		pUrl = JcUString.getLeftOf(pUrl, JcUUrl.PARAMETERS_DELIMITER); // remove ?key=value
		pUrl = pUrl.substring(0, pUrl.lastIndexOf('/') + 1); // remove everything after last /
		return pUrl;
	}
	/**
	 ATTENTION! Parameter order matters, it's NOT commutative!
	 *
 	 * Merges 2 URLs into a valid URL.
 	 * <h3>mergeBaseWithUrl:</h3>
 	 *
 	 * @param  pBasePage   The base URL (e.g., http://example.com/some/path/).
 	 * @param  pSubPage    The sub URL, which can be relative (e.g., /other/path) or absolute
 	 *                    (e.g., https://another.example/resource).
 	 * @return             The merged, canonicalized URL. Returns the canonicalized sub URL if it is already an absolute URL.
 	 *
 	 * <p><b>Logic:</b></p>
 	 * <ul>
 	 *
 	 *     <li>If <code>pSubPage</code> is an <b>absolute</b> URL (contains ://), return it immediately.</li>
 	 *     <li>Extract the <b>root</b> (domain) of <code>pBasePage</code>.</li>
 	 *     <li>If <code>pSubPage</code> starts with <code>/</code>, append it to the root.</li>
 	 *     <li>If <code>pSubPage</code> is relative, append it to the base page up to its last <code>/</code>.</li>
 	 * </ul>
 	 *
 	 * <h3>getRelativePath(pBasePage, pSubPage)</h3>
 	 *
 	 * <p><b>Logic:</b></p>
 	 * <ol>
 	 *
 	 *     <li>Parse both <code>pBasePage</code> and <code>pSubPage</code> into <b>JcURL</b> objects.</li>
 	 *     <li>If <code>pSubPage</code> contains a <b>domain</b>:
 	 *         <ul>
 	 *             <li>If it has the same domain as <code>pBasePage</code>, return only the path.</li>
 	 *             <li>Otherwise, prepend the new domain.</li>
 	 *         </ul>
 	 *     </li>
 	 *     <li>If <code>pSubPage</code> is relative (doesn't start with <code>/</code>), append it to the base page path.</li>
 	 *     <li>If <code>pSubPage</code> is absolute (starts with <code>/</code>), replace the path of the base page.</li>
 	 * </ol>
 	 */
	public static String mergeBaseWithUrl(final String pBasePage, final String pSubPage) {
		// An absolute sub URL ignores the base completely.
		if (JcUString.containsPlain(pSubPage, "://"))return JcUString.canonicalizePath(pSubPage);
		String out = getBasePage(pBasePage);
		if(pSubPage.startsWith("/")){
			int i = out.indexOf("://");
			i= out.indexOf("/", i+3);
			if (i < 0) {
				out = JcUString.getLeftOf(pBasePage, JcUUrl.PARAMETERS_DELIMITER);
				i = out.length();
			}

			out = out.substring(0,i);
			return JcUString.canonicalizePath(out + pSubPage);
		}else {
			// The relative sub is appended to the base directory, which already ends with '/'
			// whenever getBasePage found one.
			return JcUString.canonicalizePath(out + pSubPage);
		}
	}
	/**
	 ATTENTION! Parameter order matters, it's NOT commutative!
	 *
	 *
	 * Returns the relative path of pSubPage with respect to pBasePage.<br>
	 * If pBasePage == "BLA" and pSubPage == "BLA/joe", returns "joe".<br>
	 * Otherwise both are parsed as JcURL and combined by their domain and path.
	 */
	public static String getRelativePath(String pBasePage, String pSubPage) {
		// This plain prefix shortcut runs before any parsing. "BLA/joe" under "BLA" gives "joe",
		// and no separator is adjusted.
		if (pSubPage.startsWith(pBasePage)) {
			return pSubPage.substring(pBasePage.length());
		}
		final JcURL base = new JcURL(pBasePage);
		final JcURL sub = new JcURL(pSubPage);

		if(sub.hasDomain()) {
			// Keeps path, file name and extension; parameters are dropped.
			String relPath = sub.toString(false, false, false, true, true, true, false);

			if(base.domain.equals(sub.domain)) return relPath; // their domain is the same, so only the path is needed
			else return sub.domain + ( relPath.startsWith("/") ? "" : "/" ) + relPath;// other domain, prepend it
		}

		// no domain, thus relative irregardless of path (might still be 'stars/joe.png' and thus not even with root)
		if(sub.isRelative()) {
			// has path, but no domain and does not start with /
			return base.toString(true, true, true, true, false, false, false)+"/"+sub.toString(false, false, false, true, true, true, false);
		}
		// Only subs whose path starts with '/' reach this line. The base root (protocol, domain,
		// port) is joined to it without adding a '/'.
		return base.toString(true, true, true, false, false, false, false) + sub.toString(false, false, false, true, true, true, false);
	}

	/**
	 * Creates a new URL from the URL String, opens a connection with the given user agent's request properties and connects it.
	 *
	 * @param pUrlString String representation of URL
	 * @param pUserAgent User agent whose request properties are applied to the connection
	 * @return The created URL
	 * @throws IOException If the URL is malformed or the connection fails
	 */
	public static URL createUrl(final String pUrlString, JcEHttpUserAgentType pUserAgent) throws IOException {
		// Connecting makes connection failures surface here as IOException. Only the URL is
		// returned, not the connection.
		final URL ret = new URL(pUrlString);
		final URLConnection connection = ret.openConnection();
		pUserAgent.applyRequestProperties(connection);
		connection.connect();
		return ret;
	}
}
