/*
 * A panel with a title label, a read-only text field and a narrow "..." button for picking several
 * items from a list. Clicking the button opens JcItemMultiSelectDialog with the choices given to
 * setItems and the current selection. A non-null result replaces the selection and rewrites the
 * text field. Callers supply the choices with setItems before the button is used, and read the
 * result back with getSelectedItems.
 */
package jc.lib.gui.controls.list;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jc.lib.collection.list.JcList;
import jc.lib.gui.JcWindowSupport;
import jc.lib.gui.controls.GJcButton;
import jc.lib.gui.dialog.JcItemMultiSelectDialog;
import jc.lib.gui.window.dialog.JcUDialog;

public class JcItemMultiSelectField <T> extends JPanel {

	private static final long	serialVersionUID	= -3909195092214266710L;

	private JTextField									gText;
	private final String								mTitle;
	private Collection<T>								mSelectedItems;
	private ArrayList<T> 								mItems;
	
	public JcItemMultiSelectField(String pTitle) {
		mTitle = pTitle;
		this.add(new JLabel(mTitle));
		this.add(this.gText = new JTextField(20));		
			gText.setEditable(false);
		GJcButton btn = new GJcButton("...") {
			private static final long serialVersionUID = -1772352331760655238L;
			@Override
			protected void action() {
				gBtn_click();
			}
		};
			// The button is 30 px wide and as tall as the text field's preferred height, so both
			// sit level in the row.
			Dimension d = new Dimension(30, gText.getPreferredSize().height);
			btn.setPreferredSize(d);
			btn.setMaximumSize(d);
		this.add(btn);
	}

	protected void gBtn_click() {
		try {
			JcList<T> ids = JcItemMultiSelectDialog.<T>getItems(JcWindowSupport.getWindowForComponent(this), mTitle, mItems, mSelectedItems);
			// A null result means the dialog gave no selection, so the previous selection and text
			// are kept.
			if (ids == null) return;
			this.setSelectedItems(ids.getCollectionAdapter());
			refreshText();
		} catch (Exception e) {
			// Any exception from the dialog is shown in an error dialog instead of escaping into
			// the Swing event thread.
			JcUDialog.showError(e);
		}
	}

	private void refreshText() {
		// An empty selection clears the field and skips the join below.
		if (mSelectedItems.size() < 1) { 
			gText.setText(""); 
			return;
		}
		StringBuilder sb = new StringBuilder();
		for (T id : mSelectedItems) {
			sb.append(id + ",");
		}
		// Removes the trailing comma, so items 1, 2 and 3 become "1,2,3," and then "1,2,3".
		if (sb.length() > 0) sb.setLength(sb.length()-1);		
		gText.setText(sb.toString());
	}

	public Collection<T> getSelectedItems() {
		return mSelectedItems;
	}
	/**
	 * Keeps the caller's list reference, so later changes to that list appear the next time the
	 * dialog opens.
	 */
	public void setItems(ArrayList<T> pItems) {
		mItems = pItems;
		
	}
	public void setSelectedItems(Collection<T> pItems) {
		mSelectedItems = pItems;
		refreshText();
	}
	/**
	 * Builds a new ArrayList from the arguments, so later changes to the passed array do not touch
	 * the selection.
	 */
	public void setSelectedItems(T... pItems) {
		mSelectedItems = new ArrayList<T>();		
		for (T t : pItems) mSelectedItems.add(t);
		refreshText();
	}


}
