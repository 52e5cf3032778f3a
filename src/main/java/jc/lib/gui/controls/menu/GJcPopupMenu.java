/*
 * Builds a Swing popup menu whose entries all report clicks to one listener, passing an int code
 * chosen when each entry is added, either directly or as an enum constant's ordinal.
 */
package jc.lib.gui.controls.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class GJcPopupMenu extends JPopupMenu {
	private static final long	serialVersionUID	= -1947057156145026884L;

	/**
	 * Shared by every entry's action listener and set once in the constructor.
	 */
	final IJcPopupMenuListener mListener;

	public GJcPopupMenu(final IJcPopupMenuListener pListener) {
		mListener = pListener;
	}

	public void addMenuEntry(final String pTag, final int pCode) {
		final JMenuItem item = new JMenuItem(pTag);
		item.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent pE) {
				GJcPopupMenu.this.mListener.iJcPopupMenuListener_clicked(pCode, pE);
			}
		});
		this.add(item);
	}

	public void addMenuEntry2(final String pTag, final Enum<?> pEnum) {
		final JMenuItem item = new JMenuItem(pTag);
		item.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent pE) {
				// The ordinal is read at click time, so an entry made with an enum's third
				// constant sends code 2.
				GJcPopupMenu.this.mListener.iJcPopupMenuListener_clicked(pEnum.ordinal(), pE);
			}
		});
		this.add(item);
	}

	public interface IJcPopupMenuListener {
		public void iJcPopupMenuListener_clicked(final int pCode, ActionEvent pE);
	}

}
