/*
 * Shows the items of an observable list as a vertical, scrollable stack of per-item panels and
 * tracks one selection. The list's change listener drives refreshList, which either rebuilds every
 * panel or appends one. Item panels report clicks back through componentSelected, which marks the
 * matching item selected and notifies selection listeners. mSelectedItem and mSelectedIndex are
 * shared by this click path and by the programmatic setters.
 */
package jc.lib.gui.controls.list;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.border.LineBorder;

import jc.lib.container.collection.EJcListItemChange;
import jc.lib.container.collection.IJcCollection;
import jc.lib.container.collection.IJcCollectionListener;
import jc.lib.container.collection.IJcList;
import jc.lib.container.collection.JcObservableListIf;
import jc.lib.container.collection.JcObservableListListenerIf;
import jc.lib.container.collection.array.JcArrayList;
import jc.lib.container.collection.array.JcObservableArrayList;
import jc.lib.gui.listeners.JcUiComponentCreationListener;

public class JcListPanel<T extends JcListDisplayableIf<T>> extends JScrollPane implements JcObservableListListenerIf<T> {

	private static final long																	serialVersionUID	= -5379387760708063475L;

	private Box																					gMainPanel;

	/**
	 * Only componentSelected notifies these; setSelectedIndex and setSelectedItem change the
	 * selection without calling them.
	 */
	private final ArrayList<JcItemSelectionListenerIF<T>>	mSelectionListeners	= new ArrayList<>();
	private final ArrayList<JcUiComponentCreationListener>	mUiCreationListeners	= new ArrayList<>();
	private final JcObservableListIf<T>											mList;
	private T																								mSelectedItem;
	/**
	 * Holds 0 until a selection is made, even though no item is selected then, and -1 after the
	 * selection is cleared.
	 */
	private int																							mSelectedIndex;

	public JcListPanel() {
		this(new JcObservableArrayList<>());
	}

	public JcListPanel(JcObservableListIf<T> pCollection) {
		mList = pCollection;
		
		// Every change, whatever its type, goes to refreshList with the changed item; a null item
		// there means the whole list is rebuilt.
		mList.addListener(new IJcCollectionListener<T>() {
			@Override
			public void iJcCollection_changed(IJcCollection<T> pChangedCollection, T pItem, EJcListItemChange pChangeType) {
				refreshList(pItem);
			}
		});

		gMainPanel = Box.createVerticalBox();
		gMainPanel.setBorder(new LineBorder(Color.CYAN));
		this.setViewportView(gMainPanel);
		// Scrolls 64 pixels per unit step of the vertical bar.
		getVerticalScrollBar().setUnitIncrement(64);
	}

	public IJcList<T> getBackingList() {
		return mList;
	}

	protected void refreshList(T pItem) {
		if (pItem == null) {
			gMainPanel.removeAll();
			for (T t : mList) {
				// Read before getUiPanel so that creation listeners fire only for items whose
				// panel did not exist before this pass.
				final boolean created = ! t.isUiPanelCreated();
				final JComponent panel = t.getUiPanel(this);
				gMainPanel.add(panel);
				if (created) for (JcUiComponentCreationListener l : mUiCreationListeners) l.componentCreated(panel);
			}
			doLayout();
		} else {
			// Only appends: the change type is not consulted, so this item's panel goes to the end
			// of the box.
			gMainPanel.add(pItem.getUiPanel(this));
		}
	}

	public void addListener_Selection(JcItemSelectionListenerIF<T> pListener) {
		mSelectionListeners.add(pListener);
	}

	public void addListener_UiCreation(JcUiComponentCreationListener pListener) {
		mUiCreationListeners.add(pListener);
	}

	@Override
	public void componentSelected(T pItem, Component pUiComponent, MouseEvent pMouseEvent) {
		mSelectedItem = pItem;
		for (int i = 0; i < mList.getItemCount(); i++) {
			T t = mList.get(i);
			// Matched by identity against each item's panel, so the index comes from the clicked
			// component rather than from pItem.
			if (pUiComponent == t.getUiPanel(null)) {
				mSelectedIndex = i;
				t.setSelected(true);
			} else {
				t.setSelected(false);
			}
		}
		final ArrayList<T> list = new ArrayList<>();
		list.add(pItem);
		// Listeners get a one-element list and the click count, e.g. 2 for a double click.
		for (JcItemSelectionListenerIF<T> l : mSelectionListeners) l.iJcItemSelectionListener_itemsSelected(this, list, pMouseEvent.getClickCount());
	}

	public void setSelectedItem (T pTrack) {
		// An item not in the list gives -1, which clears the selection.
		int index = mList.indexOf(pTrack);
		setSelectedIndex(index);
	}
	
	public T getSelectedItem () {
		return mSelectedItem;
	}



	public void setSelectedIndex(int pSelectedListIndex) {
		// Runs before the range check, so an index of 20 on a 20-item list throws only after the
		// old item is deselected and mSelectedIndex is set to 20.
		if (mSelectedItem != null) mSelectedItem.setSelected(false);
		mSelectedIndex = pSelectedListIndex;

		if (pSelectedListIndex == -1) {
			mSelectedItem = null;
		} else {

			if (pSelectedListIndex < -1 || mList.getItemCount() <= pSelectedListIndex) throw new IndexOutOfBoundsException();

			final T item = mList.get(mSelectedIndex);
			if (item != null) {
				mSelectedItem = item;
				mSelectedItem.setSelected(true);
			}
		}
	}

	public int getSelectedIndex() {
		return mSelectedIndex;
	}

	public void ensureIndexIsVisible(int pListIndex) {
		final T item = mList.get(pListIndex);
		final Component panel = item.getUiPanel(this);
		scrollRectToVisible(panel.getBounds());
	}

	/**
	 * Holds zero or one item, since only a single selection is tracked.
	 */
	public JcArrayList<T> getSelectedItems () {
		JcArrayList<T> ret = new JcArrayList<>();
		if (mSelectedItem != null) ret.add(mSelectedItem);
		return ret;
	}
}
