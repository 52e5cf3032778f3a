/*
 * Popup menu with helpers that add items bound to actions and attach a menu to a component or tray
 * icon. Attaching installs a mouse listener that shows the menu on the platform's popup trigger.
 */
package jc.lib.gui.menu;

import java.awt.Component;
import java.awt.TrayIcon;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class JcPopupMenu extends JPopupMenu {

	private static final long serialVersionUID = -7595818145927224669L;

	static public void addContextMenu(final Component pComponent, final JPopupMenu pContextNenu) {
		pComponent.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseReleased(final MouseEvent pE) {
				if (pE.isPopupTrigger()) {
					// Shows at the click point, in the coordinates of the component that received
					// the event.
					pContextNenu.show(pE.getComponent(), pE.getX(), pE.getY());
				}
			}

			@Override
			public void mousePressed(final MouseEvent pE) { // the popup trigger comes with the press on X11
				mouseReleased(pE);
			}
		});
	}

	public JcPopupMenu(final String pString) {
		super(pString);
	}

	public JcPopupMenu() {
		super();
	}

	public JMenuItem addMenuItem(final JMenuItem pMenuItem, final ActionListener pActionListener) {
		// The listener goes on the item returned by add, which is the item passed in.
		final JMenuItem ret = super.add(pMenuItem);
		ret.addActionListener(pActionListener);
		return ret;
	}

	public void addMenuEntry(final String pTag, final Runnable pCode) {
		final JMenuItem item = new JMenuItem(pTag);
		item.addActionListener(e -> pCode.run());
		add(item);
	}

	public void attachToComponent(final Component pComponent) {
		addContextMenu(pComponent, this);
	}

	@Deprecated
	public void attachToTrayicon(final TrayIcon pIcon) {
		pIcon.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseReleased(final MouseEvent e) {
				maybeShowPopup(e);
			}

			@Override
			public void mousePressed(final MouseEvent e) {
				maybeShowPopup(e);
			}
		});
	}

	/**
	 * Places the menu at the event's x and y and makes the menu its own invoker before showing it,
	 * since a tray icon is not a component to anchor to.
	 */
	void maybeShowPopup(final MouseEvent e) {
		if (e.isPopupTrigger()) {
			setLocation(e.getX(), e.getY());
			setInvoker(this);
			setVisible(true);
		}
	}
}
