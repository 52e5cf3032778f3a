/*
 * Menu that builds entries from a title and a Runnable, running it on each action event and
 * returning the item so callers keep a reference.
 */
package jc.lib.gui.menu;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class JcMenuSimple extends JMenu {
	private static final long serialVersionUID = 8298917191202520699L;

	public JcMenuSimple(final String pTitle) {
		super(pTitle);
	}

	public JMenuItem addMenuEntry(final String pTag, final Runnable pLambda) {
		final JMenuItem item = new JMenuItem(pTag);
		item.addActionListener(e -> pLambda.run());
		add(item);
		return item;
	}
}
