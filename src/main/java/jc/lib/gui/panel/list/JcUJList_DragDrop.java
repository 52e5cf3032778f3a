/*
 * Makes the rows of a JList backed by a DefaultListModel reorderable by dragging, and shows this
 * in a small window. enableDragNDropOnJList turns on dragging, sets insert-style drops and
 * installs MyListDropHandler, which moves elements within the same model; main builds a three-item
 * list and calls it before showing the frame.
 */
package jc.lib.gui.panel.list;

import javax.swing.DefaultListModel;
import javax.swing.DropMode;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;

public class JcUJList_DragDrop {
	

	public static <T> void enableDragNDropOnJList(JList<T> pList, DefaultListModel<T> pListModel) {
		pList.setDragEnabled(true);
        // INSERT mode places drop locations between rows, and the handler uses that index as the
        // insertion point.
        pList.setDropMode(DropMode.INSERT);
        pList.setTransferHandler(new MyListDropHandler<T>(pListModel));
        new MyDragListener<T>(pList);
	}

	public static void main(String[] args) {
		DefaultListModel<String> model = new DefaultListModel<String>();
        model.addElement("a");
        model.addElement("b");
        model.addElement("c");

        JList<String> list = new JList<String>(model);
        enableDragNDropOnJList(list, model);
        
        final JFrame f = new JFrame();
        f.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        f.add(new JScrollPane(list));
        f.setSize(300, 300);
        f.setVisible(true);
	}

}
