/*
 * Shows the items of an observable list in a Swing JList that sits inside a scroll pane unless
 * scrolling is turned off. The constructor registers the panel as a listener on the backing list,
 * so every change notification runs displayChanges, which copies the list into the JList and puts
 * the selection back by index. Selection changes and left single and double clicks on the JList
 * are passed on through the three public JcEvent fields. Items are changed through the backing
 * list, not the JList, and the selection setters turn items or titles into positions in that list.
 * Listener, popup, tooltip and renderer calls on the panel are passed to the inner JList.
 */
package jc.lib.gui.controls.list;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.ActionMap;
import javax.swing.DefaultListCellRenderer;
import javax.swing.InputMap;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import jc.lib.collection.tuples.JcPair;
import jc.lib.container.collection.EJcListItemChange;
import jc.lib.container.collection.IJcCollection;
import jc.lib.container.collection.IJcCollectionListener;
import jc.lib.container.collection.JcLinkedList;
import jc.lib.container.collection.JcObservableListIf;
import jc.lib.container.iterable.JcUIterable;
import jc.lib.container.queue.JcQueue;
import jc.lib.gui.JcEAligns;
import jc.lib.gui.JcWindowSupport;
import jc.lib.gui.listeners.JcMouseListenerIf;
import jc.lib.gui.listeners.JcUMouseListener;
import jc.lib.lang.thread.event.JcEvent;

/** Simple list that can hold arbitrary Objects */
public class GJcList<T> extends JPanel implements IJcCollectionListener<T>, Iterable<T> {
	private static final long serialVersionUID = -6441962652920355067L;

	/**
	 * Maps readable names onto the ListSelectionModel constants that setSelectionMode hands to the
	 * JList.
	 */
	public static enum EJcListSelectionModel {
		SINGLE(ListSelectionModel.SINGLE_SELECTION),
		SINGLE_INTERVAL(ListSelectionModel.SINGLE_INTERVAL_SELECTION),
		MULTIPLE_INTERVAL(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		private int mSelModelValue;

		private EJcListSelectionModel(int pSelModelValue) {
			this.mSelModelValue = pSelModelValue;
		}

		public int getModelValue() {
			return this.mSelModelValue;
		}
	}

	/**
	 * Fires for each ListSelectionEvent, including those whose getValueIsAdjusting is true,
	 * because the listener does not filter them; the pair carries this panel and the raw event.
	 */
	public final JcEvent<JcPair<GJcList<T>, ListSelectionEvent>>	EVENT_ITEM_SELECTED				= new JcEvent<>();
	/**
	 * A double click first fires this event (click count 1) and then EVENT_MOUSE_LEFT_DBLCLICK
	 * (count 2); a third quick click has count 3 and fires neither.
	 */
	public final JcEvent<GJcList<T>>								EVENT_MOUSE_LEFT_CLICK			= new JcEvent<>();
	public final JcEvent<GJcList<T>>								EVENT_MOUSE_LEFT_DBLCLICK		= new JcEvent<>();

	private final JList<T>											gList							= new JList<>();
	private final JScrollPane										gScrollPanel					= new JScrollPane();;
	/**
	 * Source of truth for the items; the JList model is only a copy that displayChanges rebuilds.
	 */
	private final JcObservableListIf<T>								mBackingList;

