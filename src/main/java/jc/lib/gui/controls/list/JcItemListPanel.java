/*
 * Shows the items of an observable list in a JList inside a scroll pane, and also offers the
 * IJcContainer operations, which pass their calls on to that backing list. Changes reach the view
 * only through iJcCollection_changed, which runs displayChanges to copy the list into the JList
 * and put the selection back by index. The mScrollingEnabled flag records whether gList is inside
 * the scroll pane; turning scrolling off takes the pane out, and turning it on again wraps the
 * list in a new pane. Selection, renderer, model and geometry calls are passed straight to the
 * inner JList.
 */
package jc.lib.gui.controls.list;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

import jc.lib.container.collection.EJcListItemChange;
import jc.lib.container.collection.IJcCollection;
import jc.lib.container.collection.IJcCollectionListener;
import jc.lib.container.collection.IJcList;
import jc.lib.container.collection.JcLinkedList;
import jc.lib.container.collection.JcObservableListIf;
import jc.lib.container.queue.IJcContainer;

public class JcItemListPanel<T> extends JPanel implements IJcContainer<T>, IJcCollectionListener<T> {
	private static final long serialVersionUID = -6441962652920355067L;

	/**
	 * A separate enum with the same constants as the one in GJcList; the two types cannot be
	 * swapped for each other.
	 */
	public static enum EJcListSelectionModel {
		SINGLE(ListSelectionModel.SINGLE_SELECTION),
		SINGLE_INTERVAL(ListSelectionModel.SINGLE_INTERVAL_SELECTION),
		MULTIPLE_INTERVAL(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		private int mSelModelValue;
		private EJcListSelectionModel(int pSelModelValue) {
			this.mSelModelValue = pSelModelValue;
		}
		public int getModelValue() { return this.mSelModelValue; }
	}

	private final JList<T> gList = new JList<>();
	private final JcObservableListIf<T> mList;
	/**
	 * True exactly while gList is inside gScrollPanel; setScrolling(boolean, boolean) reads it to
	 * decide whether there is a pane to configure.
	 */
	private boolean mScrollingEnabled = true;
	/**
	 * Replaced by a new pane each time scrolling is turned back on, so scrollbar policies set
	 * before then are lost.
	 */
	private JScrollPane gScrollPanel = null;

	public JcItemListPanel(JcObservableListIf<T> pList) {
		super();
		setLayout(new BorderLayout());
		final JScrollPane sp = this.gScrollPanel = new JScrollPane(this.gList);
		// The same 50 by 200 minimum is put on both the panel and the pane so that BorderLayout
		// cannot shrink the list below it.
		final Dimension ms = new Dimension(50,200);
		setMinimumSize(ms);
		sp.setMinimumSize(ms);
		add(sp);
		this.mList = pList;
		// As in GJcList, items already in pList are not displayed until the first change
		// notification.
		this.mList.addListener(this);
	}
	public JcItemListPanel() {
		this(new JcLinkedList<>());
	}

	public IJcList<T> getBackingList(){
		return this.mList;
	}

	public void ensureIndexIsVisible(int pListIndex) { this.gList.ensureIndexIsVisible(pListIndex); }
	/**
	 * Unlike GJcList, the selected item is not looked up again; only displayChanges keeps the old
	 * index, clamped to the new size.
	 */
	public void setListData(Iterable<T> pList) {
		removeAllItems();
		addItems(pList);
	}
	public void setListData(T... pItems) {
		removeAllItems();
		addItems(pItems);
	}
	
	public void setScrolling(boolean pEnabled) {
		// Calling again with the current state returns early, so a second true does not create
		// another pane.
		if (this.mScrollingEnabled == pEnabled)
			return;
		this.mScrollingEnabled = pEnabled;
		if (pEnabled) {
			remove(this.gList);
			add(this.gScrollPanel = new JScrollPane(this.gList));
		} else {
			remove(this.gScrollPanel);
			add(this.gList);
		}
	}

	public void setScrolling(boolean pHorizontal, boolean pVertical) {
		// Does nothing while scrolling is off, and the requested policies are not remembered for
		// later.
		if (this.mScrollingEnabled == false)
			return;
		final int	H_NEED = ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED,
					H_OFF = ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER,
					V_NEED = ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
					V_OFF = ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER;
		this.gScrollPanel.setHorizontalScrollBarPolicy(pHorizontal ? H_NEED : H_OFF);
		this.gScrollPanel.setVerticalScrollBarPolicy(pVertical ? V_NEED : V_OFF);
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
		final List<T> list = getSelectedItems();
		final T[] ret = Arrays.copyOf(pArrayType, list.size());
		for (int c = 0; c < list.size(); c++) {
			ret[c] = list.get(c);
		}
		return ret;
	}
	public int getSelectedIndex() { return this.gList.getSelectedIndex(); }
	public void setSelectedIndex(int pIndex) { this.gList.setSelectedIndex(pIndex); }

