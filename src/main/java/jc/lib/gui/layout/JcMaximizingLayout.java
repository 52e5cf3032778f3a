/*
 * Gives every child the whole area inside the container's insets, so all children overlap at the
 * same bounds. The minimum size comes from the last component registered through the constraints
 * form of addLayoutComponent, or is 0 by 0 when there is none. The preferred and maximum sizes are
 * both GL.MAX_DIM.
 */
package jc.lib.gui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.io.Serializable;

public class JcMaximizingLayout implements LayoutManager2, Serializable {
    private static final long serialVersionUID = -7385940115975187866L;



    @Override
    public void layoutContainer( Container pCont ) {
        System.out.println( "JcMaximizingLayout.layoutContainer()" );
        final Insets ins = pCont.getInsets();
        // A 300x200 container with insets of 10 on every side gives each child the bounds (10, 10,
        // 280, 180).
        int w = pCont.getWidth() - ins.left - ins.right;
        int h = pCont.getHeight() - ins.top - ins.bottom;
        for( Component c: pCont.getComponents() ) {
            if ( c != null ) {
                c.setBounds( ins.left, ins.top, w, h );
            }
        }
    }

    @Override
    public Dimension minimumLayoutSize( Container pParent ) {
        if ( mComp == null ) {
            return new Dimension( 0, 0 );
        } else {
            return mComp.getMinimumSize();
        }
    }


    private Component mComp;


    @Override
    public Dimension preferredLayoutSize( Container pParent ) { return GL.MAX_DIM; }
    @Override
    public Dimension maximumLayoutSize( Container pTarget ) { return GL.MAX_DIM; }
    @SuppressWarnings( "deprecation" )
    @Deprecated
    @Override public void addLayoutComponent( String pName, Component pComp ) {}
    @Override public void addLayoutComponent( Component pComp, Object pConstraints ) { mComp = pComp; }
    /**
     * Clears mComp only when the removed component equals it; removing any other child keeps the
     * current minimum.
     */
    @Override public void removeLayoutComponent( Component pComp ) { if ( pComp.equals( mComp ) ) { mComp = null; } }
    @Override public float getLayoutAlignmentX( Container pTarget ) { return 0.5f; }
    @Override public float getLayoutAlignmentY( Container pTarget ) { return 0.5f; }
    @Override public void invalidateLayout( Container pTarget ) {}
}