	public GJcList(JcObservableListIf<T> pBackingList) {
		setLayout(new BorderLayout());
		// Field initializers have already run, so gScrollPanel exists here; removing gList before
		// it has been added does nothing.
		setScrolling(true);
		this.mBackingList = pBackingList;
		// Items already in pBackingList are not shown until the list changes or refreshListData is
		// called, because the constructor never calls displayChanges.
		this.mBackingList.addListener(this);
		this.gList.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent pE) {
				GJcList.this.EVENT_ITEM_SELECTED.trigger(new JcPair<GJcList<T>, ListSelectionEvent>(GJcList.this, pE));
			}
		});
		this.gList.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent pE) {
				if (pE.getClickCount() == 1 && pE.getButton() == MouseEvent.BUTTON1) {
					GJcList.this.EVENT_MOUSE_LEFT_CLICK.trigger(GJcList.this);
				}
				if (pE.getClickCount() == 2 && pE.getButton() == MouseEvent.BUTTON1) {
					GJcList.this.EVENT_MOUSE_LEFT_DBLCLICK.trigger(GJcList.this);
				}
			}
		});
	}

	public GJcList() {
		this(new JcLinkedList<>());
	}

	public JcObservableListIf<T> getBackingList() {
		return this.mBackingList;
	}

	public void ensureIndexIsVisible(int pListIndex) {
		this.gList.ensureIndexIsVisible(pListIndex);
	}

	/**
	 * Clearing and refilling replaces the items, so the selected item is looked up again
	 * afterwards and selected at its new position.
	 */
	public void setListData(Iterable<T> pList) {
		T sel = getSelectedItem();
		this.mBackingList.clear();
		this.mBackingList.addItems(pList);
		setSelectedItem(sel);
	}

	public void setListData(T... pItems) {
		T sel = getSelectedItem();
		this.mBackingList.clear();
		this.mBackingList.addItems(pItems);
		setSelectedItem(sel);
	}

	/**
	 * The same scroll pane is kept when scrolling is turned off, so scrollbar policies set earlier
	 * still apply once it is turned back on.
	 */
	public void setScrolling(boolean pEnabled) {
		if (pEnabled) {
			remove(this.gList);
			this.gScrollPanel.setViewportView(this.gList);
			add(this.gScrollPanel);
		} else {
			this.gScrollPanel.setViewportView(null);
			remove(this.gScrollPanel);
			add(this.gList);
		}
	}

	public void setScrolling(boolean pHorizontal, boolean pVertical) {
		if (this.gScrollPanel == null)
			return;
		final int H_NEED = ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED;
		final int H_OFF = ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER;
		final int V_NEED = ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED;
		final int V_OFF = ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER;
		this.gScrollPanel.setHorizontalScrollBarPolicy(pHorizontal ? H_NEED : H_OFF);
		this.gScrollPanel.setVerticalScrollBarPolicy(pVertical ? V_NEED : V_OFF);
	}

	public JcQueue<T> getAllItems() {
		final JcQueue<T> ret = new JcQueue<>(this.mBackingList);
		return ret;
	}

	public boolean isSelectedIndex(int pIndex) {
		return this.gList.isSelectedIndex(pIndex);
	}

	public T getSelectedItem() {
		return this.gList.getSelectedValue();
	}

	public List<T> getSelectedItems() {
		return this.gList.getSelectedValuesList();
	}

	public void setSelectionMode(EJcListSelectionModel pSelectionMode) {
		this.gList.setSelectionMode(pSelectionMode.getModelValue());
	}

	/** @param pArrayType left out by the callers: the compiler passes an empty array of their element type, which the result takes */
	@SuppressWarnings("unchecked")
	public T[] getSelectedItemsAsArray(final T... pArrayType) {
		// Arrays.copyOf keeps the runtime component type of pArrayType and pads or cuts it to the
		// selection size, so the result always has exactly list.size() entries; for example, three
		// selected Strings give a String[3].
		final List<T> list = getSelectedItems();
		final T[] ret = Arrays.copyOf(pArrayType, list.size());
		for (int c = 0; c < list.size(); c++) {
			ret[c] = list.get(c);
		}
		return ret;
	}

	public int getSelectedIndex() {
		return this.gList.getSelectedIndex();
	}

	public void setSelectedIndex(int pIndex) {
		this.gList.setSelectedIndex(pIndex);
	}

	public void setSelectedItem(T pItem) {
		// Relies on the backing list and the JList model having the same order, which
		// displayChanges keeps.
		final int listIndex = this.mBackingList.indexOf(pItem);
		this.gList.setSelectedIndices(new int[] { listIndex });
	}

	public void setSelectedItems(Iterable<T> pItems) {
		// Maps item to index using equals and hashCode; when an item occurs twice, the later index
		// wins. For [a, b, a] and pItems [a, c], the map holds a to 2 and b to 1, so only index 2
		// is selected.
		HashMap<T, Integer> title2index = new HashMap<>();
		for (int i = 0; i < this.mBackingList.size(); i++) {
			T t = this.mBackingList.get(i);
			title2index.put(t, i);
		}
		// pItems is iterated twice, once to count and once to look up, so it has to be iterable
		// more than once.
		final int count = JcUIterable.getItemCount(pItems);
		int arrayIndex = 0;
		int[] indices = new int[count];
		for (T t : pItems) {
			final Integer indexR = title2index.get(t);
			if (indexR == null)
				continue;
			int index = indexR;
			indices[arrayIndex++] = index;
		}
		// Items that were not found leave unused slots, which copyOf trims away before the
		// selection is replaced.
		this.gList.setSelectedIndices(Arrays.copyOf(indices, arrayIndex));
	}

	public void setSelectedItems(T... pItems) {
		setSelectedItems(JcUIterable.toArrayList(pItems));
	}

	public void setSelectedItems_byTitle(ArrayList<String> pItemTitles) {
		// Keys are toString values, and null items map to the null key; as with items, a repeated
		// title selects its last index, and unknown titles are skipped.
		HashMap<String, Integer> title2index = new HashMap<>();
		for (int i = 0; i < this.mBackingList.size(); i++) {
			T item = this.mBackingList.get(i);
			String title = item == null ? null : item.toString();
			title2index.put(title, i);
		}
		int[] indices = new int[pItemTitles.size()];
		int listIndex = 0;
		for (String title : pItemTitles) {
			Integer indexR = title2index.get(title);
			if (indexR == null)
				continue;
			int index = indexR;
			indices[listIndex++] = index;
		}
		this.gList.setSelectedIndices(Arrays.copyOf(indices, listIndex));
	}

	public void setSelectedItems_byTitle(String... pItemTitles) {
		setSelectedItems_byTitle(JcUIterable.toArrayList(pItemTitles));
	}

	public void removeSelectedItems() {
		// The removal notifies this panel, which redraws through displayChanges.
		getBackingList().removeAll(getSelectedItems());
	}

	public void removeAllItems() {
		getBackingList().removeAllItems();
	}

	public void setMinPrefSize(int pMinWidth, int pMinHeight, int pPrefWidth, int pPrefHeight) {
		setMinimumSize(new Dimension(pMinWidth, pMinHeight));
		setPreferredSize(new Dimension(pPrefWidth, pPrefHeight));
	}

	@Deprecated
	public void addItemSelectionListener(final JcItemSelectionListenerIF<T> pListener) {
		// Fires on every click with its click count, even when the selection did not change.
		this.gList.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent pArg0) {
				pListener.iJcItemSelectionListener_itemsSelected(GJcList.this, GJcList.this.getSelectedItems(), pArg0.getClickCount());
			}
		});
	}

	/**
	 * Sends listeners to the inner JList, so they see clicks on the rows; the panel itself
	 * registers none through this method.
	 */
	@Override
	public synchronized void addMouseListener(MouseListener pL) {
		this.gList.addMouseListener(pL);
	}

	@Override
	public synchronized void addKeyListener(KeyListener pL) {
		this.gList.addKeyListener(pL);
	}

	public synchronized void addMouseListenerJc(JcMouseListenerIf pListener) {
		JcUMouseListener.appendListenerTo(this.gList, pListener);
	}

	public void refreshListData() {
		displayChanges();
	}

	/**
	 * Keeps the selected index, not the selected item: with "c" selected at index 2, inserting an
	 * item at 0 leaves index 2 selected, which is now "b".
	 */
	private void displayChanges() {
		final int index = this.gList.getSelectedIndex();
		final Object[] arr = this.mBackingList.toArray();
		this.gList.setListData((T[]) arr);
		// Clamps the old index to the new last position; if index 4 was selected and the list
		// shrinks to 3 items, index 2 is selected.
		this.gList.setSelectedIndex(Math.min(index, this.mBackingList.size() - 1));
	}

	public @Override void setComponentPopupMenu(JPopupMenu pPopup) {
		this.gList.setComponentPopupMenu(pPopup);
	}

	@Override
	public void iJcCollection_changed(IJcCollection<T> pCollection, T pItem, EJcListItemChange pChange) {
		displayChanges();
	}

	@Override
	public Iterator<T> iterator() {
		return getBackingList().iterator();
	}

	public void setCellRenderer(ListCellRenderer<? super T> pCellRenderer) {
		this.gList.setCellRenderer(pCellRenderer);
	}

	public JList<T> getGList() {
		return this.gList;
	}

	@Override
	public void setToolTipText(String pText) {
		this.gList.setToolTipText(pText);
	}

	public InputMap getInputMap2() {
		return this.gList.getInputMap();
	}

	public ActionMap getActionMap2() {
		return this.gList.getActionMap();
	}

	public ListCellRenderer<? super T> getCellRenderer() {
		return this.gList.getCellRenderer();
	}

	/**
	 * JPanel's constructor sets colors through this method before the fields exist, hence the null
	 * checks; the panel and scroll pane become transparent so that only the list shows pColor.
	 */
	public @Override void setBackground(Color pColor) {
		System.out.println("GJcList.setBackground() gList=" + this.gList);
		super.setBackground(JcWindowSupport.TRANSPARENT);
		if (this.gScrollPanel != null) this.gScrollPanel.setBackground(JcWindowSupport.TRANSPARENT);
		if (this.gList != null) this.gList.setBackground(pColor);
	}

	public void setAlignmentX(int pAlignmentCode) { this.gList.setAlignmentX(pAlignmentCode); }
	public void setItemAlign(JcEAligns pAlign) {
		// Throws ClassCastException if a renderer that does not extend DefaultListCellRenderer has
		// been installed with setCellRenderer.
		DefaultListCellRenderer renderer = (DefaultListCellRenderer) getCellRenderer();
		renderer.setHorizontalAlignment(pAlign.Code);
	}

}
