package jc.lib.io.textencoded.html;

public class JcUHtml {

	/** @return pText with the HTML special characters &amp; &lt; &gt; &quot; and ' replaced by entities, so it can stand in text or attribute values */
	public static String escapeHTML(final String pText) {
		if (pText == null) return null;
		final StringBuilder sb = new StringBuilder(pText.length());
		for (final char c : pText.toCharArray()) {
			switch (c) {
				case '&':
					sb.append("&amp;");
					break;
				case '<':
					sb.append("&lt;");
					break;
				case '>':
					sb.append("&gt;");
					break;
				case '"':
					sb.append("&quot;");
					break;
				case '\'':
					sb.append("&#39;");
					break;
				default:
					sb.append(c);
			}
		}
		return sb.toString();
	}
}
