/*
 * Models one row or column of a table layout as the constraints placed in it. Size queries take
 * the largest minimum, preferred or maximum component size among those constraints. setX and setY
 * place each constraint at this line's start, then push that constraint's end positions into its
 * end column or row, where they build up as running maxima.
 */
package jc.lib.gui.layouts.table3;

import java.util.ArrayList;

class VirtualLine {
	private final ArrayList<JcTL3C> mConstraints = new ArrayList<>();
	private int mX = 0, mX2min = 0, mX2pref;
	private int mY;
	private int mY2min;
	private int mY2pref;
	private int mHeight;
	private int mWidth;

	public VirtualLine() {}

	public void addContraint(JcTL3C pConstraint) {
		this.mConstraints.add(pConstraint);
	}

	public ArrayList<JcTL3C> getConstraints() {
		return this.mConstraints;
	}

	/**
	 * Each size getter returns the largest value among the line's components, or 0 when the line
	 * holds no constraints.
	 */
	public int getMinHeight() {
		int ret = 0;
		for (final JcTL3C c : this.mConstraints)
			ret = Math.max(ret, c.getComponent().getMinimumSize().height);
		return ret;
	}

	public int getPrefHeight() {
		int ret = 0;
		for (final JcTL3C c : this.mConstraints)
			ret = Math.max(ret, c.getComponent().getPreferredSize().height);
		return ret;
	}

	public int getMaxHeight() {
		int ret = 0;
		for (final JcTL3C c : this.mConstraints)
			ret = Math.max(ret, c.getComponent().getMaximumSize().height);
		return ret;
	}

	public int getMinWidth() {
		int ret = 0;
		for (final JcTL3C c : this.mConstraints)
			ret = Math.max(ret, c.getComponent().getMinimumSize().width);
		return ret;
	}

	public int getPrefWidth() {
		int ret = 0;
		for (final JcTL3C c : this.mConstraints)
			ret = Math.max(ret, c.getComponent().getPreferredSize().width);
		return ret;
	}

	public int getMaxWidth() {
		int ret = 0;
		for (final JcTL3C c : this.mConstraints)
			ret = Math.max(ret, c.getComponent().getMaximumSize().width);
		return ret;
	}

	/**
	 * The private setX2Min and setX2pref can be called on getEndCol() because the end column is
	 * another VirtualLine, and these calls only ever raise its stored ends.
	 */
	public void setX(int pX) {
		this.mX = pX;
		for (final JcTL3C c : this.mConstraints) {
			c.setX(this.mX);
			c.getEndCol().setX2Min(c.getX2min());
			c.getEndCol().setX2pref(c.getX2pref());
		}
	}

	public int getX() {
		return this.mX;
	}

	/**
	 * Keeps the largest value seen: ends of 50 and then 30 leave mX2min at 50.
	 */
	private void setX2Min(int pX2min) {
		this.mX2min = Math.max(this.mX2min, pX2min);
	}

	public int getX2min() {
		return this.mX2min;
	}

	private void setX2pref(int pX2pref) {
		this.mX2pref = Math.max(this.mX2pref, pX2pref);
	}

	public int getX2pref() {
		return this.mX2pref;
	}

	/**
	 * Gap between the preferred and minimum end, e.g. a preferred end of 120 and a minimum end of
	 * 80 give 40.
	 */
	public int getXprefOverMin() {
		return getX2pref() - getX2min();
	}

	/**
	 * Works like setX for rows, feeding each constraint's ends into its end row.
	 */
	public void setY(int pY) {
		this.mY = pY;
		for (final JcTL3C c : this.mConstraints) {
			c.setY(this.mY);
			c.getEndRow().setY2Min(c.getY2min());
			c.getEndRow().setY2pref(c.getY2pref());
		}
	}

	public int getY() {
		return this.mY;
	}

	private void setY2Min(int pY2min) {
		this.mY2min = Math.max(this.mY2min, pY2min);
	}

	public int getY2min() {
		return this.mY2min;
	}

	private void setY2pref(int pY2pref) {
		this.mY2pref = Math.max(this.mY2pref, pY2pref);
	}

	public int getY2pref() {
		return this.mY2pref;
	}

	public int getYprefOverMin() {
		return getY2pref() - getY2min();
	}

	public void setHeight(int pRelPrefHeightLeft) {
		this.mHeight = pRelPrefHeightLeft;
	}

	public int getHeight() {
		return this.mHeight;
	}

	public void setWidth(int pWidth) {
		this.mWidth = pWidth;
	}

	public int getWidth() {
		return this.mWidth;
	}
}
