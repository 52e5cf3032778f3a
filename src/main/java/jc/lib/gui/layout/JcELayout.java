/*
 * Maps each named layout choice to a fresh AWT or Swing layout manager and installs it on a
 * container. The instance methods forward to the two static methods. The static setLayout asks
 * getLayout for a manager and calls Container.setLayout only when one comes back, so NO_CHANGE,
 * NULL and a null choice leave the container's current layout in place.
 */
package jc.lib.gui.layout;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.LayoutManager2;

import javax.swing.BoxLayout;

import jc.lib.exception.notimplemented.JcNotImplementedCaseException;

public enum JcELayout {
    $INVALID$

    , NO_CHANGE //No layout is set/changed

    , VERTICAL
    , HORIZONTAL
    , FLOW

    , X
    , Y
    , JCLINE
    , COLUMN

    , SPRING
    , NULL
    , JCFLOW

    , BORDER //Java Layout - used inside Java JFrames as default

    , BOX_X
    , BOX_Y

    , JAVA_BORDER //Java Layout - used inside Java JFrames as default
    , JAVA_BOX_X  //Java Layout
    , JAVA_BOX_Y  //Java Layout


    ;


    public void x () { System.out.println( this.ordinal() + "" ); }


    public LayoutManager2 getLayout( Container pContainer) {
        return getLayout( this, pContainer );
    }

    /**
     * Passes no container, so the JAVA_BOX_X and JAVA_BOX_Y cases get a BoxLayout built for a null
     * target.
     */
    public LayoutManager2 getLayout() {
        return getLayout( this, null );
    }


    public void setLayout( Container pContainer ) {
        JcELayout.setLayout( pContainer, this );
    }


    /**
     * Same effect as setLayout(Container); both delegate to the static setLayout.
     */
    public void applyTo( Container pContainer ) {
        JcELayout.setLayout( pContainer, this );
    }

    public static LayoutManager2 getLayout( JcELayout pLayout, Container pContainer ) {
        if ( pLayout == null ) { return null; }
        // Several names share one manager: VERTICAL, Y and BOX_Y each yield a new JcYLayout, and
        // HORIZONTAL, X and BOX_X each yield a new JcXLayout. FLOW, JCLINE, COLUMN, SPRING and
        // JCFLOW reach the default branch and throw.
        switch (pLayout) {
            case $INVALID$ -> throw new IllegalStateException( "Bad Layout value: " + pLayout );
            case NO_CHANGE, NULL -> { return null; }

            case VERTICAL, Y, BOX_Y -> {
                return new JcYLayout();
            }
            case HORIZONTAL, X, BOX_X -> {
                return new JcXLayout();
            }

            case BORDER, JAVA_BORDER -> {
                return new BorderLayout();
            }
            // BoxLayout is bound to the container it lays out, so pContainer must be the container
            // that will receive this manager.
            case JAVA_BOX_X -> {
                return new BoxLayout( pContainer, BoxLayout.X_AXIS );
            }
            case JAVA_BOX_Y -> {
                return new BoxLayout( pContainer, BoxLayout.Y_AXIS );
            }

            default -> throw new JcNotImplementedCaseException( pLayout );
        }

    }


    public static void setLayout( Container pContainer, JcELayout pLayout ) {
        final LayoutManager2 lo = getLayout( pLayout, pContainer );

        if ( lo != null ) {
            pContainer.setLayout( lo );
        }
    }

}
