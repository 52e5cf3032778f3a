/*
 * Checks how JcStringTokenizer splits text at "=" under its escaping, string-dropping and
 * empty-token flags. Each case collects one pass of the tokenizer into a list and compares the
 * list's printed form, so a wrong split, a lost quote or a stray empty token all show up as
 * different text.
 */
package jc.lib.lang.string;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

class JcStringTokenizerTest {

	/**
	 * The third constructor argument stays false in every case, so only the last three flags vary.
	 */
	private static String tokens(final String pText, final boolean pRespectEscaping, final boolean pDropStrings, final boolean pReturnEmpty) {
		final ArrayList<String> ret = new ArrayList<>();
		for (final String t : new JcStringTokenizer(pText, "=", false, pRespectEscaping, pDropStrings, pReturnEmpty)) {
			ret.add(t);
		}
		return ret.toString();
	}

	@Test
	void quotedDelimitersAndEscapesStayInToken() {
		// With escaping on, the quoted "b=c" and the escaped "d\=e" each stay one token, and the
		// quotes and the backslash are gone from the result.
		assertEquals("[a, b=c, d=e]", tokens("a=\"b=c\"=d\\=e", true, false, false));
		// With escaping off, the backslash stays in the text and the "=" after it still splits,
		// giving "d\" and "e".
		assertEquals("[a, d\\, e]", tokens("a=d\\=e", false, false, false));
	}

	@Test
	void droppedStringsAndEmptyTokens() {
		assertEquals("[a, d]", tokens("a=\"b=c\"=d", true, true, false));
		// Between "==" lies an empty token; it appears only when pReturnEmpty is true, as the next
		// line shows.
		assertEquals("[a, , b]", tokens("a==b", true, false, true));
		assertEquals("[a, b]", tokens("a==b", true, false, false));
	}
}
