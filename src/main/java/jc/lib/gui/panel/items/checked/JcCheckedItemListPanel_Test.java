/*
 * Opens a frame that closes on Escape and exits the program on close, holding a checked-item list
 * of "1", "2", "3" with "2" passed as selected.
 */
package jc.lib.gui.panel.items.checked;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import jc.lib.collection.list.JcList;
import jc.lib.gui.JcUWindow;

public class JcCheckedItemListPanel_Test {

	@SuppressWarnings("unchecked")
	public static void main(String[] args) {
		final JFrame frame = new JFrame();
		JcUWindow.activate_CloseOnEscape(frame);
		frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		final JcCheckedItemListPanel<String> list = new JcCheckedItemListPanel<>();

		final JcList<String> data = new JcList<String>();
		data.addItems(new String[] { "1", "2", "3" });
		list.setListData(data);
		list.setSelectedItems("2");
		frame.getContentPane().add(list);

		// pack sizes the frame to the list's preferred size before it is shown.
		frame.pack();
		frame.setVisible(true);
	}

}
