/*
 * Builds the highlighting definitions for HTML markup, each TextStyleDef grouping one color with
 * the regular expressions for its opening and closing tags. A fresh list is built on every call,
 * so a caller that changes it does not affect later calls.
 */
package jc.lib.gui.panel.editing.styles.impl;

import java.awt.Color;
import java.util.ArrayList;

import jc.lib.gui.panel.editing.styles.TextStyleDef;
import jc.lib.gui.panel.editing.styles.TextStyleIf;

public class HtmlStyle implements TextStyleIf {
	/**
	 * Appended to a tag name so the pattern also covers any attributes: the lazy .*? stops at the
	 * first '>', so "<td" + TE matches all of "<td class=x>" and no further.
	 */
	private static final String TE = ".*?\\>";

	@Override
	public ArrayList<TextStyleDef> getStyleDefionitions() {
		final ArrayList<TextStyleDef> ret = new ArrayList<>();
		ret.add(new TextStyleDef(Color.BLUE, null, false, false, 0, "<meta" + TE, "</meta>", "<title" + TE, "</title>", "<link" + TE, "</link>",
				"<script" + TE, "</script>"));
		ret.add(new TextStyleDef(Color.GREEN, null, false, false, 0, "<table" + TE, "</table>", "<tr" + TE, "</tr>", "<th" + TE, "</th>", "<td" + TE, "</td>",
				"<frame" + TE, "</frame>", "<ol" + TE, "</ol>", "<ul" + TE, "</ul>", "<li" + TE, "</li>"));
		ret.add(new TextStyleDef(Color.RED, null, false, false, 0, "<a" + TE, "</a>", "<font" + TE, "</font>", "<br>", "<br/>", "<br />", "<b" + TE, "</b>",
				"<i" + TE, "</i>", "<frame" + TE, "</frame>", "<h" + TE, "</h>", "<h1" + TE, "</h1>", "<h2" + TE, "</h2>", "<h3" + TE, "</h3>", "<h4" + TE, "</h4>",
				"<h5" + TE, "</h5>", "<h6" + TE, "</h6>", "<h7" + TE, "</h7>", "<h8" + TE, "</h8>", "<h9" + TE, "</h9>"));
		ret.add(new TextStyleDef(Color.ORANGE, null, false, false, 0, "<br>", "<br/>", "<br />"));
		ret.add(new TextStyleDef(Color.MAGENTA, null, false, false, 0, "<!doctype html>", "<html" + TE, "</html>", "<head" + TE, "</head>", "<body" + TE,
				"</body>"));
		// Comments match lazily from "<!-- " to the nearest " -->", so the spaces next to the
		// dashes must be present; "&nbsp;" is matched literally.
		ret.add(new TextStyleDef(Color.LIGHT_GRAY, null, false, false, 0, "<!-- .*? -->", "&nbsp;"));
		return ret;
	}

}
