/*
 * Holds one component's placement rules inside a table cell: a width and height spec, fractional
 * alignment, row and column spans, and the four boundary lines it is registered with.
 * calcRectangle turns the spec into a rectangle relative to a cell of given size, and the x/y
 * setters with the X2/Y2 getters report where the component ends at its minimum or preferred size.
 * Setters return this so calls can be chained.
 */
package jc.lib.gui.layouts.table3;

import java.awt.Component;
import java.awt.Rectangle;

public class JcTL3C {
	/**
	 * The three size codes are a large negative value and the two next-larger floats, so each is a
	 * distinct sentinel that calcRectangle matches by exact equality and that no fraction can
	 * equal.
	 */
	public static float	MIN_SIZE	= -2.1474836E9f, PREF_SIZE = Math.nextUp(MIN_SIZE), MAX_SIZE = Math.nextUp(PREF_SIZE);
	/**
	 * A size of 1 means the full cell extent. Any other value not matching a sentinel is a
	 * fraction of the cell.
	 */
	public static float	STRETCH_SIZE	= 1;
	/**
	 * Alignment is the fraction of leftover space placed before the component: 0 is start, 0.5 is
	 * centre, 1 is end.
	 */
	public static float	LEFT_POS	=0, TOP_POS = LEFT_POS, RIGHT_POS = 1, BOTTOM_POS = RIGHT_POS, CENTER_POS=0.5f;
	private final Component	mComponent;
	private float			mWidth, mHeight, mAlignmentX=0, mAlignmentY=0.5f;
	/**
	 * Null until calcRectangle runs, and also null after a run without a component.
	 */
	private Rectangle		mRectangle		= null;//calculated on demand
	private int				mColSpan		= 1;
	private int				mRowSpan		= 1;
	private VirtualLine	mStartCol;
	private VirtualLine	mEndCol;
	private VirtualLine	mStartRow;
	private VirtualLine	mEndRow;
	private int mX, mY;

	public JcTL3C() {
		this(STRETCH_SIZE,STRETCH_SIZE,CENTER_POS,CENTER_POS,null);
	}
	public JcTL3C(Component pComponent) {
		this(STRETCH_SIZE,STRETCH_SIZE,CENTER_POS,CENTER_POS,pComponent);
	}
	public JcTL3C(float pAlignmentX) {
		this(STRETCH_SIZE,STRETCH_SIZE,pAlignmentX,CENTER_POS,null);
	}
	public JcTL3C(float pAlignmentX, float pAlignmentY) {
		this(STRETCH_SIZE,STRETCH_SIZE,pAlignmentX,pAlignmentY,null);
	}
	public JcTL3C(float pWidth,float pHeight, float pAlignmentX, float pAlignmentY) {
		this(pWidth,pHeight,pAlignmentX,pAlignmentY,null);
	}
	/**
	 * Copies size, alignment and spans for a new component; boundary lines and x/y are not copied.
	 */
	JcTL3C(JcTL3C pC, Component pComponent) {
		this(pC.mWidth,pC.mHeight,pC.mAlignmentX,pC.mAlignmentY,pComponent);
		setColSpan(pC.mColSpan);
		setRowSpan(pC.mRowSpan);
	}
	JcTL3C(float pWidth,float pHeight, float pAlignmentX, float pAlignmentY, Component pComponent) {
		setWidth(pWidth);
		setHeight(pHeight);
		setAlignmentX(pAlignmentX);
		setAlignmentY(pAlignmentY);
		mComponent=pComponent;
	}

