/*
 * Builds the syntax highlighting definitions for VBA source, each TextStyleDef pairing a color
 * with regular expressions for keywords, types, built-in functions, labels, strings or comments.
 * Most keyword patterns are wrapped in \b so they match whole words only; for example, "\bInt\b"
 * does not match inside "Integer". A new list is built on every call.
 */
package jc.lib.gui.panel.editing.styles.impl;

import java.awt.Color;
import java.util.ArrayList;

import jc.lib.gui.panel.editing.styles.TextStyleDef;
import jc.lib.gui.panel.editing.styles.TextStyleIf;

public class VBAStyle implements TextStyleIf {

	@Override
	public ArrayList<TextStyleDef> getStyleDefionitions() {
		final ArrayList<TextStyleDef> ret = new ArrayList<>();
		// The greedy .* runs on to the last word boundary it can reach, so "Option Explicit" is
		// matched as a whole, not just its keyword.
		ret.add(new TextStyleDef(Color.CYAN, null, true, false, 0, "Option .*\\b"));
		ret.add(new TextStyleDef(new Color(100, 0, 100), null, true, false, 0, "import"));
		ret.add(new TextStyleDef(new Color(0, 0, 0), null, true, false, 0, "\\bMod\\b", "\\bIsObject\\b", "\\bInStr\\b", "\\bInStrRev\\b", "\\bInStrB\\b", "\\bLen\\b", "\\bUBound\\b", "\\bLBound\\b", "\\bTrim\\b",
		        "\\bMid\\b", "\\bLeft\\b", "\\bRight\\b", "\\bCBool\\b", "\\bCByte\\b", "\\bCCur\\b", "\\bCDate\\b", "\\bCDbl\\b", "\\bCDec\\b", "\\bCInt\\b", "\\bCLng\\b", "\\bCLngPtr\\b", "\\bCSng\\b", "\\bCStr\\b", "\\bCVar\\b",
		        "\\bCVDate\\b", "\\bCVErr\\b", "\\bFix\\b", "\\bInt\\b", "\\bHex\\b", "\\bOct\\b", "\\bStr\\b", "\\bVal\\b", "\\bNot\\b", "\\bSet\\b"));
		ret.add(new TextStyleDef(new Color(200, 140, 0), null, false, false, 0, "\\bBoolean\\b", "\\bByte\\b", "\\bShort\\b", "\\bInteger\\b", "\\bLong\\b", "\\bLongLong\\b", "\\bCurrency\\b", "\\bSingle\\b", "\\bDouble\\b",
		        "\\bDate\\b", "\\bString\\b", "\\bObject\\b", "\\bVariant\\b", "\\bVbMsgBoxResult\\b", "\\bControl\\b", "\\bMSForms\\b"));
		ret.add(new TextStyleDef(new Color(200, 140, 0), null, true, true, 0, "\\bApplication\\b", "\\bWorkbook\\b", "\\bWorksheet\\b", "\\bRange\\b", "\\b\\b", "\\b\\b", "\\b\\b", "\\b\\b"));
		ret.add(new TextStyleDef(new Color(200, 140, 0), null, true, false, 0, "\\bCsiTable\\b", "\\bCollection\\b", "\\bDictionary\\b", "\\bCsiHashMap\\b", "\\b\\b", "\\b\\b", "\\b\\b"));
		ret.add(new TextStyleDef(new Color(0, 200, 0), null, true, false, 0, "\\bDim\\b", "\\bReDim\\b", "\\bAs\\b"));
		ret.add(new TextStyleDef(new Color(0, 0, 200), null, true, false, 0, "\\bPublic\\b", "\\bPrivate\\b"));
		ret.add(new TextStyleDef(new Color(0, 255, 0), null, true, false, 0, "\\bOptional\\b", "\\bByVal\\b", "\\bByRef\\b", "\\bParamArray\\b"));
		// The lookahead stops the match before the first "(" without consuming it, so "Sub Foo(x)"
		// yields "Sub Foo".
		ret.add(new TextStyleDef(new Color(0, 230, 230), null, true, false, 0, "\\bSub.*?(?=\\()", "\\bFunction.*?(?=\\()"));
		ret.add(new TextStyleDef(new Color(0, 0, 250), null, true, false, 0, "\\bSub\\b", "\\bFunction\\b", "\\bEnd\\b", "\\bEnd Sub\\b", "\\bEnd Function\\b"));
		ret.add(new TextStyleDef(new Color(150, 150, 0), null, true, false, 0, "\\bPublic Const\\b", "\\bvbCr\\b", "\\bvbLf\\b"));
		ret.add(new TextStyleDef(new Color(0, 0, 0), null, true, false, 0, "\\bErr\\b", "\\bvbNullString\\b", "\\bNothing\\b", "\\bEmpty\\b", "\\bTrue\\b", "\\bFalse\\b", "\\bvbCr\\b", "\\bvbLf\\b"));
		ret.add(new TextStyleDef(new Color(255, 220, 0), null, true, false, 0, "\\bMsgBox\\b", "\\bDebug.Print\\b"));
		ret.add(new TextStyleDef(new Color(200, 0, 200), null, true, false, 0, "\\bWith\\b", "\\bEnd With\\b", "\\bIf\\b", "\\bEnd If\\b", "\\bIs\\b", "\\bElse\\b", "\\bThen\\b", "\\bDo\\b", "\\bLoop\\b", "\\bWhile\\b",
		        "\\bWend\\b", "\\bUntil\\b", "\\bFor\\b", "\\bTo\\b", "\\bNext\\b"));
		// Multi-word statements need exactly one space between their words, because the patterns
		// hold literal single spaces.
		ret.add(new TextStyleDef(new Color(250, 50, 50), null, true, false, 0, "\\bOn Error Resume Next\\b", "\\bOn Error GoTo 0\\b", "\\bOn Error GoTo\\b", "\\bOn Error\\b", "\\bGoTo\\b", "\\bExit Sub\\b",
		        "\\bExit Function\\b", "\\bExit For\\b", "\\bExit Do\\b", "\\bExit While\\b", "\\bExit Loop\\b", "\\bExit\\b"));
		// With (?m), ^ matches at every line start, so this catches labels such as "Cleanup:". A
		// leading space or a hyphen before the colon prevents the match.
		ret.add(new TextStyleDef(new Color(250, 50, 50), null, true, false, 0, "(?m)^[^-\\s]*:"));
		// The lazy .*? ends each string at the next quote, so "a" & "b" gives two matches rather
		// than one spanning the &.
		ret.add(new TextStyleDef(new Color(0, 140, 0), null, true, true, 0, "\".*?\""));
		// With (?m), $ matches at each line end, so a comment runs from the apostrophe to the end
		// of its own line only.
		ret.add(new TextStyleDef(new Color(180, 250, 180), null, true, true, 0, "(?m)'.*$"));
		return ret;
	}

}
