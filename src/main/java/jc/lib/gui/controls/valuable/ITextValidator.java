package jc.lib.gui.controls.valuable;

public interface ITextValidator {
	/**
	 * @param pString
	 * @return true iff pString conforms to the format expected by this validator
	 */
	public boolean iTextValidator_isValid(String pString);

	public String iTextValidator_correct(String pString);
}
