/*
 * Contract for a text control that carries a tag and text, can be made read-only, accepts an
 * ITextValidator, and shares color constants named for exception, bad, neutral and good states.
 */
package jc.lib.gui.controls.valuable;

import java.awt.Color;

public interface IValuableText {

	public static final Color COLOR_EXCEPTION = new Color(255, 0, 0);
	public static final Color COLOR_BAD = new Color(255, 230, 230);
	public static final Color COLOR_NEUTRAL = Color.WHITE;
	public static final Color COLOR_GOOD = new Color(230, 255, 230);

	void setTag(String pTag);
	String getTag();
	void setText(String pText);
	String getText();
	void setEditable(boolean pB);
	String getToString();

	void setValidator(ITextValidator pValidator);
}
