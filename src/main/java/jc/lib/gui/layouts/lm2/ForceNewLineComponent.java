package jc.lib.gui.layouts.lm2;

import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * Placeholder for {@link JcFlowLayout}: the components added after it start on a new line. Takes no space itself.
 */
public class ForceNewLineComponent extends JComponent {
	private static final long serialVersionUID = -3402795245315532710L;

	public ForceNewLineComponent() {
		final Dimension none = new Dimension(0, 0);
		setMinimumSize(none);
		setPreferredSize(none);
		setMaximumSize(none);
	}

}
