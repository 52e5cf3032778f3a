/*
 * Holds one progress snapshot: a fixed parent, a replaceable item, a Min..Max range with a Current
 * position and an optional message. getProgress turns Current into a fraction of the range, and
 * getProgressS turns that fraction into a whole-number percent.
 */
package jc.lib.math.statistics;

import jc.lib.lang.string.JcUString;

public class JcProgress<TParent, TItem> {
	
	public final TParent Parent; 
	public			 TItem  Item;
	
	public double Min, Current, Max;
	
	public String Message;
	
	public JcProgress(TParent pParent, TItem pItem, double pMin, double pCurrent, double pMax, String pMessage) {
		Parent  = pParent;
		Item    = pItem;
		Min     = pMin;
		Current = pCurrent;
		Max     = pMax;
		Message = pMessage;
	}

	public float getProgress() {
		// Equal bounds would divide by zero, so an empty range reports 0.
		if (Min == Max) return 0;
		final var r = Max - Min;
		return (float)((Current - Min) / r);
	}
	
	public String getProgressS() {
		// Truncates rather than rounds: Min 0, Max 3, Current 2 gives 0.666…, so "66".
		return ""+(int)(100f * getProgress());
	}
	
	public TItem getItem() {
		return Item;
	}
	public void setItem(TItem pItem) {
		Item = pItem;
	}
	
	public double getMin() {
		return Min;
	}
	public void setMin(double pMin) {
		Min = pMin;
	}
	
	public double getCurrent() {
		return Current;
	}
	public void setCurrent(double pCurrent) {
		Current = pCurrent;
	}
	
	public double getMax() {
		return Max;
	}
	public void setMax(double pMax) {
		Max = pMax;
	}
	
	public String getMessage() {
		return Message;
	}
	public void setMessage(String pMessage) {
		Message = pMessage;
	}
	
	@Override
	public String toString() {
		if (Message != null) return Message;
		return JcUString.toString(Item, "[null]") + " ";
	}
	
}
