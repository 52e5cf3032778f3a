/*
 * Modal dialog listing a collection so the user can pick one or several items. Each static helper
 * builds a fresh dialog, preselects items, and shows it; setVisible(true) blocks until the
 * OK/Cancel panel or a double-click hides it. The click handler stores the selection in fields,
 * which the blocked call then returns.
 */
package jc.lib.gui.dialog;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collection;
import java.util.List;

import javax.swing.JDialog;

import jc.lib.container.collection.array.JcArrayList;
import jc.lib.gui.controls.JcCOkCancelPanel;
import jc.lib.gui.controls.list.GJcList;
import jc.lib.gui.window.dialog.JcEDialogResult;
import jc.lib.lang.exception.notimplemented.JcXNotImplementedCaseException;

public class JcItemSelectionDialog<T> extends JDialog {

	private static final long serialVersionUID = 5424382932082322623L;

	/**
	 * Returns the selected item, or null when the dialog is cancelled or closed without OK.
	 */
	public static <T> T getItem(final Collection<T> pCollection, final String pTitle, final Window pOwner, final T pPreSelectedItem) {
		final JcItemSelectionDialog<T> diag = new JcItemSelectionDialog<>(pCollection, pTitle, pOwner);
		return diag.getSelectedItem(pPreSelectedItem);
	}

	public static <T> List<T> getItems(final Collection<T> pCollection, final String pTitle, final Window pOwner, final T... pPreSelectedItems) {
		return getItems (pCollection, pTitle, pOwner, new JcArrayList<>(pPreSelectedItems));
	}

	/**
	 * Returns the selected items; a fresh dialog keeps mReturnValues null unless OK or YES is
	 * chosen.
	 */
	public static <T>List<T> getItems(final Collection<T> pCollection, final String pTitle, final Window pOwner, final Iterable<T> pPreSelectedItems) {
		final JcItemSelectionDialog<T> diag = new JcItemSelectionDialog<>(pCollection, pTitle, pOwner);
		return diag.getSelectedItems(pPreSelectedItems);
	}

	private final GJcList<T> gLstItems;

	/**
	 * Written by the click handler before the dialog hides, then read by the call blocked in
	 * setVisible.
	 */
	private T mReturnValue = null;
	private List<T> mReturnValues = null;

	private JcItemSelectionDialog(final Collection<T> pCollection, final String pTitle, final Window pParent) {
		super(pParent);
		this.setTitle(pTitle);
		this.setModal(true);
		this.setLayout(new BorderLayout());

		this.gLstItems = new GJcList<>();
		this.gLstItems.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(final MouseEvent pE) {
				// A double-click acts like OK, taking the current selection and closing.
				if (pE.getClickCount() >= 2) {
					iGJcOkCancelPanelListener_Clicked(JcEDialogResult.OK);
				}
			}
		});
		this.gLstItems.getBackingList().addAll(pCollection);

		this.add(this.gLstItems, BorderLayout.CENTER);
		this.add(new JcCOkCancelPanel((pSource, pResult) -> iGJcOkCancelPanelListener_Clicked(pResult)),
				BorderLayout.SOUTH);

		this.setSize(800, 600);
		this.setLocationRelativeTo(pParent);
	}

	/**
	 * Leaves the list null, so the show and click methods cannot be used on an instance built this
	 * way.
	 */
	JcItemSelectionDialog() {
		this.gLstItems = null;
	}

	private T getSelectedItem(final T pPreSelectedItem) {
		// Preselection happens before showing, because setVisible(true) on a modal dialog does not
		// return until it is hidden.
		if (pPreSelectedItem != null) this.gLstItems.setSelectedItem(pPreSelectedItem);
		this.setVisible(true);
		return this.mReturnValue;
	}

	@SuppressWarnings("unchecked")
	private List<T> getSelectedItems(final T... pPreSelectedItem) {
		return getSelectedItems(new JcArrayList<> (pPreSelectedItem));
	}

	private List<T> getSelectedItems(final Iterable<T> pPreSelectedItem) {
		if (pPreSelectedItem != null) this.gLstItems.setSelectedItems(pPreSelectedItem);
		this.setVisible(true);
		return this.mReturnValues;
	}

	private void iGJcOkCancelPanelListener_Clicked(final JcEDialogResult pResult) {
		switch (pResult) {
			case YES:
			case OK:
				// Stores both the single and the multiple selection, so either getter gets its
				// value.
				this.mReturnValue = this.gLstItems.getSelectedItem();
				this.mReturnValues = this.gLstItems.getSelectedItems();
				this.setVisible(false);
			break;
			case NO:
			case CANCEL:
				// Only the single result is cleared; mReturnValues keeps whatever it held, null
				// for a fresh dialog.
				this.mReturnValue = null;
				this.setVisible(false);
			break;
			default:
				// Any other result value fails loudly rather than leaving the dialog open.
				throw new JcXNotImplementedCaseException(pResult);
		}
	}
}
