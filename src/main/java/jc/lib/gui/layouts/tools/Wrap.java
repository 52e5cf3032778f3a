/*
 * Wraps one AWT component together with a tentative size and position that layout code adjusts
 * before writing them back. The tentative width and height start from the component's minimum,
 * preferred or maximum size, can be changed through the setters, and are checked against the
 * component's live limits by the isMin and isMax methods. The apply methods push values to the
 * component with setBounds; the tentative x and y are read only by the no-argument apply.
 */
package jc.lib.gui.layouts.tools;

import java.awt.Component;

import jc.lib.exception.notimplemented.JcNotImplementedCaseException;

public class Wrap {
	private final Component	mComp;

	/**
	 * -1 marks an unset coordinate, and apply() then keeps the component's current x or y.
	 */
	private int				mTmpX		= -1;
	private int				mTmpY		= -1;
	private int				mTmpWidth;
	private int				mTmpHeight;

	public Wrap(final Component pComp, final EinitMode pInitMode) {
		this.mComp = pComp;
		switch (pInitMode) {
			case MAX:
				this.mTmpWidth = this.mComp.getMaximumSize().width;
				this.mTmpHeight = this.mComp.getMaximumSize().height;
				break;
			case MIN:
				this.mTmpWidth = this.mComp.getMinimumSize().width;
				this.mTmpHeight = this.mComp.getMinimumSize().height;
				break;
			case PREF:
				this.mTmpWidth = this.mComp.getPreferredSize().width;
				this.mTmpHeight = this.mComp.getPreferredSize().height;
				break;
			// Reached only by a constant not handled above; all three current constants are
			// covered.
			default:
				throw new JcNotImplementedCaseException(pInitMode);
		}
	}

	/**
	 * Current on-screen width, unlike getTmpW, which returns the tentative value.
	 */
	public int W() {
		return this.mComp.getWidth();
	}

	public int H() {
		return this.mComp.getHeight();
	}

	public int minW() {
		return this.mComp.getMinimumSize().width;
	}

	public int minH() {
		return this.mComp.getMinimumSize().height;
	}

	public int prefW() {
		return this.mComp.getPreferredSize().width;
	}

	public int prefH() {
		return this.mComp.getPreferredSize().height;
	}

	public int maxW() {
		return this.mComp.getMaximumSize().width;
	}

	public int maxH() {
		return this.mComp.getMaximumSize().height;
	}

	public int getTmpW() {
		return this.mTmpWidth;
	}

	public int getTmpH() {
		return this.mTmpHeight;
	}

	public void setTmpW(final int pWidth) {
		this.mTmpWidth = pWidth;
	}

	public void setTmpH(final int pHeight) {
		this.mTmpHeight = pHeight;
	}

	/**
	 * Temporary x position; used by {@link #apply()} instead of the component's current x when set
	 */
	public void setTmpX(final int pX) {
		this.mTmpX = pX;
	}

	/**
	 * Temporary y position; used by {@link #apply()} instead of the component's current y when set
	 */
	public void setTmpY(final int pY) {
		this.mTmpY = pY;
	}

	/**
	 * True once the tentative width is at or below the minimum, e.g. 40 against a minimum of 50;
	 * the limit is read live on each call.
	 */
	boolean isMinW() {
		if (this.mTmpWidth <= minW()) return true;
		return false;
	}

	boolean isMinH() {
		if (this.mTmpHeight <= minH()) return true;
		return false;
	}

	boolean isMaxW() {
		if (this.mTmpWidth >= maxW()) return true;
		return false;
	}

	boolean isMaxH() {
		if (this.mTmpHeight >= maxH()) return true;
		return false;
	}

	// **********************************************************************************
	// # PUBLIC METHODS
	// **********************************************************************************

	public Component getComp() {
		return this.mComp;
	}

	public void apply(final int pX, final int pY, final int pW, final int pH) {
		this.mComp.setBounds(pX, pY, pW, pH);
	}

	public void apply() {
		final int x = this.mTmpX != -1 ? this.mTmpX : this.mComp.getX();
		final int y = this.mTmpY != -1 ? this.mTmpY : this.mComp.getY();
		apply(x, y);
	}

	public void apply(final int pX, final int pY) {
		this.mComp.setBounds(pX, pY, this.mTmpWidth, this.mTmpHeight);
	}

	/**
	 * Moves to pX and applies the tentative width while keeping the current y and height.
	 */
	public void applyX(final int pX) {
		this.mComp.setBounds(pX, this.mComp.getY(), this.mTmpWidth, this.mComp.getHeight());
	}

	/**
	 * Here pX is the new y; the tentative height is applied while x and width stay as they are.
	 */
	public void applyY(final int pX) {
		this.mComp.setBounds(this.mComp.getX(), pX, this.mComp.getWidth(), this.mTmpHeight);
	}

	@Override
	public String toString() {
		return this.mTmpX + "/" + this.mTmpY + ", " + this.mTmpWidth + "/" + this.mTmpHeight + " c:" + this.mComp.getClass().getSimpleName();
	}

	public void validate() {
		this.mComp.validate();
	}

	public void setPos(final int pX, final int pY) {
		this.mComp.setLocation(pX, pY);
	}

	public enum EinitMode {
		MIN,
		PREF,
		MAX;
	}
}
