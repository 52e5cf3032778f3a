package jc.lib.gui.controls;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

@Deprecated
public abstract class GJcButton extends JButton {
	private static final long serialVersionUID = -6541699688681611196L;

	public GJcButton(String pTitle) {
		super(pTitle);
		this.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent pE) {
				GJcButton.this.action();
			}
		});
	}

	/**
	 * @param pTitle  Title
	 * @param pHeight Min and Max-Height
	 */
	public GJcButton(String pTitle, int pHeight) {
		this(pTitle);
		// Width is pinned to the title's preferred width, so only the height comes from pHeight.
		int width = this.getPreferredSize().width;
		this.setMinimumSize(new Dimension(width, pHeight));
		this.setMaximumSize(new Dimension(width, pHeight));
	}

	/**
	 * @param pTitle  Title
	 * @param pWidth  Min and Max-Width
	 * @param pHeight Min and Max-Height
	 */
	public GJcButton(String pTitle, int pWidth, int pHeight) {
		// Runs the height constructor first, then replaces its preferred-width bounds with pWidth.
		this(pTitle, pHeight);
		this.setMinimumSize(new Dimension(pWidth, pHeight));
		this.setMaximumSize(new Dimension(pWidth, pHeight));
	}

	/**
	 * Called for every action event on this button, e.g. each click.
	 */
	protected abstract void action();
}
