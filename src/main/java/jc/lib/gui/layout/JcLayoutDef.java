/*
 * Supplies a default helper that grows a content size by a container's insets; for example, 100x50
 * with insets of 5 on every side becomes 110x60.
 */
package jc.lib.gui.layout;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

public interface JcLayoutDef {

    default Dimension createInsetDimension( Container pTarget, int pWidth, int pHeigh ) {
        final Insets ins = pTarget.getInsets();
        final Dimension dim = new Dimension( pWidth + ins.left + ins.right, pHeigh + ins.top + ins.bottom);
        return dim;
    }

}
