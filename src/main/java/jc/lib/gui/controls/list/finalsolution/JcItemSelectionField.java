/*
 * A Swing panel that shows a read-only summary of the chosen items next to a "..." button.
 * Clicking the button opens a chooser picked by the selection mode: an item list dialog, a date
 * chooser, or a file or directory chooser. The result goes through setSelectedItem or
 * setSelectedItems, and each of these rewrites the summary. mItems holds the candidates and
 * mSelectedItems the current choice. Sorting is applied only inside setItem and setItems, so
 * setSorting and setSortingComparator must be called before the items are set.
 */
package jc.lib.gui.controls.list.finalsolution;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.TreeSet;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jc.lib.collection.list.JcList;
import jc.lib.exception.notimplemented.JcNotImplementedCaseException;
import jc.lib.gui.JcWindowSupport;
import jc.lib.gui.controls.JcButton;
import jc.lib.gui.dialog.JcItemMultiSelectDialog;
import jc.lib.gui.window.dialog.JcUDialog;
import jc.lib.gui.window.dialog.date.JcCDateChooserFullYearWeeklyPanel;
import jc.lib.gui.window.dialog.files.EFileSelectionMode;
import jc.lib.gui.window.dialog.files.JcFileChooser;
import jc.lib.lang.date.JcDay;
import jc.lib.lang.date.JcUDate;
import jc.lib.lang.string.JcStringBuilder;
import jc.lib.lang.thread.event.JcEvent;

public class JcItemSelectionField<T> extends JPanel {
	private static final long serialVersionUID = -3909195092214266710L;

	public final JcEvent<JcItemSelectionField<T>> EVENT_SELECTION_CHANGED = new JcEvent<>();

	private final JTextField gText;
	private final ArrayList<T> mItems = new ArrayList<>();
	private final ArrayList<T> mSelectedItems = new ArrayList<>();
	private final JcItemSelectionMode mMode;
	private final String mTitle;
	private String mStringExtensionSingular = " item";
	private String mStringExtensionPlural  = " items";

	private boolean mSortingEnabled;
	/**
	 * Compares pO2 with pO1, so the order is descending and case-insensitive by toString. For
	 * example, "b", "A", "c" becomes c, b, A. Items must be non-null.
	 */
	private Comparator<? super T> mSortingComparator = new Comparator<T>() {
		@Override
		public int compare(final T pO1, final T pO2) {
			return pO2.toString().compareToIgnoreCase(pO1.toString());
		}
	};

	/**	@param pTitle, title for the selection. can be null.*/
	public JcItemSelectionField(final JcItemSelectionMode pMode, final String pTitle) {
		mMode = pMode;
		mTitle = pTitle;
		this.setLayout(new BorderLayout());

		if (mTitle != null) this.add(new JLabel(mTitle), BorderLayout.WEST);

		this.add(this.gText = new JTextField());
		this.gText.setEditable(false);

		final JcButton btn = new JcButton("...", e -> gBtn_click());
		final Dimension d = new Dimension(30, this.gText.getPreferredSize().height);
		btn.setPreferredSize(d);
		btn.setMaximumSize(d);

		this.add(btn, BorderLayout.EAST);
	}
	public JcItemSelectionField(final JcItemSelectionMode pMode) {
		this(pMode, null);
	}

