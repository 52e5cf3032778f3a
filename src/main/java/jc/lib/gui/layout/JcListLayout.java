/*
 * Arranges a container's children in columns at their measured sizes. Each column fills top to
 * bottom, and a new column starts to the right when the next child would pass the height limit.
 * With FIXED_HEIGHT_GROW_WITDH the limit is the container's inner height; with
 * FIXED_WIDTH_GROW_HEIGHT a numeric search picks the column height whose total width fits the
 * inner width. Layout and size queries share one column pass that writes positions into Element
 * objects only when asked, and applyLayout then copies those positions to the components.
 */
package jc.lib.gui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JCheckBox;

import jc.lib.lang.JcULambda;
import jc.lib.lang.exception.notimplemented.JcXNotImplementedCaseException;
import jc.lib.math.approximation.JcApproximation;
import jc.lib.math.approximation.JcApproximation_Leveled;

public class JcListLayout implements JcLayoutManagerDIf {

    private static Element[] getElements( Container pContainer, JcULambda.JcLambda_TrU<Component, Dimension> pLambda ) {
        final Component[] comps = pContainer.getComponents();
        final Element[] ret = new Element[comps.length];
        for( int i = 0; i < comps.length; i++ ) {
            final Component c = comps[i];
            Dimension ds = pLambda.run( c );

            Dimension d2;
            // Check boxes are measured 8 pixels shorter than the size they report.
            if ( c instanceof JCheckBox) {
                d2 = new Dimension( ds.width, ds.height - 8);
            } else {
                d2 = ds;
            }
            ret[i] = new Element( c, d2.width, d2.height );
        }
        return ret;
    }

    public static void applyLayout( Element[] pElements) {
        for( Element e: pElements ) {
            e.mComponent.setBounds(e.mX, e.mY, e.mWidth, e.mHeight);
        }
    }

    private final GrowStrategy mGrowStrategy;

    public JcListLayout(GrowStrategy pGrowStrategy) {
        System.out.println( "JcListLayout.JcListLayout()" );
        mGrowStrategy = pGrowStrategy;
    }

    /* (non-Javadoc)
     * @see jc.lib.gui.layout.JcLayoutManagerDIf#invalidateLayout(java.awt.Container)
     */
    @Override
    public void invalidateLayout(Container target) {
        // Invalidation lays the container out at once instead of clearing a cache, since no state
        // is kept between passes.
        layoutContainer( target );
    }

    /* (non-Javadoc)
     * @see jc.lib.gui.layout.JcLayoutManagerDIf#layoutContainer(java.awt.Container)
     */
    @Override
    public void layoutContainer(Container pContainer) {

        // Children are always placed at their preferred sizes, whatever size query the container
        // made.
        final Element[] els = getElements( pContainer, c->c.getPreferredSize() );

        switch ( mGrowStrategy ) {
        case FIXED_HEIGHT_GROW_WITDH:
            final int contH = JcULayout.getContainerInnerHeight( pContainer );
            getSizeByFixedHeight( els, contH, true );
            break;

        case FIXED_WIDTH_GROW_HEIGHT:
            final int contW = JcULayout.getContainerInnerWidth( pContainer );
            getSizeByDynamicHeight( els, contW, true );
            break;

        default:
            break;
        }

        applyLayout( els );
    }

    /* (non-Javadoc)
     * @see jc.lib.gui.layout.JcLayoutManagerDIf#getLayoutSize(java.awt.Container, jc.lib.lang.JcULambda.JcLambda_TrU)
     */
    @Override
    public Dimension getLayoutSize( Container pContainer, JcULambda.JcLambda_TrU<Component, Dimension> pLambda) {
        final Element els[] = getElements(pContainer, pLambda);
        switch ( mGrowStrategy ) {
        case FIXED_HEIGHT_GROW_WITDH:
            final int contH = JcULayout.getContainerInnerHeight( pContainer );
            return getSizeByFixedHeight( els, contH, false );

        case FIXED_WIDTH_GROW_HEIGHT:
            final int contW = JcULayout.getContainerInnerWidth( pContainer );
            return getSizeByDynamicHeight( els, contW, false );

        default: throw new JcXNotImplementedCaseException( mGrowStrategy );
        }
    }

    /**
     * Example with limit 100, heights 40, 40, 40 and widths 10, 30, 20: the first two stack at x 0
     * (y 0 and y 40). The third would reach 120, so it opens a column at x 30, the first column's
     * widest width, and the result is 50 by 80. An element taller than the limit at the top of a
     * column wraps with nothing to add, so it sits in that column alone. No elements give 0 by 0.
     */
    private static Dimension getSizeByFixedHeight( Element[] pEls, final int pMaxHeight, boolean pSetBounds ) {
        int tempH = 0;
        int x = 0;
        int maxW = 0;

        int maxH = 0;

        final Element els[] = pEls;
        for( Element e: els) {
            if ( tempH + e.mHeight > pMaxHeight ) {
                //New column
                maxH = Math.max(maxH, tempH);
                tempH = 0;
                x+= maxW;
                maxW = 0;
            }
            if ( pSetBounds ) {
                e.mX = x;
                e.mY = tempH;
            }
            tempH += e.mHeight;
            maxW = Math.max( maxW, e.mWidth );
        }
        // Closes the last column; this is skipped when the last column holds no height.
        if ( tempH > 0 ) {
            x += maxW;
            maxH = Math.max(maxH, tempH);
        }
        return new Dimension( x, maxH );
    }

    private static Dimension getSizeByDynamicHeight( Element[] pEls, int pMaxWidth, boolean pSetBounds ) {
        // The search varies the column height and judges each try by the total width it produces
        // against pMaxWidth. Only the final call, made with the chosen height, writes positions.
        final JcApproximation_Leveled approx = new JcApproximation_Leveled( pMaxWidth, 0, 10_000, 100, 50, 20, 10 );
        final JcApproximation_Leveled.FunLam fun = pHeight -> getSizeByFixedHeight( pEls, (int) pHeight, false ).width;
        final JcApproximation_Leveled.QuaLam qual = (pOld, pNew, pTarget)-> getQuality(pOld, pNew, pTarget);

        final double res = approx.run( fun, qual );
        return getSizeByFixedHeight( pEls, (int) res, pSetBounds );
    }

    /**
     * Judges a tried width against the target: a width over the target is WORSE, one within 50
     * below is MATCH, and otherwise it is BETTER only if closer than the previous try. With target
     * 400, a new width of 360 is MATCH, 320 after 300 is BETTER, and 410 is WORSE.
     */
    private static JcApproximation.Quality getQuality(double pOld, double pNew, double pTarget) {
        // Out
        if ( pNew > pTarget) return JcApproximation.Quality.WORSE;

        // Precise
        double dnew = pTarget - pNew;
        if ( dnew <= 50 ) return JcApproximation.Quality.MATCH;

        // Better
        double dold = pTarget - pOld;
        return ( dnew < dold ) ? JcApproximation.Quality.BETTER : JcApproximation.Quality.WORSE;
    }

    /**
     * The measured size is fixed at creation; mX and mY are filled by the column pass before
     * applyLayout reads them.
     */
    private static class Element {
        public final Component mComponent;
        public final int mWidth, mHeight;
        public int mX, mY;

        public Element( Component pComponent, int pWidth, int pHeight ) {
            super();
            mComponent = pComponent;
            mWidth = pWidth;
            mHeight = pHeight;
        }
    }

    public enum GrowStrategy {
        FIXED_HEIGHT_GROW_WITDH,
        FIXED_WIDTH_GROW_HEIGHT,
        ;
    }

}
