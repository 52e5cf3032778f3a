/*
 * Shows a titled, filterable list of items with remove, new and save buttons. The buttons and a
 * double click change nothing themselves. Each one only fires an event carrying this panel, so
 * listeners decide what happens and can read the selection through getSelectedItem. All items live
 * in mItems, and the list widget shows mVisibleItems, which filter rebuilds whenever the backing
 * list reports a change or the filter text changes. Only deleteSelectedItems edits the lists
 * directly, and only after the user confirms.
 */
package jc.lib.gui.dialog.generic.util;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

import jc.lib.collection.filter.JcPriorityFilter;
import jc.lib.collection.list.JcList;
import jc.lib.container.collection.array.JcObservableArrayList;
import jc.lib.gui.controls.JcButton;
import jc.lib.gui.controls.text.filter.JcCFilterField;
import jc.lib.gui.controls.list.GJcList;
import jc.lib.gui.window.dialog.JcEDialogResult;
import jc.lib.gui.window.dialog.JcUDialog;
import jc.lib.lang.thread.event.JcEvent;

public class JcGenericItemListPanel<T> extends JPanel {

	private static final long						serialVersionUID	= -6591374235743991551L;
	public final JcEvent<JcGenericItemListPanel<T>>	EVENT_Selected	= new JcEvent<>();
	public final JcEvent<JcGenericItemListPanel<T>>	EVENT_Delete	= new JcEvent<>();
	public final JcEvent<JcGenericItemListPanel<T>>	EVENT_New		= new JcEvent<>();
	public final JcEvent<JcGenericItemListPanel<T>>	EVENT_Save		= new JcEvent<>();
	private final JcCFilterField						gPanFilter		= new JcCFilterField();
	private final GJcList<T>							gLst;
	private final JcButton					gBtnRemove;
	private final JcButton					gBtnNew;
	private final JcButton					gBtnSave;

	/**
	 * This is the full item set. mVisibleItems holds the subset that matches the current filter
	 * text.
	 */
	private final JcObservableArrayList<T>			mItems			= new JcObservableArrayList<>();
	private final JcObservableArrayList<T>			mVisibleItems	= new JcObservableArrayList<>();

	public JcGenericItemListPanel (String pTitle) {
		super();

		// Any change that raises EVENT_ITEMS_CHANGED, including edits made through getBackingList,
		// rebuilds the visible list.
		this.mItems.EVENT_ITEMS_CHANGED.addListener(pEvent -> JcGenericItemListPanel.this.filter());

		setBorder(new TitledBorder(pTitle));

		setLayout(new BorderLayout());

		this.gPanFilter.EVENT_FILTER_CHANGED.addListener(pEvent -> filter());
		add(this.gPanFilter, BorderLayout.NORTH);

		// The widget is bound to the filtered list, never to mItems directly.
		this.gLst = new GJcList<>(this.mVisibleItems);
		this.gLst.EVENT_MOUSE_LEFT_DBLCLICK.addListener(pEvent -> JcGenericItemListPanel.this.EVENT_Selected.trigger(JcGenericItemListPanel.this));
		final JScrollPane sp = new JScrollPane(this.gLst);
		add(sp);

		this.gBtnRemove = new JcButton("Entfernen", pEvent -> JcGenericItemListPanel.this.EVENT_Delete.trigger(JcGenericItemListPanel.this));
		this.gBtnNew = new JcButton("Neu", pEvent -> JcGenericItemListPanel.this.EVENT_New.trigger(JcGenericItemListPanel.this));
		this.gBtnSave = new JcButton("Speichern", pEvent -> JcGenericItemListPanel.this.EVENT_Save.trigger(JcGenericItemListPanel.this));

		{
			final JPanel p = new JPanel();
			p.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
			p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
			p.add(this.gBtnRemove);
			p.add(Box.createHorizontalGlue());
			p.add(this.gBtnNew);
			p.add(Box.createHorizontalGlue());
			p.add(this.gBtnSave);
			add(p, BorderLayout.SOUTH);
		}
	}

	public void filter () {
		// A new filter is built from the current text on every call, so the text and the visible
		// list stay in step.
		final JcPriorityFilter<T> filter = new JcPriorityFilter<>(this.gPanFilter.getText());
		final JcList<T> items = filter.filter(this.mItems);
		this.mVisibleItems.setItems(items);
	}

	public void deleteSelectedItems () {
		final T item = this.gLst.getSelectedItem();
		// With nothing selected, no dialog appears and nothing changes.
		if (item == null) return;
		final JcEDialogResult ans = JcUDialog.showConfirm(this, "Wollen Sie '" + item + "' wirklich l\u00f6schen?");
		// Any answer other than YES leaves both lists as they are.
		if (ans != JcEDialogResult.YES) return;
		// Only the single item from getSelectedItem is removed. It is taken out of both lists so
		// it leaves the view as well as the backing data.
		this.mItems.remove(item);
		this.mVisibleItems.remove(item);
	}

	/**
	 * Returns the live backing list itself, so callers fill or change it directly.
	 */
	public JcObservableArrayList<T> getBackingList () {
		return this.mItems;
	}

	public void setSelectedItem (T pItem) {
		this.gLst.setSelectedItem(pItem);
	}

	public T getSelectedItem () {
		return this.gLst.getSelectedItem();
	}

	/**
	 * Save stays enabled, so existing items can still be saved when creation and deletion are
	 * disallowed.
	 */
	public void disableInstanceManagingButtons () {
		this.gBtnNew.setEnabled(false);
		this.gBtnRemove.setEnabled(false);
	}

}
