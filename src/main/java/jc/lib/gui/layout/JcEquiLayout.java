/*
 * Splits a container into equal slices along one axis, each registered component taking one slice
 * across the full other dimension. Components join a private queue through the add methods and
 * leave through removeLayoutComponent. layoutContainer walks that queue on every call. Reported
 * sizes are constants that ignore the children.
 */
package jc.lib.gui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;
import java.io.Serializable;

import javax.swing.JFrame;

import jc.lib.container.queue.JcQueue;
import jc.lib.exception.notimplemented.JcNotImplementedMethodException;
import jc.lib.gui.JcWindowSupport;

public class JcEquiLayout implements LayoutManager2, Serializable {
    private static final long serialVersionUID = 7583407057977045811L;



    /**
     * layoutContainer divides the container's space by this queue's item count.
     */
    private final JcQueue<Component> mComponents = new JcQueue<>();
    private final EJcAxis mAxis;

    /**
     * A null axis makes the switch in layoutContainer throw NullPointerException.
     */
    public JcEquiLayout( EJcAxis pAxis ) {
        mAxis = pAxis;
    }

    @Override
    public void layoutContainer( Container pCont ) {
        final int amount = mComponents.getItemCount();
        // Returning here avoids dividing by zero below.
        if (amount == 0) return;
        final int cw = pCont.getWidth();
        final int ch = pCont.getHeight();
        int index = 0;
        switch (mAxis) {
            case X -> {
                // Integer division drops the remainder: width 400 with 7 components gives slices
                // of 57, covering 399 pixels and leaving 1 unused at the right.
                final int elWidth = cw / amount;
                for ( Component c : mComponents) {
                    c.setBounds( elWidth * index++, 0, elWidth, ch );
                }
            }
            case Y -> {
                // Same rounding, with leftover pixels left at the bottom.
                final int elHeight = ch / amount;
                for ( Component c : mComponents) {
                    c.setBounds( 0, elHeight * index++, cw, elHeight );
                }
            }
            // Reached only if EJcAxis gains a constant beyond X and Y.
            default -> throw new JcNotImplementedMethodException();
        }
    }

    @Override
    public void addLayoutComponent( Component pComp, Object pConstraints ) {
        mComponents.addItem( pComp );
    }

    @Override
    public void addLayoutComponent( String pName, Component pComp ) {
        mComponents.addItem( pComp );
    }

    @Override
    public void removeLayoutComponent( Component pComp ) {
        mComponents.removeItem( pComp );
    }

    @Override
    public Dimension minimumLayoutSize( Container pContainer ) { return new Dimension( 10, 10 ); }
    @Override
    public Dimension preferredLayoutSize( Container pContainer ) { return new Dimension( 1000, 1000 ); }
    @Override
    public Dimension maximumLayoutSize( Container pContainer ) { return new Dimension( Integer.MAX_VALUE, Integer.MAX_VALUE ); }
    @Override
    public float getLayoutAlignmentX( Container pContainer ) { return 0.5f; }
    @Override
    public float getLayoutAlignmentY( Container pContainer ) { return 0.5f; }
    @Override
    public void invalidateLayout( Container pContainer ) { }

    public static void main ( String[] args ) {
        final JFrame j = new JFrame();
        JcWindowSupport.activate_CloseOnEscape( j, JcWindowSupport.EDefaultCloseOperation.DISPOSE );
        j.setTitle( "JcLineLayout Test" );
        // JFrame forwards setLayout to its content pane, so the labels added below register with
        // this layout.
        j.setLayout( new JcEquiLayout( EJcAxis.Y ) );
        j.add( new Label( "a1" ) );
        j.add( new Label( "b1" ) );
        j.add( new Label( "b2" ) );
        j.add( new Label( "d1" ) );
        j.add( new Label( "d2" ) );
        j.add( new Label( "d3" ) );
        j.add( new Label( "d4" ) );
        j.pack();
        // Replaces the size chosen by pack with a 400 by 400 frame.
        j.setBounds( 200, 200, 400, 400 );
        j.setVisible( true );
    }

    public enum EJcAxis {
         X
        ,Y
        ;
    }

}