	/**
	 * The casts assume T matches the mode: File for the directory and file modes, JcDay for the
	 * date modes. Any exception, including a ClassCastException, is shown in an error dialog, and
	 * the summary is still refreshed afterwards. A null dialog result leaves the selection
	 * unchanged.
	 */
	@SuppressWarnings("unchecked")
	protected void gBtn_click() {
		try {
			switch (mMode) {
				case OBJECT_SINGLE:
				case OBJECT_MULTIPLE:
				case OBJECT_CHECKED_MULTIPLE:
					final JcList<T> ids = JcItemMultiSelectDialog.getItems(JcWindowSupport.getWindowForComponent(this), mTitle, mItems, mSelectedItems);
					if (ids != null) setSelectedItems(ids.getCollectionAdapter());
					break;
				case DATE_SINGLE:
				case DATE_MULTIPLE:
					final TreeSet<T> newDates = (TreeSet<T>) JcCDateChooserFullYearWeeklyPanel.showDialog(this, JcUDate.getCurrentYear(), (Collection<JcDay>) mSelectedItems, false);
					if (newDates != null) {
						setSelectedItems(newDates);
					}
					break;
				case DIRECTORY_OPEN:
				case DIRECTORY_SAVE:
				{
					// The first selected item is the chooser's starting location. An empty
					// selection passes null.
					final File dir = (mSelectedItems.size() > 0) ? ((File)mSelectedItems.get(0)) : null;
					final T file = (T) JcFileChooser.getDirectory(dir);
					if (file != null) setSelectedItem(file);
				} break;
				case FILE_SINGLE_OPEN:
				case FILE_SINGLE_SAVE:
				{
					final File dir = (mSelectedItems.size() > 0) ? ((File)mSelectedItems.get(0)) : null;
					final T file = (T) JcFileChooser.getFile(dir);
					if (file != null) setSelectedItem(file);
				} break;
				case FILE_MULTIPLE_OPEN:
				{
					final File dir = (mSelectedItems.size() > 0) ? ((File)mSelectedItems.get(0)) : null;
					final T[] files = (T[]) JcFileChooser.getFiles(dir);
					if (files != null) setSelectedItems(files);
				} break;
				case FILE_OR_DIR_MULTIPLE_OPEN:
				{
					final File dir = (mSelectedItems.size() > 0) ? ((File)mSelectedItems.get(0)) : null;
					final T file = (T) JcFileChooser.get(dir, EFileSelectionMode.FILES_AND_DIRECTORIES, true);
					if (file != null) setSelectedItem(file);
				} break;
				default: throw new JcNotImplementedCaseException(mMode);
			}
		} catch (final Exception e) {
			JcUDialog.showError(e);
		}
		refreshText();
	}

	private void refreshText() {
		// With 3 of 10 items selected this gives "3/10 items: " followed by the items. A count of
		// 0 or 1 uses the singular extension, as in "0/5 item: ".
		String text = "" + mSelectedItems.size() + "/" + mItems.size() + (mSelectedItems.size() > 1 ? mStringExtensionPlural : mStringExtensionSingular) + ": ";
		if (mSelectedItems.size() > 0) {
			final JcStringBuilder sb = new JcStringBuilder(",");
			// Only the first 10 selected items are listed, and null items are appended as null.
			for (int i = 0; i < Math.min(10, mSelectedItems.size()); i++) {
			 final T t = mSelectedItems.get(i);
				sb.appendItem(t != null ? t.toString() : null);
			}
			text += sb.toString();
		}

		gText.setText(text);
		// Putting the caret at 0 keeps the beginning of the summary in view.
		gText.setSelectionStart(0);
		gText.setSelectionEnd(0);
	}

	/** replaces all data in the list */
	public void setItem(final T pItem) {
		// The summary is not refreshed here, so the shown total only changes on the next selection
		// change.
		mItems.clear();
		mItems.add(pItem);
		checkSort();
	}
	/** replaces all data in the list */
	public void setItems(final Collection<T> pItems) {
		mItems.clear();
		// A null collection leaves the candidate list empty.
		if (pItems != null) {
			mItems.addAll(pItems);
			checkSort();
		}
	}

	private void checkSort() {
		if (!mSortingEnabled) return;
		if (null == mSortingComparator) return;
		mItems.sort(this.mSortingComparator);
	}

	/** replaces all data in the list */
	public void setSelectedItem(final T pItem) {
		// Only the selection is replaced and mItems is untouched. A null argument is stored as one
		// null element.
		mSelectedItems.clear();
		mSelectedItems.add(pItem);

		refreshText();
	}
	/** replaces all data in the list */
	public void setSelectedItems(final Collection<T> pItems) {
		mSelectedItems.clear();
		if (pItems != null) mSelectedItems.addAll(pItems);

		refreshText();
	}
	/** replaces all data in the list */
	public void setSelectedItems(T... pItems) {
		mSelectedItems.clear();
		for (T t : pItems) {
			mSelectedItems.add(t);
		}

		refreshText();
	}
	
	/**
	 * Returns the live internal list. Changes made through it do not update the summary until the
	 * next setter call.
	 */
	public ArrayList<T> getSelectedItems() {
		return mSelectedItems;
	}

	/**
	 * Takes effect only on later setItem or setItems calls.
	 */
	public void setSorting(final boolean pEnabled) {
		mSortingEnabled = pEnabled;
	}
	public void setSortingComparator(final Comparator<? super T> pSortingComparator) {
		this.mSortingComparator = pSortingComparator;
	}
	/**
	 * The strings are appended directly after the counts, so they need their own leading space, as
	 * the defaults have.
	 */
	public void setStringExtension(final String pSingular, final String pPlural) {
		this.mStringExtensionSingular = pSingular;
		this.mStringExtensionPlural = pPlural;
	}

}
