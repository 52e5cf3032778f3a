/*
 * Turns a JList into a check list: it installs a renderer, forces single selection and adds a
 * mouse listener that flips an item's checked flag on click. In
 * CHECK_ONLY_WHEN_ALREADY_HIGHLIGHTED mode, a highlightable item needs two clicks. The first click
 * moves the highlight to it, and a second click on that same item toggles it. The demo in main
 * combines this mode with drag and drop.
 */
package jc.lib.gui.panel.list.checklist;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;

import jc.lib.gui.panel.list.JcUJList_DragDrop;

public class JcUJList_CheckList {

	public static <T extends JcCheckList_ItemIf> void enableCheckboxes(final JList<T> pList, final JcCheckList_Mode pMode, final ListCellRenderer<T> pListCellRenderer) {

		pList.setCellRenderer(pListCellRenderer);
		pList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		pList.addMouseListener(new MouseAdapter() {
			// The highlighted item and its row are kept across clicks, so the old highlight can be
			// cleared and its row repainted.
			private JcCheckList_ItemIf	lastItem;
			private int					lastIndex;

			@Override
			public void mouseClicked(final MouseEvent event) {
				final JList<T> list = pList;
				final int index = list.locationToIndex(event.getPoint());
				// locationToIndex returns the nearest row, or -1 for an empty list. A click below
				// the last row therefore still hits the last item.
				if (index < 0) return;
				final T item = list.getModel().getElementAt(index);
				if (item instanceof JcCheckList_Item_HighlightableIf && pMode == JcCheckList_Mode.CHECK_ONLY_WHEN_ALREADY_HIGHLIGHTED) {
					// Compares by identity, so the two "mango" rows in the demo count as different
					// items.
					if (item == this.lastItem) {
						item.setSelected(!item.isSelected());
					}else {
						// Clears the previous highlight and repaints its stored row before the
						// highlight moves to the clicked item.
						if (this.lastItem != null) {
							((JcCheckList_Item_HighlightableIf) this.lastItem).setHighlighted(false);
							list.repaint(list.getCellBounds(this.lastIndex, this.lastIndex));
						}
						this.lastItem = item;
						this.lastIndex = index;
						((JcCheckList_Item_HighlightableIf) item).setHighlighted(true);
					}
					list.repaint(list.getCellBounds(index, index));
				}else {
					// In CHECK_ON_SELECT mode, and for any item without highlight support, every
					// click toggles.
					item.setSelected(!item.isSelected());
				}
				list.repaint(list.getCellBounds(index, index));
			}
		});
	}

	/**
	 * Builds a default renderer, installs it and returns it, so the caller can change its
	 * highlight color.
	 */
	public static <T extends JcCheckList_ItemIf> JcCheckList_Renderer<T> enableCheckboxes(final JList<T> pList, final JcCheckList_Mode pMode) {
		final JcCheckList_Renderer<T> ret = new JcCheckList_Renderer<>();
		enableCheckboxes(pList, pMode, ret);
		return ret;
	}

	public static void main(final String[] args) {
		final JFrame frame = new JFrame();
		frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

		class TestClass implements JcCheckList_Item_HighlightableIf {
			private final String	mTitle;
			private boolean			mSelected;
			private boolean			mHighlighted;

			public TestClass(final String pTitle) {
				this.mTitle = pTitle;
			}

			@Override
			public boolean isSelected() {
				return this.mSelected;
			}

			@Override
			public void setSelected(final boolean pIsSelected) {
				this.mSelected = pIsSelected;
			}

			@Override
			public String toString() {
				return this.mTitle;
			}

			@Override
			public boolean isHighlighted() {
				return this.mHighlighted;
			}

			@Override
			public void setHighlighted(final boolean pHighlighted) {
				this.mHighlighted = pHighlighted;
			}
		}

		final DefaultListModel<TestClass> listModel = new DefaultListModel<>();
		listModel.addElement(new TestClass("apple"));
		listModel.addElement(new TestClass("orange"));
		listModel.addElement(new TestClass("mango"));
		listModel.addElement(new TestClass("mango"));
		listModel.addElement(new TestClass("paw paw"));
		listModel.addElement(new TestClass("banana"));

		final JList<TestClass> list = new JList<>(listModel);

		JcUJList_DragDrop.enableDragNDropOnJList(list, listModel);
		JcUJList_CheckList.enableCheckboxes(list, JcCheckList_Mode.CHECK_ONLY_WHEN_ALREADY_HIGHLIGHTED);

		frame.getContentPane().add(new JScrollPane(list));
		frame.pack();
		frame.setVisible(true);

	}
}
