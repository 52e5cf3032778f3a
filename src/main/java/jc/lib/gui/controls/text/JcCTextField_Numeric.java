/*
 * Keeps a numeric value in mValue, clamped to mMinValue..mMaxValue, in step with the field's text.
 * Programmatic setText parses the string and passes it to setValue, which clamps it and writes
 * back the number's string form while mIgnoreEvents is raised. Other text changes reach
 * textChanged through EVENT_CHANGED; it reparses the text and clamps only the stored value. Text
 * that does not parse as a double leaves the value unchanged.
 */
package jc.lib.gui.controls.text;

import javax.swing.text.Document;

import jc.lib.lang.string.JcUString;
import jc.lib.math.JcUMath;

public class JcCTextField_Numeric extends JcCTextField {
	private static final long serialVersionUID = -4385813921278290511L;

	public enum ENumberType {
		LONG,
		DOUBLE,
	}
	
	private ENumberType mNumberType = ENumberType.LONG; 
	private double mValue = 0;
	/**
	 * Raised while setText writes its own text, so textChanged skips that write.
	 */
	private volatile boolean mIgnoreEvents = false;
	
	private double mMinValue = -Double.MAX_VALUE;	
	private double mMaxValue = Double.MAX_VALUE;	

	public JcCTextField_Numeric() {super();thisCTOR();}
	public JcCTextField_Numeric(int pColumns) {super(pColumns);thisCTOR();}
	public JcCTextField_Numeric(String pText) {super(pText);thisCTOR();}
	public JcCTextField_Numeric(String pText, int pColumns) {super(pText, pColumns);thisCTOR();}
	public JcCTextField_Numeric(Document pDocument, String pText, int pColumns) {super(pDocument, pText, pColumns);thisCTOR();}
	private void thisCTOR() {
		// The listener's argument is not used; each change event rereads the whole text.
		EVENT_CHANGED.addListener(s->textChanged());
		// Parses whatever text the super constructor left in the field, because setText passed it
		// through unparsed.
		textChanged();
	}

	public ENumberType getNumberType() {
		return mNumberType;
	}
	
	public void setNumberType(ENumberType pNumberType) {
		mNumberType = pNumberType;
	}
	
	
	public double getMinValue() {
		return mMinValue;
	}
	/**
	 * Changing a bound does not re-clamp the current value; the new bound applies on the next
	 * setValue or text change.
	 */
	public void setMinValue(double pMinValue) {
		this.mMinValue = pMinValue;
	}
	
	public double getMaxValue() {
		return mMaxValue;
	}
	public void setMaxValue(double pMaxValue) {
		this.mMaxValue = pMaxValue;
	}
	
	public void setMinMaxValue(double pMinValue, double pMaxValue) {
		setMinValue(pMinValue);
		setMaxValue(pMaxValue);
	}

	public void setValue(long pValue) {
		mValue = JcUMath.minMax(pValue, mMinValue, mMaxValue);
		// The text is the double's string form, so 5 becomes "5.0" before removeTrailingZeroes is
		// applied.
		super.setText(JcUString.removeTrailingZeroes(""+mValue));
	}
	public void setValue(double pValue) {
		mValue = JcUMath.minMax(pValue, mMinValue, mMaxValue);
		super.setText(JcUString.removeTrailingZeroes(""+mValue));
	}

	public long getValueLong() {
		// The cast truncates toward zero, so 2.9 gives 2 and -2.9 gives -2; values outside the
		// long range saturate at Long.MIN_VALUE or Long.MAX_VALUE.
		return (long) mValue;
	}

	public double getValueDouble() {
		return mValue;
	}
	
	@Override
	public void setText(String pText) {
		if (mNumberType == null) { // called from super constructor, fields not yet initialized
			// The text passes through unparsed, and thisCTOR's call to textChanged later reads it
			// into mValue.
			super.setText(pText);
			return;
		}
		try {
			mIgnoreEvents = true;
			try {
				// Unparsable or null text throws here and is ignored, leaving both text and value
				// as they were.
				setValue(Double.parseDouble(pText));
			} catch (Exception e) {
				// ignore
			}
		} finally {
			mIgnoreEvents = false;
		}
	}

	private void textChanged() {
		if(mIgnoreEvents) return;
		try {
			// Only the value is clamped: with a maximum of 100, typing 150 stores 100 but leaves
			// "150" in the field.
			mValue = JcUMath.minMax(Double.parseDouble(getText()), mMinValue, mMaxValue);
		} catch (Exception e) {
			// ignore
		}
	}
}
