/*
 * A JButton whose minimum and maximum sizes are pinned to a given height, or to a given width and
 * height.
 */
package jc.lib.gui.controls.button;

import java.awt.Dimension;

import javax.swing.JButton;

public class JcAButton extends JButton {

	private static final long serialVersionUID = -6541699688681611196L;

	public JcAButton (String pTitle) {
		super(pTitle);
	}

	public JcAButton(final String title, final int height) {
		this(title);
		// The width comes from the button's preferred width for its title, so only the height is
		// fixed.
		final int width = getPreferredSize().width;
		setMinimumSize(new Dimension(width, height));
		setMaximumSize(new Dimension(width, height));
	}

	public JcAButton(final String title, final int width, final int height) {
		this(title, height);
		setMinimumSize(new Dimension(width, height));
		setMaximumSize(new Dimension(width, height));
	}
}
