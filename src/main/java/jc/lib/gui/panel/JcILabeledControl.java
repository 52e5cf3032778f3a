/*
 * Describes a component made of a label and a control, with default methods for aligning label
 * widths. setAllMinWidth makes two passes over a container: the first finds the largest preferred
 * label width, and the second applies it as each visited label's minimum width so stacked controls
 * line up.
 */
package jc.lib.gui.panel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.LayoutManager;

import jc.lib.gui.JcUComponent;
import jc.lib.gui.JcUContainer;
import jc.lib.lang.variable.wrapper.JcWrapper_double;

public interface JcILabeledControl<TLabel extends Component, TControl extends Component> {

	public TLabel getLabelComponent();

	public TControl getControlComponent();

	public default int getPreferredLabelWidth() { return this.getLabelComponent().getPreferredSize().width; }

	/**
	 * A BorderLayout parent only triggers a stderr warning, and the width is applied anyway.
	 * Revalidating the parent lets the new minimum take effect in layout.
	 */
	public default void setMinimumLabelWidth(final int pWidth) {
		final TLabel labelControl = this.getLabelComponent();
		{// Check incompatible Layouts (BorderLayout)
			final Container parent = labelControl.getParent();
			if (parent != null) {
				final LayoutManager layout = parent.getLayout();
				if (layout instanceof BorderLayout) {
					System.err.println(
							"Warning: Label '" + JcUComponent.getName(labelControl) + "' may not be shown correctly! Its parent '" + JcUComponent.getName(parent) + "' has a Layout Manager (" + layout.getClass().getSimpleName() + ") that might ignore setMinimSize() directives!");
				}
			}
		}
		JcUComponent.setMinWidth(this.getLabelComponent(), pWidth);
		final Container labelParent = this.getLabelComponent().getParent();
		if (labelParent != null) labelParent.revalidate();
	}

	public static void setAllMinWidth(final Container pContainer, final boolean pRecursive) {
		final JcWrapper_double minWidth = new JcWrapper_double();
		// The wrapper holds the running maximum because a lambda cannot assign a local; its double
		// is truncated to int in the second pass.
		JcUContainer.iterateOverAllComponents(pContainer, pRecursive, JcILabeledControl.class, c -> minWidth.setValue(Math.max(minWidth.getValue(), c.getPreferredLabelWidth())));
		JcUContainer.iterateOverAllComponents(pContainer, pRecursive, JcILabeledControl.class, c -> c.setMinimumLabelWidth((int) minWidth.getValue()));
	}

}
