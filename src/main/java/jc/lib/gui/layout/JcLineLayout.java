/*
 * Stacks rows vertically, each row a JPanel laid out by JcXLayout. Components added to the target
 * go into the current row, and adding GL.NEWLINE starts a new row panel, so two in succession
 * leave an empty row. The row panels themselves are children of the target.
 */
package jc.lib.gui.layout;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JFrame;
import javax.swing.JPanel;

import jc.lib.container.queue.JcQueue;
import jc.lib.gui.JcWindowSupport;

public class JcLineLayout extends JcYLayout {
    private final JcQueue<JPanel> mLines = new JcQueue<>();
    private final Container       mTarget;
    private JPanel                mCurrentLine;

    public JcLineLayout(final Container pTarget) {
        mTarget = pTarget;
        createNextLine( null );
    }

    @Override
    public void addLayoutComponent( final Component pComp, final Object pConstraints ) {
        super.addLayoutComponent( pComp, pConstraints );

        // Once this manager is the target's layout, adding a row panel to the target calls back
        // here with that panel; the contains check keeps the panel from being nested inside the
        // previous row.
        if ( pComp == GL.NEWLINE ) {
            createNextLine( pConstraints );
        } else if ( !mLines.contains( pComp ) ){
            // Adding the component to the row panel moves it out of the target, because an AWT
            // component has only one parent.
            mCurrentLine.add( pComp );
        }
    }

    private void createNextLine( final Object pConstraints ) {
        mCurrentLine = new JPanel();
        mCurrentLine.setLayout( new JcXLayout() );
        mLines.addItem( mCurrentLine );
        mTarget.add( mCurrentLine, pConstraints );
    }


    /**
     * Demo with the rows a1, then b1 b2, then an empty row from the doubled NEWLINE, then d1 to
     * d4.
     */
    public static void main( final String[] args ) {
        final JFrame j = new JFrame();
        JcWindowSupport.activate_CloseOnEscape( j, JcWindowSupport.EDefaultCloseOperation.DISPOSE );
        j.setTitle( "JcLineLayout Test" );
        j.setLayout( new JcLineLayout( j.getContentPane() ) );

        j.add( new Label( "a1" ) );

        j.add( GL.NEWLINE );

        j.add( new Label( "b1" ) );
        j.add( new Label( "b2" ) );

        j.add( GL.NEWLINE );
        j.add( GL.NEWLINE );

        j.add( new Label( "d1" ) );
        j.add( new Label( "d2" ) );
        j.add( new Label( "d3" ) );
        j.add( new Label( "d4" ) );

        j.pack();
        j.setBounds( 200, 200, 400, 400 );
        j.setVisible( true );
    }



}