	/**
	 * pItems is iterated twice, so it has to be iterable more than once; every item gets one slot
	 * holding mList.indexOf, with nothing filtered out or removed as a duplicate.
	 */
	public void setSelectedItems(Iterable<T> pItems) {
		int count = 0;
		for (T t:pItems) {
			++count;
		}
		int listIndex = 0;
		final int[] indices = new  int[count];
		for (T t : pItems) {
			final int index = this.mList.indexOf(t);
			indices[listIndex++] = index;
		}
		this.gList.setSelectedIndices(indices);
	}
	public void removeSelectedItems() {
		getBackingList().removeAll(getSelectedItems());
	}
	public void setMinPrefSize(int pMinWidth, int pMinHeight, int pPrefWidth, int pPrefHeight) {
		setMinimumSize(new Dimension(pMinWidth, pMinHeight));
		setPreferredSize(new Dimension(pPrefWidth, pPrefHeight));
	}
	public void addItemSelectionListener(final JcItemSelectionListenerIF<T> pListener) {
		// Fires on every click with its click count, even when the selection did not change.
		this.gList.addMouseListener(new MouseAdapter() {
			@Override public void mouseClicked(MouseEvent pArg0) {
				pListener.iJcItemSelectionListener_itemsSelected(JcItemListPanel.this, JcItemListPanel.this.getSelectedItems(), pArg0.getClickCount());
			}
		});
	}
	@Override
	public synchronized void addMouseListener(MouseListener pL) {
		this.gList.addMouseListener(pL);
	}
	/**
	 * Same logic as in GJcList: the selected index is kept and clamped to size minus one, so the
	 * selected position stays the same even when the items move.
	 */
	private void displayChanges() {
		final int index = this.gList.getSelectedIndex();
		final Object[] arr = this.mList.toArray();
		this.gList.setListData((T[]) arr);
		this.gList.setSelectedIndex(Math.min(index, this.mList.size() - 1));
	}
	public @Override void setComponentPopupMenu(JPopupMenu pPopup) {
		this.gList.setComponentPopupMenu(pPopup);
	}

	@Override
	public void iJcCollection_changed(IJcCollection<T> pCollection, T pItem, EJcListItemChange pChange) {
		displayChanges();
	}

	// --- Implement: IJcContainer<T> ---

	@Override public boolean addItem(T pItem) { return this.mList.add(pItem);}
	@Override public boolean addItems(T... pTracks) { return this.mList.addItems(pTracks);}
	@Override public boolean addItems(Iterable<? extends T> pItems) { return this.mList.addItems(pItems);}
	/**
	 * Clears first and then adds; the result is that of the add alone.
	 */
	@Override public boolean setItem(T pItem) { removeAllItems(); return addItem(pItem);}
	@Override public boolean setItems(T... pItems) { removeAllItems(); return addItems(pItems);}
	@Override public boolean setItems(Iterable<? extends T> pItems) { removeAllItems(); return addItems(pItems);}
	@Override public boolean removeItem(T pItem) { return this.mList.remove(pItem);}
	/**
	 * Behaves the same as removeItem here, since both call mList.remove; the same holds for the
	 * pCompletely overloads.
	 */
	@Override public boolean removeItemId(T pItem) { return this.mList.remove(pItem);}
	@Override public boolean removeAllItems() { return this.mList.removeAllItems();}
	@Override public boolean removeItem(T pItem, boolean pCompletely) { return this.mList.removeItem(pItem, pCompletely);}
	@Override public boolean removeItemId(T pItem, boolean pCompletely) { return this.mList.removeItem(pItem, pCompletely);}
	@Override public boolean removeItems(T... pItems) {
		boolean changed = false;
		// The non-short-circuit |= tries every item and returns true if any removal succeeded; for
		// [a, x] where only a is present, the result is true.
		for (T item : pItems) changed |= this.mList.remove(item);
		return changed;
	}
	@Override public boolean removeItemsId(T... pItems) { return removeItems(pItems);}
	@Override public boolean removeItems(Iterable<? extends T> pItems) {
		boolean changed = false;
		for (T item : pItems) changed |= this.mList.remove(item);
		return changed;
	}
	@Override public boolean removeItemsId(Iterable<? extends T> pItems) { return removeItems(pItems);}
	@Override public int getItemCount() { return this.mList.size();}
	@Override public Iterator<T> iterator() { return this.mList.iterator();}
	@Override public <U> U[] toArray(U[] pArray) { return this.mList.toArray(pArray);}
	@Override public <U> U[] toArray(Class<U> pClassInArray) { return this.mList.toArray(pClassInArray);}
	/**
	 * containsId compares by reference, while contains uses equals and skips null entries, so
	 * contains(null) is false even when the list holds null.
	 */
	@Override public boolean containsId(Object pOther) {for (Iterator<T> iterator = iterator(); iterator.hasNext();) { T t = iterator.next(); if (t == pOther) return true;} return false;}
	@Override public boolean contains(Object pOther) {for (Iterator<T> iterator = iterator(); iterator.hasNext();) { T t = iterator.next(); if (t == null) continue; if (t.equals(pOther)) return true;} return false;}

	// --- Wrapper Methods ---

	public void setModel(ListModel<T> pModel) { this.gList.setModel(pModel); }
	public ListModel<T> getModel() { return this.gList.getModel(); }
	public void setCellRenderer(ListCellRenderer<T> pCheckListRenderer) { this.gList.setCellRenderer(pCheckListRenderer); }
	public void setSelectionMode(int pSelectionMode) { this.gList.setSelectionMode(pSelectionMode); }

	/**
	 * The point and the rectangles are in the coordinates of the inner JList, not of this panel.
	 */
	public int locationToIndex(Point pPoint) { return this.gList.locationToIndex(pPoint); }
	public Rectangle getCellBounds(int pIndex, int pIndex2) { return this.gList.getCellBounds(pIndex, pIndex2); }

}
