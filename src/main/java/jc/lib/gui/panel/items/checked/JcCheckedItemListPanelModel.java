/*
 * Serves the panel's full item list straight from the panel on each call and stores no items of
 * its own. Registered listeners are kept but never notified here, so display updates depend on the
 * panel calling itemsChanged.
 */
package jc.lib.gui.panel.items.checked;

import javax.swing.ListModel;
import javax.swing.event.ListDataListener;

import jc.lib.collection.list.JcList;

final class JcCheckedItemListPanelModel<T> implements ListModel<T> {
	private final JcList<ListDataListener>	mListDataListeners	= new JcList<ListDataListener>();
	private final JcCheckedItemListPanel<T>	mParent;

	protected JcCheckedItemListPanelModel(JcCheckedItemListPanel<T> pParent) {
		mParent = pParent;
	}

	@Override
	public void addListDataListener(ListDataListener pL) {
		mListDataListeners.addItem(pL);
	}

	@Override
	public T getElementAt(int pIndex) {
		// Reads the unfiltered mItems, not the visible list.
		return mParent.mItems.getItem(pIndex);
	}

	@Override
	public int getSize() {
		// A null item list counts as empty, so the list shows no rows.
		if (mParent.mItems == null)
			return 0;
		return mParent.mItems.getItemCount();
	}

	@Override
	public void removeListDataListener(ListDataListener pL) {
		mListDataListeners.removeItem(pL);
	}
}
