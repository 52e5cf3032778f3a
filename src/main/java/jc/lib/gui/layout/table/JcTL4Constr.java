/*
 * Holds the sizing and alignment rules for one component in a table-style layout, and turns them
 * into a rectangle inside a given cell area. Width and height are either a fraction of the cell,
 * STRETCH_SIZE, or one of three sentinel values that ask the component for its minimum, preferred
 * or maximum size. A layout calls setParentRectangle with the cell size, then reads getRectangle;
 * span values are only stored here for the caller. Setters return the instance, so calls can be
 * chained.
 */
package jc.lib.gui.layout.table;

import java.awt.Component;
import java.awt.Rectangle;

/** JcTableLayoutConstraints
 */
public class JcTL4Constr {
	/**
	 * Sentinels are compared with ==, so these three must stay distinct: each nextUp gives the
	 * next larger float, which yields three adjacent values far below any fraction a caller would
	 * pass.
	 */
	public static float MIN_SIZE = -2.1474836E9f;
	public static float PREF_SIZE = Math.nextUp(MIN_SIZE);
	public static float MAX_SIZE = Math.nextUp(PREF_SIZE);
	/**
	 * A width or height of exactly 1 takes the whole parent extent, and values between 0 and 1
	 * scale it.
	 */
	public static float STRETCH_SIZE = 1;

	public static float LEFT_POS = 0;
	public static float TOP_POS = 0;
	public static float RIGHT_POS = 1;
	public static float BOTTOM_POS = 1;
	public static float CENTER_POS = 0.5f;

	/**
	 * Shared default that stretches, is centred, and has no component.
	 */
	public static JcTL4Constr INST = new JcTL4Constr();

	private final Component mComponent;

	private float mWidth;
	private float mHeight;

	/**How to align the resulting width if smaller than cell space (0=left=top, 1=right=bottom)*/
	private float mAlignmentX = 0;
	private float mAlignmentY = 0.5f;

	/**
	 * Null until setParentRectangle runs, and set back to null whenever it runs without a
	 * component.
	 */
	private Rectangle mRectangle = null;

	private int mColSpan = 1;
	private int mRowSpan = 1;

	/**Width: 1=stretch, 0-1=percentage of cell, PREF_SIZE=preferred size*/
	public JcTL4Constr(final float pWidth, final float pHeight, final float pAlignmentX, final float pAlignmentY) {
		this(pWidth, pHeight, pAlignmentX, pAlignmentY, null);
	}

	public JcTL4Constr() {
		this(STRETCH_SIZE, STRETCH_SIZE, CENTER_POS, CENTER_POS, null);
	}

	public JcTL4Constr(final Component pComponent) {
		this(STRETCH_SIZE, STRETCH_SIZE, CENTER_POS, CENTER_POS, pComponent);
	}

	public JcTL4Constr(final float pAlignmentX) {
		this(PREF_SIZE, STRETCH_SIZE, pAlignmentX, CENTER_POS, null);
	}

	public JcTL4Constr(final float pAlignmentX, final float pAlignmentY) {
		this(PREF_SIZE, PREF_SIZE, pAlignmentX, pAlignmentY, null);
	}

	/**
	 * Copies sizes, alignment and spans from a template and binds the copy to the given component,
	 * since the component field cannot change afterwards.
	 */
	JcTL4Constr(final JcTL4Constr pC, final Component pComponent) {
		this(pC.mWidth, pC.mHeight, pC.mAlignmentX, pC.mAlignmentY, pComponent);
		setColSpan(pC.mColSpan);
		setRowSpan(pC.mRowSpan);
	}

	JcTL4Constr(final float pWidth, final float pHeight, final float pAlignmentX, final float pAlignmentY, final Component pComponent) {
		setWidth(pWidth);
		setHeight(pHeight);
		setAlignmentX(pAlignmentX);
		setAlignmentY(pAlignmentY);
		this.mComponent = pComponent;
	}

	/**
	 * Example: width 0.5, alignment 0.5 and a parent 200 wide give w = 100, widthLeft = 100 and x
	 * = 50. The position is relative to the cell area passed in.
	 */
	public void setParentRectangle(final int pParentWidth, final int pParentHeight) {
		if (this.mComponent == null) {
			this.mRectangle = null;
			return;
		}

		int w;
		if (this.mWidth == MIN_SIZE) {
			w = this.mComponent.getMinimumSize().width;
		} else if (this.mWidth == PREF_SIZE) {
			w = this.mComponent.getPreferredSize().width;
		} else if (this.mWidth == MAX_SIZE) {
			w = this.mComponent.getMaximumSize().width;
		} else if (this.mWidth == STRETCH_SIZE) {
			w = pParentWidth;
		} else {
			// The cast truncates toward zero, so 0.33 * 100 gives 33.
			w = (int) (this.mWidth * pParentWidth);
		}

		int h;
		if (this.mHeight == MIN_SIZE) {
			h = this.mComponent.getMinimumSize().height;
		} else if (this.mHeight == PREF_SIZE) {
			h = this.mComponent.getPreferredSize().height;
		} else if (this.mHeight == MAX_SIZE) {
			h = this.mComponent.getMaximumSize().height;
		} else if (this.mHeight == STRETCH_SIZE) {
			h = pParentHeight;
		} else {
			h = (int) (this.mHeight * pParentHeight);
		}
		final int widthLeft = pParentWidth - w;
		// When the component is wider than the cell, widthLeft is negative and clamps to 0, so x
		// stays 0 and the rectangle extends past the cell instead of moving left.
		final int x = (int) (Math.max(widthLeft, 0) * getAlignmentX());

		final int heightLeft = pParentHeight - h;
		final int y = (int) (Math.max(heightLeft, 0) * getAlignmentY());

		this.mRectangle = new Rectangle(x, y, w, h);
	}

	public Rectangle getRectangle() {
		return this.mRectangle;
	}

	public Component getComponent() {
		return this.mComponent;
	}

	//---- ColSpan -----------------------------------------
	public JcTL4Constr setColSpan(final int pColSpan) {
		this.mColSpan = pColSpan;
		return this;
	}

	public int getColSpan() {
		return this.mColSpan;
	}

	//---- RowSpan -----------------------------------------
	public JcTL4Constr setRowSpan(final int pRowSpan) {
		this.mRowSpan = pRowSpan;
		return this;
	}

	public int getRowSpan() {
		return this.mRowSpan;
	}

	//---- Width -----------------------------------------
	public float getWidth() {
		return this.mWidth;
	}

	public JcTL4Constr setWidth(final float pWidth) {
		this.mWidth = pWidth;
		return this;
	}

	//---- Height -----------------------------------------
	public float getHeight() {
		return this.mHeight;
	}

	public JcTL4Constr setHeight(final float pHeight) {
		this.mHeight = pHeight;
		return this;
	}

	//---- AlignmentX -----------------------------------------
	public float getAlignmentX() {
		return this.mAlignmentX;
	}

	public JcTL4Constr setAlignmentX(final float pAlignmentX) {
		this.mAlignmentX = pAlignmentX;
		return this;
	}

	//---- AlignmentY -----------------------------------------
	public float getAlignmentY() {
		return this.mAlignmentY;
	}

	public JcTL4Constr setAlignmentY(final float pAlignmentY) {
		this.mAlignmentY = pAlignmentY;
		return this;
	}

}
