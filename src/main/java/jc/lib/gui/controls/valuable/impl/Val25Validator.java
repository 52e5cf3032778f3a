/*
 * Accepts signed numbers whose fraction is 00, 25, 50 or 75; correction adds ",00" when no
 * separator exists and "+" when no sign exists.
 */
package jc.lib.gui.controls.valuable.impl;

public class Val25Validator extends PatternValidator {

	@Override
	protected String getPattern() {
		return "(|\\+|\\-)\\d+[,|.](00|25|50|75)";
	}

	@Override
	public String iTextValidator_correct (final String pString) {
		if (iTextValidator_isValid (pString)) return pString;
		if (pString.length() == 0) return pString + "+0,00";
		String ret = pString;
		if (!pString.contains (".") && !pString.contains (",")) ret = pString + ",00";
		// Checks the original input, so "5" becomes "5,00" and then "+5,00".
		if (!pString.contains ("+") && !pString.contains ("-")) ret = "+" + ret;
		return ret;
	}
}
