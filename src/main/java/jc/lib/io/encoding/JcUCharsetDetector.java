package jc.lib.io.encoding;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds the charset a text declares for itself.
 */
public final class JcUCharsetDetector {

	private static final int		XML_HEAD_BYTES		= 1024;
	private static final Pattern	XML_ENCODING		= Pattern.compile("^\\s*<\\?xml\\s[^>]*?encoding\\s*=\\s*[\"']([^\"']+)[\"']");

	private JcUCharsetDetector() {}

	/**
	 * @return the charset name of the <code>encoding</code> in the XML declaration (<code>&lt;?xml ... encoding="..."?&gt;</code>), or null if there is none
	 */
	public static String getCharsetNameFromXml(final byte[] pContents) {
		if (pContents == null) return null;
		final String head = new String(pContents, 0, Math.min(XML_HEAD_BYTES, pContents.length), StandardCharsets.ISO_8859_1).replace("\u00EF\u00BB\u00BF", "");
		final Matcher m = XML_ENCODING.matcher(head);
		return m.find() ? m.group(1) : null;
	}

}
