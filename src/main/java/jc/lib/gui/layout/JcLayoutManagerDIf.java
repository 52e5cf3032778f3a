/*
 * A layout manager base that routes all three size queries through one getLayoutSize method,
 * passing a lambda that picks which component size to use. The component add and remove callbacks
 * do nothing, so implementations must read components from the container itself. Both alignments
 * default to 0.
 */
package jc.lib.gui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;

import jc.lib.lang.JcULambda;

public interface JcLayoutManagerDIf extends LayoutManager2 {

    @Override
    void invalidateLayout( Container pContainer );

    @Override
    void layoutContainer( Container pContainer );

    default Dimension minimumLayoutSize( final Container pContainer ) {
        return getLayoutSize( pContainer, c->c.getMinimumSize() );
    }

    default Dimension preferredLayoutSize( final Container pContainer ) {
        return getLayoutSize( pContainer, c->c.getPreferredSize() );
    }

    default Dimension maximumLayoutSize( final Container pContainer ) {
        return getLayoutSize( pContainer, c->c.getMaximumSize() );
    }

    Dimension getLayoutSize( Container pContainer, JcULambda.JcLambda_TrU<Component, Dimension> pLambda );

    default void addLayoutComponent(final Component pComp, final Object pConstraints) {
        ;
    }

    default void addLayoutComponent(final String pName, final Component pComp) {
        ;
    }

    default void removeLayoutComponent(final Component comp) {
        ;
    }

    @Override
    default float getLayoutAlignmentX( Container pTarget ) { return 0f; }

    @Override
    default float getLayoutAlignmentY( Container pTarget ) { return 0f; }



}
