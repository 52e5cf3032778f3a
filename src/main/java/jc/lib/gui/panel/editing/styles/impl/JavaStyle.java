/*
 * Lists the highlighting rules for Java source text, each a TextStyleDef with a color, flags and
 * one or more regular expressions.
 */
package jc.lib.gui.panel.editing.styles.impl;

import java.awt.Color;
import java.util.ArrayList;

import jc.lib.gui.panel.editing.styles.TextStyleDef;
import jc.lib.gui.panel.editing.styles.TextStyleIf;

public class JavaStyle implements TextStyleIf {

	@Override
	public ArrayList<TextStyleDef> getStyleDefionitions() {
		final ArrayList<TextStyleDef> ret = new ArrayList<>();
		// Keywords are wrapped in \b word boundaries, so "int" inside "print" or "interval" does
		// not match.
		ret.add(new TextStyleDef(new Color(127, 0, 85), null, true, false, 0, "\\babstract\\b", "\\bassert\\b", "\\bbreak\\b", "\\bcase\\b", "\\bcatch\\b", "\\bclass\\b",
				"\\bcontinue\\b", "\\bdefault\\b", "\\bdo\\b", "\\belse\\b", "\\benum\\b", "\\bextends\\b", "\\bfinal\\b", "\\bfinally\\b", "\\bfor\\b", "\\bif\\b", "\\bimplements\\b",
				"\\bimport\\b", "\\binstanceof\\b", "\\binterface\\b", "\\bnative\\b", "\\bnew\\b", "\\bpackage\\b", "\\bprivate\\b", "\\bprotected\\b", "\\bpublic\\b", "\\breturn\\b",
				"\\bstatic\\b", "\\bstrictfp\\b", "\\bsuper\\b", "\\bswitch\\b", "\\bsynchronized\\b", "\\bthis\\b", "\\bthrow\\b", "\\bthrows\\b", "\\btransient\\b", "\\btry\\b",
				"\\bvolatile\\b", "\\bwhile\\b", "\\bvar\\b"));
		// Primitive types and the literals true, false and null get the same color as the
		// keywords.
		ret.add(new TextStyleDef(new Color(127, 0, 85), null, true, false, 0, "\\bboolean\\b", "\\bbyte\\b", "\\bchar\\b", "\\bshort\\b", "\\bint\\b", "\\blong\\b", "\\bfloat\\b",
				"\\bdouble\\b", "\\bvoid\\b", "\\btrue\\b", "\\bfalse\\b", "\\bnull\\b"));
		// An annotation is "@" followed by word characters, such as @Override.
		ret.add(new TextStyleDef(new Color(100, 100, 100), null, false, false, 0, "@\\w+"));
		// "\\." lets an escaped quote such as \" stay inside the string. The lazy match ends at
		// the first unescaped quote. A char literal matches exactly one plain or escaped
		// character.
		ret.add(new TextStyleDef(new Color(42, 0, 255), null, false, false, 0, "\"(\\\\.|[^\"\\\\])*?\"", "'(\\\\.|[^'\\\\])'"));
		ret.add(new TextStyleDef(new Color(63, 127, 95), null, false, false, 0, "(?m)//.*$", "(?s)/\\*.*?\\*/"));
		return ret;
	}

}
