/*
 * Checks JcTextReplacer for replacements that are shorter than, longer than or as long as the
 * found text. It also checks a chain of replacements in which each pair works on the text left by
 * the pairs before it.
 */
package jc.lib.lang.string;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class JcTextReplacerTest {

	/**
	 * Arguments come as find, replace pairs applied in order; an odd count makes the last
	 * pFindReplacePairs[i + 1] throw ArrayIndexOutOfBoundsException.
	 */
	private static String replace(final String pText, final String... pFindReplacePairs) {
		final JcTextReplacer r = new JcTextReplacer(pText);
		for (int i = 0; i < pFindReplacePairs.length; i += 2) {
			r.replace(pFindReplacePairs[i], pFindReplacePairs[i + 1]);
		}
		return r.toString();
	}

	@Test
	void shorterLongerAndSameLengthReplacements() {
		assertEquals("yAByCy", replace("xxABxxCxx", "xx", "y"));
		// Trace: "xx"→"y" gives "yAByCy"-style "yABCyDEFy", then "y"→"zz" gives "zzABCzzDEFzz", so
		// the second pair sees the first's output.
		assertEquals("zzABCzzDEFzz", replace("xxABCxxDEFxx", "xx", "y", "y", "zz"));
		assertEquals("Hallo Walt", replace("Hello Welt", "e", "a"));
		// A find text that never occurs leaves the text as it was.
		assertEquals("unchanged", replace("unchanged", "x", "yyy"));
	}

	@Test
	void chainedReplacementsLikeTheDemo() {
		// Trace: "Hezo World!", "World!", "x!", "x?", "Bier und Schnaps", "Wein und Schnaps",
		// "Wein und Met".
		assertEquals("Wein und Met", replace("Hello World!", "ll", "z", "Hezo ", "", "World", "x", "!", "?", "x?", "Bier und Schnaps", "Bier", "Wein", "Schnaps", "Met"));
	}
}
