/*
 * Wraps one component for a line-style layout and copies its minimum, preferred and maximum sizes
 * onto a primary axis and a secondary axis. The flip flag picks the mapping: true makes height
 * primary and width secondary, and false does the reverse, so one layout algorithm can work in
 * either direction. A layout writes the current primary size, secondary size and secondary
 * position through the setters. It then reads the real width and height back through getWidth and
 * getHeight, which undo the mapping.
 */
package jc.lib.gui.layout;

import java.awt.Component;
import java.awt.Dimension;

import jc.lib.container.collection.array.JcArrayList;
import jc.lib.gui.JcUComponent;

public class JcLayoutItem {

    /**
     * Only visible components become items, so list positions need not match indices in
     * pComponents; an empty array gives an empty list.
     */
    public static JcArrayList<JcLayoutItem> createArray ( Component[] pComponents, boolean pFlip ) {
        final int size = pComponents.length;
        final JcArrayList<JcLayoutItem> ret = new JcArrayList<>();


        for ( int c = 0; c < size; ++c ) {
            final Component comp = pComponents[c];
            if ( comp.isVisible() ) {
                final JcLayoutItem item = new JcLayoutItem(comp, pFlip);
                ret.add( item );
            }
        }
        return ret;
    }


    private final Component mComponent;
    private final boolean mFlip;

    private final int mMinPrim, mMinSec;
    private final int mPrefPrim, mPrefSec;
    private final int mMaxPrim, mMaxSec;

    /**
     * Current sizes start at the minimums; the layout overwrites them through setPrim and setSec.
     */
    private int mPrim, mSec;
    private int mSecPos;

    JcLayoutItem( Component pComponent, boolean pFlip ) {
        mComponent = pComponent;
        mFlip = pFlip;

        if ( pFlip ) {

            //GMinimumSize
            final Dimension min = mComponent.getMinimumSize();
            mMinPrim = min.height;
            mMinSec = min.width;

            //GPreferredSize
            final Dimension pref = mComponent.getPreferredSize();
            mPrefPrim = pref.height;
            mPrefSec = pref.width;

            //GMaximumSize
            final Dimension max = mComponent.getMaximumSize();
            mMaxPrim = max.height;
            mMaxSec = max.width;

            mPrim = mMinPrim;
            mSec = mMinSec;
        } else {

            //GMinimumSize
            final Dimension min = mComponent.getMinimumSize();
            mMinPrim = min.width;
            mMinSec = min.height;

            //GPreferredSize
            final Dimension pref = mComponent.getPreferredSize();
            mPrefPrim = pref.width;
            mPrefSec = pref.height;

            //GMaximumSize
            final Dimension max = mComponent.getMaximumSize();
            mMaxPrim = max.width;
            mMaxSec = max.height;

            mPrim = mMinPrim;
            mSec = mMinSec;
        }
    }



    public Component getComponent() {
        return mComponent;
    }



  public int getMinPrim() { return mMinPrim; }
public int getMinSec() { return mMinSec; }
    public int getPrefSec() { return mPrefSec; }
public void setPrim( int pW ) { mPrim = pW; }
  public int getPrim() { return mPrim; }
public void setSec( int pSecSize ) { mSec = pSecSize; }
public int getSec() { return mSec; }
public void setSecPos( int pY ) { this.mSecPos = pY; }
public int getSecPos() { return mSecPos; }

    /**
     * Room to grow from the minimum toward the preferred size, capped by the maximum and never
     * negative. With min 20, pref 50 and max 40 it gives 40 - 20 = 20; a preferred size below the
     * minimum gives 0.
     */
    public int getOverPrefPrim() { return Math.max( 0, Math.min( mPrefPrim, mMaxPrim ) - mMinPrim ); }
    public int getOverPrefSec() { return Math.max( 0, Math.min( mPrefSec, mMaxSec ) - mMinSec ); }

    /**
     * Alignment along the secondary axis: with flip set, the secondary axis is horizontal, so the
     * X alignment is used.
     */
    public float getSecAlign() {
        if ( mFlip ) {
            return mComponent.getAlignmentX();
        } else {
            return mComponent.getAlignmentY();
        }
    }

public int getWidth() { if ( mFlip ) { return mSec; } else { return mPrim; } }
public int getHeight() { if ( mFlip ) { return mPrim; } else { return mSec; } }

    @Override
    public String toString() {
        return JcUComponent.getName( mComponent );
    }

}
