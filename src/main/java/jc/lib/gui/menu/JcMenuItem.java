/*
 * Menu item whose action runs the given Runnable, ignoring the ActionEvent itself.
 */
package jc.lib.gui.menu;

import javax.swing.JMenuItem;

public class JcMenuItem extends JMenuItem {
	private static final long serialVersionUID = -2376684232215960939L;

	public JcMenuItem(final String pTitle, final Runnable pLambda) {
		super(pTitle);
		addActionListener(e -> pLambda.run());
	}

}