	/**
	 * Computes size and offset from the spec. For example, in a 200-wide cell a width of 0.5f
	 * gives w=100, and an alignment of 0.5 gives x=(200-100)*0.5=50.
	 */
	public void calcRectangle(int pParentWidth, int pParentHeight) {
		if(mComponent==null) {
			mRectangle=null;
			return;}

		int w;
		// Sentinel checks come before the STRETCH and fraction cases, because those cases treat
		// the value as a number.
		if(mWidth==MIN_SIZE) {
			w=mComponent.getMinimumSize().width;
		} else if(mWidth==PREF_SIZE) {
			w=mComponent.getPreferredSize().width;
		} else if(mWidth==MAX_SIZE) {
			w=mComponent.getMaximumSize().width;
		} else if (mWidth==STRETCH_SIZE) {
			w=pParentWidth;//no stretching beyond the parents dimensions... This of course depends on Parents Layout implementation!
		} else {//relative size
			w=(int) (mWidth*pParentWidth);
		}
		int h;
		if(mHeight==MIN_SIZE) {
			h=mComponent.getMinimumSize().height;
		} else if(mHeight==PREF_SIZE) {
			h=mComponent.getPreferredSize().height;
		} else if(mHeight==MAX_SIZE) {
			h=mComponent.getMaximumSize().height;
		} else if (mHeight==STRETCH_SIZE) {
			h=pParentHeight;//no stretching beyond the parents dimensions... This of course depends on Parents Layout implementation!
		} else {//relative size
			h=(int) (mHeight*pParentHeight);
		}
		// When the component is wider than the cell, the leftover is clamped to 0, so it starts at
		// x=0 and overflows on the far side.
		int widthLeft = pParentWidth - w;
		int x = (int) (Math.max(widthLeft,0)*getAlignmentX());
		int heightLeft = pParentHeight - h;
		int y = (int) (Math.max(heightLeft,0)*getAlignmentY());
		mRectangle = new Rectangle(x,y,w,h);
		System.out.println("Parent="+pParentWidth+"/"+pParentHeight+"\tDimensions="+x+"/"+y+"/"+w+"/"+h+"\t"+mComponent);
	}
	
	public Rectangle getRectangle() {
		return mRectangle;
	}

	public Component getComponent() {
		return mComponent;
	}

	public JcTL3C setColSpan(int pColSpan) {
		mColSpan = pColSpan;
		return this;
	}
	public int getColSpan() {
		return mColSpan;
	}

	public JcTL3C setRowSpan(int pRowSpan) {
		mRowSpan=pRowSpan;
		return this;
	}
	public int getRowSpan() {
		return mRowSpan;
	}

	public float getWidth() {
		return mWidth;
	}
	public JcTL3C setWidth(float pWidth) {
		this.mWidth=pWidth;
		return this;
	}
	public float getHeight() {
		return mHeight;
	}
	public JcTL3C setHeight(float pHeight) {
		this.mHeight=pHeight;
		return this;
	}
	public float getAlignmentX() {
		return mAlignmentX;
	}
	public JcTL3C setAlignmentX(float pAlignmentX) {
		this.mAlignmentX=pAlignmentX;
		return this;
	}
	public float getAlignmentY() {
		return mAlignmentY;
	}
	public JcTL3C setAlignmentY(float pAlignmentY) {
		this.mAlignmentY=pAlignmentY;
		return this;
	}
	/**
	 * Stores the line and passes this constraint to it via addContraint; the other three line
	 * setters do the same.
	 */
	public void setStartCol(VirtualLine pStartCol) {
		mStartCol=pStartCol;
		mStartCol.addContraint(this);
	}
	public VirtualLine getStartCol() {
		return mStartCol;
	}
	public void setEndCol(VirtualLine pEndCol) {
		mEndCol=pEndCol;
		mEndCol.addContraint(this);
	}
	public VirtualLine getEndCol() {
		return mEndCol;
	}
	public void setStartRow(VirtualLine pStartRow) {
		mStartRow=pStartRow;
		mStartRow.addContraint(this);
	}
	public VirtualLine getStartRow() {
		return mStartRow;
	}
	public void setEndRow(VirtualLine pEndRow) {
		mEndRow=pEndRow;
		mEndRow.addContraint(this);
	}
	public VirtualLine getEndRow() {
		return mEndRow;
	}
	public void setX(int pX) {		mX=pX;	}
	public int getX() {		return mX;	}
	/**
	 * The end positions add the component's own minimum or preferred size to the x or y set
	 * earlier, so a component must be present.
	 */
	public int getX2min() {	return mX + mComponent.getMinimumSize().width; }
	public int getX2pref(){	return mX + mComponent.getPreferredSize().width;	}
	public void setY(int pY) {	mY=pY;	}
	public int getY() {		return mY;	}
	public int getY2min() {	return mY + mComponent.getMinimumSize().height; }
	public int getY2pref(){	return mY + mComponent.getPreferredSize().height;	}
}
