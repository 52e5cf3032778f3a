/*
 * Supplies the style definitions that together make up one text style.
 */
package jc.lib.gui.panel.editing.styles;

import java.util.ArrayList;

public interface TextStyleIf {
	public ArrayList<TextStyleDef> getStyleDefionitions();
}
