package jc.lib.gui.layout.table;

import java.util.ArrayList;

import jc.lib.lang.exception.notimplemented.JcXNotImplementedCaseException;

public class VirtualLine {

	public enum JcELayoutDirection {
		X, Y
	}

	private final ArrayList<JcTL4Constr>	mConstraints	= new ArrayList<>();

	private final float						mScaling;

	private final JcELayoutDirection		mDirection;

	private int								mCalculatedSize;

	/**
	 * 
	 * @param pScalings if not larger than 0, will be understood as absolute size in
	 *                  pixels
	 */
	public static VirtualLine[] createLines(float[] pScalings, JcELayoutDirection pDirection) {
		final VirtualLine[] ret = new VirtualLine[pScalings.length];
		for (int i = 0; i < pScalings.length; i++) {
			ret[i] = new VirtualLine(pScalings[i], pDirection);
		}
		return ret;
	}

	/**
	 * 
	 * @param pScaling if not larger than 0, will be understood as absolute size in
	 *                 pixels
	 */
	public VirtualLine(float pScaling, JcELayoutDirection pDirection) {
		mScaling = pScaling;
		mDirection = pDirection;
		if (isAbsolute()) {
			setCalculatedSize(getAbsoluteSize());
		}
	}

	/**
	 * absolute size will be returned as NEGATIVE float value beware!
	 */
	public float getScaling() {
		return this.mScaling;
	}

	public void setCalculatedSize(int pCalculatedBase) {
		this.mCalculatedSize = pCalculatedBase + getMinSize();
	}

	public int getCalculatedSize() {
		return this.mCalculatedSize;
	}

	public boolean isAbsolute() {
		if (this.mScaling <= 0) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isRelative() {
		return !isAbsolute();
	}

	/**
	 * will only return valid size if originalScaling <=0, else return value will be
	 * 0 or less and will NOT represent this VLines size!
	 */
	public int getAbsoluteSize() {
		return (int) -this.mScaling;
	}

	public void addWholeConstraint(JcTL4Constr pConstr) {
		this.mConstraints.add(pConstr);
	}

	public int getMinSize() {
		int ret = 0;
		for (JcTL4Constr c : this.mConstraints) {
			switch (this.mDirection) {
				case X:
					ret += (int) c.getComponent().getMinimumSize().getWidth();
					break;
				case Y:
					ret += (int) c.getComponent().getMinimumSize().getHeight();
					break;
				default:
					throw new JcXNotImplementedCaseException(this.mDirection);
			}
		}
		return ret;
	}

}
