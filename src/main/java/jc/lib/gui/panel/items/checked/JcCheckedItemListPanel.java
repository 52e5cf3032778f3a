/*
 * Shows a scrolling list in which each item has a check box, keeping the checked items in a
 * separate observable set rather than in the list's own selection. Clicking a row toggles that
 * item's membership in the set. Any change to the set triggers itemsChanged, which redraws the
 * list. setListData and the filter setters rebuild the item list and the filtered visible list,
 * then hand the visible one to the inner list. Only mouse clicks fire EVENT_SELECTION_CHANGED;
 * programmatic selection changes do not.
 */
package jc.lib.gui.panel.items.checked;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;

import jc.lib.collection.filter.JcIFilter;
import jc.lib.collection.filter.JcPriorityFilter;
import jc.lib.collection.list.JcList;
import jc.lib.collection.list.JcObservableList;
import jc.lib.gui.panel.list.JcCList;
import jc.lib.lang.thread.event.JcEvent;

public class JcCheckedItemListPanel<T> extends JComponent {

	private static final long				serialVersionUID		= 7614325537281116861L;
	public final JcEvent<JcCheckedItemListPanel<T>>	EVENT_SELECTION_CHANGED	= new JcEvent<JcCheckedItemListPanel<T>>();
	protected final JcCList<T>						gList					= new JcCList<T>();
	/**
	 * Checked items; its change event is wired to itemsChanged in the constructor.
	 */
	private final JcObservableList<T>				mSelectedItems			= new JcObservableList<T>();
	private JcIFilter<T>							mFilter;
	protected JcList<T>								mItems					= new JcList<T>();
	/**
	 * Stays null until setListData first runs; without a filter it is the same list object as
	 * mItems.
	 */
	private JcList<T>								mVisibleItems;

	public JcCheckedItemListPanel() {
		setLayout(new BorderLayout());
		gList.setModel(new JcCheckedItemListPanelModel<T>(this));
		gList.setCellRenderer(new CheckListRenderer<T>(this));

		// no more listSelectionListener. selection is external
		gList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		gList.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent event) {
				final int index = gList.locationToIndex(event.getPoint());
				if (index < 0) return; // empty list, nothing to toggle
				final T item = gList.getModel().getElementAt(index);
				// Changing the set fires its change event, so the whole list is redrawn even
				// before the repaint below.
				setSelected(item, !isSelected(item));
				gList.repaint(gList.getCellBounds(index, index));
				// Fired after the cell is updated, so listeners read the new checked state.
				EVENT_SELECTION_CHANGED.trigger(JcCheckedItemListPanel.this);
			}
		});
		add(new JScrollPane(gList));

		// Every add, remove or clear on the set refreshes the display, including each step of
		// setSelectedItems.
		mSelectedItems.EVENT_ITEMS_CHANGED.addListener(s -> { itemsChanged(); });
	}

	protected boolean isSelected(T pValue) {
		return mSelectedItems.containsItem(pValue);
	}

	public void addSelectedItem(T pItem) {
		mSelectedItems.addItem(pItem);
	}

	public void removeSelectedItem(T pItem) {
		mSelectedItems.removeItem(pItem);
	}

	public int getSelectedItemCount() {
		return mSelectedItems.getItemCount();
	}

	public void setListData(Iterable<T> pData) {
		final JcList<T> newItems = new JcList<T>();
		// The filter is applied to the full new list, so earlier filtering never narrows later
		// results.
		newItems.addItems(pData);
		mItems = newItems;
		if (mFilter == null) {
			mVisibleItems = mItems;
		} else {
			mVisibleItems = mFilter.filter(newItems);
		}
		gList.setListData(mVisibleItems);
	}

	/**
	 * Re-runs setListData on the current items so the filter applies at once; a null filter shows
	 * everything.
	 */
	public void setFilter(JcIFilter<T> pFilter) {
		mFilter = pFilter;
		setListData(mItems);
	}

	public void setFilter_JcPriorityFilter(String pFilterString, boolean pCaseInSensitive) {
		mFilter = new JcPriorityFilter<T>(pFilterString, pCaseInSensitive);
		setListData(mItems);
	}

	public JcList<T> getSelectedItems() {
		return new JcList<T>(mSelectedItems);
	}

	public JcList<T> getVisibleItems() {
		return new JcList<T>(mVisibleItems);
	}

	@SuppressWarnings("unchecked")
	public void setSelectedItems(T... pItems) {
		// Clearing and then adding may fire two change events, and so two redraws.
		mSelectedItems.removeAllItems();
		mSelectedItems.addItems(pItems);
	}

	public void setSelectedItems(Iterable<T> pItems) {
		mSelectedItems.removeAllItems();
		mSelectedItems.addItems(pItems);
	}

	public void setSelected(T pItem, boolean pSelected) {
		if (pSelected) {
			addSelectedItem(pItem);
		} else {
			removeSelectedItem(pItem);
		}
	}

	public ListModel<T> getModel() {
		return gList.getModel();
	}

	public void itemsChanged() {
		// Re-installing the UI makes the list lay out and paint every cell again with current
		// checked states.
		gList.updateUI();
	}

}
