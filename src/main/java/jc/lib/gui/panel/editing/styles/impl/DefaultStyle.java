/*
 * Supplies a text style with no definitions: every call returns a new, empty list that the caller
 * may fill or change.
 */
package jc.lib.gui.panel.editing.styles.impl;

import java.util.ArrayList;

import jc.lib.gui.panel.editing.styles.TextStyleDef;
import jc.lib.gui.panel.editing.styles.TextStyleIf;

public class DefaultStyle implements TextStyleIf {

	@Override
	public ArrayList<TextStyleDef> getStyleDefionitions() {
		final ArrayList<TextStyleDef> ret = new ArrayList<>();
		return ret;
	}

}
