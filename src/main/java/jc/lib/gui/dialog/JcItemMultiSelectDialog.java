/*
 * Modal dialog for picking a subset of items from a checked list, with a filter field and
 * None/All/Invert buttons. The static getItems builds the dialog, shows it, blocks until OK hides
 * it, then returns the checked items. The selection buttons act only on the items the filter
 * leaves visible and keep checks on hidden items. They rebuild the selection through a HashSet, so
 * they rely on equals and hashCode of the item type.
 */
package jc.lib.gui.dialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashSet;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

import jc.lib.collection.list.JcList;
import jc.lib.gui.JcWindowSupport;
import jc.lib.gui.controls.JcButton;
import jc.lib.gui.controls.text.filter.JcCFilterField;
import jc.lib.gui.panel.items.checked.JcCheckedItemListPanel;

public class JcItemMultiSelectDialog <T>  extends JDialog{
	private static final long serialVersionUID = 5424382932082322623L;
	
	/**
	 * Returns null when the dialog is hidden without OK, since only gBtnOk_click sets the result.
	 */
	public static <U> JcList<U> getItems(final Window pParent, final String pTitle, final Iterable<U> pItems, final Iterable<U> pPreselected) {
		final JcItemMultiSelectDialog<U> diag = new JcItemMultiSelectDialog<>(pParent, pTitle, pItems, pPreselected);
		diag.dispose();
		return diag.getItems();
	}

	/**
	 * Sample item for the debug main, with a random id from 0 to 99 shown by toString.
	 */
	static class Test {
		int mId = (int)(Math.random()*100);
		
		public Test() {}
		
		@Override
		public String toString() {
			return getClass().getSimpleName() + "[" + mId + "]";
		}
	}
	
	/**
	 * Shows four sample items, each preselected with a chance of one half, and prints the ones
	 * chosen.
	 */
	public static void main(String[] args) { // debug main
		ArrayList<Test> instances = new ArrayList<>();
		for (int i=0;i<4;i++) {
			instances.add(new Test());
		}
		
		ArrayList<Test> selected = new ArrayList<>();
		for (int i=0;i<instances.size();i++) {
			if(Math.random() < .5)
				selected.add(instances.get(i));
		}
		
		JcList<Test> items = getItems(null, "Bier!", instances, selected);
		
		for (Test t : items) {
			System.out.println("\tSel: "+t);
		}
	}
	
	private final JcCheckedItemListPanel<T> gLst = new JcCheckedItemListPanel<>();
	private JcList<T> mReturnValue = null;
	
	private JcItemMultiSelectDialog(final Window pParent, final String pTitle, final Iterable<T> pItems, final Iterable<T> pPreselected) {
		super(pParent);
		this.setLayout(new BorderLayout());
		this.setTitle(pTitle);
		setModal(true);
		setLocationRelativeTo(pParent);
		JPanel panTop = new JPanel(new BorderLayout());
		JcCFilterField ff = new JcCFilterField();
		// Each filter change narrows the visible list, which in turn decides which items the
		// selection buttons touch.
		ff.EVENT_FILTER_CHANGED.addListener(e->filter(ff.getText()));
		panTop.add(ff, BorderLayout.CENTER);
		JPanel panSelection = new JPanel();
			panSelection.add(new JLabel("Selection: "));
			JLabel btn = new JLabel("None");
				btn.setBorder(new LineBorder(Color.DARK_GRAY));
				btn.addMouseListener(new MouseAdapter() { @Override public void mouseClicked(MouseEvent e) { gBtnUnselect(); }});
			panSelection.add(btn);
			JLabel btn2 = new JLabel("All");
				btn2.setBorder(new LineBorder(Color.DARK_GRAY));
				btn2.addMouseListener(new MouseAdapter() { @Override public void mouseClicked(MouseEvent e) { gBtnSelect(); }});
			panSelection.add(btn2);
			JLabel btn3 = new JLabel("Invert");
				btn3.setBorder(new LineBorder(Color.DARK_GRAY));
				btn3.addMouseListener(new MouseAdapter() { @Override public void mouseClicked(MouseEvent e) { gBtnInvert(); }});
			panSelection.add(btn3);
		panTop.add(panSelection, BorderLayout.SOUTH);
		add(panTop, BorderLayout.NORTH);
		add(gLst, BorderLayout.CENTER);
		add(new JcButton("OK", e->gBtnOk_click()), BorderLayout.SOUTH);
		gLst.setListData(pItems);
		// A null preselection is skipped rather than passed on to the list.
		if (pPreselected!=null) gLst.setSelectedItems(pPreselected);
		this.pack();
		JcWindowSupport.activate_CloseOnEscape(this);
	}

	JcItemMultiSelectDialog() {}

	/**
	 * Adds every visible item to the current selection; checked items hidden by the filter stay
	 * checked.
	 */
	protected void gBtnSelect() {
		HashSet<T> all = new HashSet<T>();
		all.addAll(gLst.getSelectedItems().getCollectionAdapter());
		all.addAll(gLst.getVisibleItems().getCollectionAdapter());
		gLst.setSelectedItems(all);
	}

	/**
	 * Unchecks every visible item, while checked items hidden by the filter stay checked.
	 */
	protected void gBtnUnselect() {
		HashSet<T> all = new HashSet<T>();
		all.addAll(gLst.getSelectedItems().getCollectionAdapter());
		all.removeAll(gLst.getVisibleItems().getCollectionAdapter());
		gLst.setSelectedItems(all);
	}

	/**
	 * Flips the visible items and keeps the hidden ones. For example, with A and B visible, C
	 * hidden, and A and C checked, the result is B and C.
	 */
	protected void gBtnInvert() {
		HashSet<T> all = new HashSet<T>();
		all.addAll(gLst.getVisibleItems().getCollectionAdapter());
		all.removeAll(gLst.getSelectedItems().getCollectionAdapter());
		HashSet<T> kept = new HashSet<T>(gLst.getSelectedItems().getCollectionAdapter());
		kept.removeAll(gLst.getVisibleItems().getCollectionAdapter());
		all.addAll(kept);
		gLst.setSelectedItems(all);
	}
	
	protected void gBtnOk_click() {
		mReturnValue = gLst.getSelectedItems();
		// Hiding the dialog ends the modal setVisible call in getItems, which then returns this
		// value.
		this.setVisible(false);
	}
	
	private JcList<T> getItems () {
		this.setVisible(true);
		return mReturnValue;
	}

	private void filter(final String pFilter) {
		gLst.setFilter_JcPriorityFilter(pFilter, true);
	}
}
