/*
 * Accepts an optional minus, digits, a separator, then two digits or "--"; correction appends
 * ",--" when no separator exists, and empty text becomes "0,--".
 */
package jc.lib.gui.controls.valuable.impl;

public class MoneyValidator extends PatternValidator {

	@Override
	protected String getPattern() {
		return "(|\\-)\\d+[\\,|\\.](\\d\\d|\\-\\-)";
	}

	@Override
	public String iTextValidator_correct (final String pString) {
		if (iTextValidator_isValid (pString)) return pString;
		if (pString.length() == 0) return pString + "0,--";
		if (!pString.contains (".") && !pString.contains (",")) return pString + ",--";
		return pString;
	}
}
