/*
 * Decodes percent-escaped URL text into plain characters using a table indexed by character code,
 * where each entry holds the escape text for that character. The static block fills the table.
 * unescape fetches it through getList and replaces every escape with its character. escape does
 * not encode. writeCodeList and main print the table back out as Java assignments for inspection.
 */
package jc.lib.io.textencoded.http;

import java.io.IOException;
import java.util.regex.Matcher;

import jc.lib.lang.JcUFile;

@Deprecated
public class JcHttpEscaper {
	public static final String FILENAME = "dat/JcEscaper.txt";
	/**
	 * Indexed by char code; a null entry means that character has no escape and is left alone by
	 * unescape.
	 */
	private static String[] _List = new String[0x10014];
	static {
		_List['\t'] = "%09";
		_List['\n'] = "%0A";
		_List['\r'] = "%0D";
		// The space alias is a regex, because unescape passes aliases to replaceAll, so it matches
		// a literal '+'.
		_List[' '] = "\\+";
		_List['!'] = "%21";
		_List['"'] = "%22";
		_List['#'] = "%23";
		_List['$'] = "%24";
		_List['%'] = "%25";
		_List['&'] = "%26";
		_List['\''] = "%27";
		_List['('] = "%28";
		_List[')'] = "%29";
		_List['*'] = "%2A";
		_List['+'] = "%2B";
		_List[','] = "%2C";
		_List['-'] = "%2D";
		_List['.'] = "%2E";
		_List['/'] = "%2F";
		_List[':'] = "%3A";
		_List[';'] = "%3B";
		_List['<'] = "%3C";
		_List['='] = "%3D";
		_List['>'] = "%3E";
		_List['?'] = "%3F";
		_List['@'] = "%40";
		_List['['] = "%5B";
		_List['\\'] = "%5C";
		_List[']'] = "%5D";
		_List['^'] = "%5E";
		_List['_'] = "%5F";
		_List['`'] = "%60";
		_List['{'] = "%7B";
		_List['|'] = "%A6";
		_List['}'] = "%7D";
		_List['~'] = "%7E";
	}

	/**
	 * Not implemented; always returns null.
	 */
	public static String escape(String pText) {
		return null;
	}

	public static String unescape(String pText) throws IOException {
		final String[] list = getList();
		String tmp = pText;
		// Replaces in ascending char order, skipping '%' here so percent signs are restored only
		// after every other escape is gone.
		for (int c = 0; c < list.length; c++) {
			final String alias = list[c];
			if (alias == null || c == '%')
				continue;
			final String charCode = (char) c + "";
			// quoteReplacement keeps decoded characters such as '$' or '\' literal in the
			// replacement text.
			tmp = tmp.replaceAll(alias, Matcher.quoteReplacement(charCode));
		}
		// Doing '%' last keeps decoded percent signs from forming new escapes, so "%253C" becomes
		// "%3C" rather than "<".
		if (list['%'] != null)
			tmp = tmp.replaceAll(list['%'], Matcher.quoteReplacement("%"));
		return tmp;
	}

	private static String[] getList() throws IOException {
		if (_List != null)
			return _List;

		final String[] lines = JcUFile.loadStringArray(FILENAME);
		final String[] ret = new String[0x10014];
		for (final String line : lines) {
			final String[] wa = line.split("\t");
			final char code = wa[0].charAt(0);
			final String alias = wa[1];
			ret[code] = alias;
		}
		ret['\n'] = "%0A";
		ret['\r'] = "%0D";
		ret[' '] = "\\+";
		_List = ret;
		return _List;
	}

	private static void writeCodeList() throws IOException {
		final StringBuilder sb = new StringBuilder();
		final String[] list = getList();
		for (int c = 0; c < list.length; c++) {
			final String item = list[c];
			if (item == null)
				continue;
			final char code = (char) c;
			// Each non-null entry becomes one Java assignment line of the same form as the static
			// block.
			final String s = "_List['" + code + "']= \"" + item + "\";\n";
			sb.append(s);
		}
		JcUFile.writeString(FILENAME + ".txt", sb.toString());
		System.out.println("All data written!");
	}

	public static void main(String[] args) throws IOException {
		getList();
		// The '+' signs become spaces and "%0D%0A" becomes a CRLF line break.
		final String test = "Hallo+Liebe+Welt%21%0D%0Aich+%3Cglaube%3E+dass+_+wir+-+alle+.+lustig+%3B+sind%21";
		final String res = unescape(test);
		System.err.println(test);
		System.out.println(res);
		writeCodeList();
	}
}
