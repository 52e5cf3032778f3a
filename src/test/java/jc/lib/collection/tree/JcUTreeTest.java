/*
 * Builds a depth-ordered list from items given in any order, with both the linear and the tree
 * builder. A parent resolver names each item's parent, and the rendered lists of the two builders
 * must be the same.
 */
package jc.lib.collection.tree;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class JcUTreeTest {

	/**
	 * Renders each entry as its depth followed by its item, separated by blanks.
	 */
	private static String render(final List<JcTreeListItem<String>> pItems) {
		final StringBuilder sb = new StringBuilder();
		for (final JcTreeListItem<String> i : pItems) {
			sb.append(i.mDepth).append(i.mItem).append(' ');
		}
		return sb.toString().trim();
	}

	@Test
	void treeAndLinearBuildersAgreeOnUnsortedInput() {
		// each item's parent is the part before its last '/'; children come before their parents
		final ArrayList<String> items = new ArrayList<>(Arrays.asList("a/x/1", "a/x", "b", "a", "a/y"));
		// Top-level items resolve to "", the root value passed to both builders.
		final JcUTree.JcTreeParentResolver<String> parentOf = s -> s.contains("/") ? s.substring(0, s.lastIndexOf('/')) : "";

		final String linear = render(JcUTree.toList_linear(items, "", parentOf));
		// Top-level items keep their input order (b before a), and each child follows its parent
		// with depth + 1, even though "a/x/1" came before "a/x" in the input.
		assertEquals("0b 0a 1a/x 2a/x/1 1a/y", linear);

		assertEquals(linear, render(JcUTree.toList_tree(items, "", parentOf)));
	}
}
