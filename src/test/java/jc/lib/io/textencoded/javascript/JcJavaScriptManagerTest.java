/*
 * Checks that a script required on a page is written as a script block before </head>. It also
 * checks that the placeholder comment marking where scripts go is removed, both when scripts were
 * added and when none were.
 */
package jc.lib.io.textencoded.javascript;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jc.lib.format.html.JcHtmlBuilder;

class JcJavaScriptManagerTest {

	@Test void selectAllScriptIsPutIntoThePage() {
		final JcHtmlBuilder page = new JcHtmlBuilder();
		page.SCRIPT.require(JScript.checkbox_selectAll);
		page.addLine(JcHtmlBuilder.getInput(JcHtmlBuilder.InputType.checkbox, "all", "1", "onclick='checkbox_selectAll(this)'"));
		page.addLine(JcHtmlBuilder.getInput_Checkbox("item1", false));
		final String html = page.toString();
		final int script = html.indexOf("<script>\nfunction checkbox_selectAll(pSource) {");
		// The block must appear, and it must appear before the head closes.
		assertTrue(script > 0 && script < html.indexOf("</head>"), html);
		assertFalse(html.contains(JcJavaScriptManager.SCRIPTS_COMMENT));
	}

	@Test void pageWithoutScriptsLosesOnlyTheMarker() {
		final JcJavaScriptManager m = new JcJavaScriptManager();
		// With nothing required, insertInto only strips the marker.
		assertEquals("<head></head>", m.insertInto("<head>" + JcJavaScriptManager.SCRIPTS_COMMENT + "</head>"));
	}
}
