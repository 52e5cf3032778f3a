/*
 * Shows a modal list of items that the user can narrow with a text filter, applied on Enter, and
 * returns the chosen item or items. The static helpers wrap the input in a JcList, build the
 * dialog and call selectItem. selectItem preselects a value and blocks on the modal JcSavingDialog
 * until a result handler stores the selection and disposes the window. Escape, double-click and
 * the OK/Cancel panel all go through okCanelPlanel_Action, and the getters read the stored fields
 * after the window has closed.
 */
package jc.lib.gui.dialog;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import jc.lib.collection.filter.JcPriorityFilter;
import jc.lib.collection.list.JcList;
import jc.lib.gui.JcWindowSupport;
import jc.lib.gui.controls.JcCOkCancelPanel;
import jc.lib.gui.layout.GL;
import jc.lib.gui.window.dialog.JcEDialogResult;
import jc.lib.lang.exception.notimplemented.JcXNotImplementedCaseException;

public class JcListSelectDialog<T> {

	private final JcSavingDialog	gFrame;
	private JTextField				gTxtFilter;
	private JList<Object>			gLstItems;
	private final Iterable<T>		mItems;
	private T						mSelectedItem		= null;
	/**
	 * Cancel resets only mSelectedItem, so this keeps its earlier value, which is null for a fresh
	 * dialog; getSelectionItems then returns null.
	 */
	private List<T>					mSelectedItems		= null;

	public static <T> T getSelectionItem(T[] pItems, T pPresepectedItem, String pTitle) {
		return getSelectionItem(new JcList<>(pItems), pPresepectedItem, pTitle);
	}

	public static <T> T getSelectionItem(Iterable<T> pItems, T pPresepectedItem, String pTitle) {
		return getSelectionItem(new JcList<>(pItems), pPresepectedItem, pTitle);
	}

	public static <T> T getSelectionItem(JcList<T> pItems, T pPresepectedItem, String pTitle) {
		final JcListSelectDialog<T> d = new JcListSelectDialog<>(pTitle, pItems);
		return d.selectItem(pPresepectedItem);
	}

	/**
	 * JList allows multi-interval selection by default, so the user can pick several entries; the
	 * return value of selectItem is ignored here.
	 */
	public static <T> List<T> getSelectionItems(JcList<T> pItems, T pPresepectedItem, String pTitle) {
		final JcListSelectDialog<T> d = new JcListSelectDialog<>(pTitle, pItems);
		d.selectItem(pPresepectedItem);
		return d.getSelectedItems();
	}

	public JcListSelectDialog(String pTitle, JcList<T> pItems) {
		mItems = pItems;
		this.gFrame = new JcSavingDialog();
		this.gFrame.setTitle(pTitle);
		this.gFrame.setLayout(new BorderLayout());

		JcWindowSupport.addKeyCatch_Escape(this.gFrame, new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent pArg0) {
				okCanelPlanel_Action(JcEDialogResult.CANCEL);
			}
		});

		final JPanel p = new JPanel(new BorderLayout());
		p.add(new JLabel("Filter (confirm with enter):"), BorderLayout.WEST);
		p.add(this.gTxtFilter = new JTextField());
		this.gTxtFilter.addActionListener(new ActionListener() { // enter

					@Override
					public void actionPerformed(ActionEvent pArg0) {
						gTxtFilter_action();
					}
				});

		this.gFrame.add(p, BorderLayout.NORTH);

		final JScrollPane pan = new JScrollPane(this.gLstItems = new JList<>());
		this.gLstItems.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent pArg0) {
				// Only double clicks and higher confirm; a single click just changes the
				// selection.
				if (pArg0.getClickCount() > 1) {
					okCanelPlanel_Action(JcEDialogResult.OK);
				}
			}
		});

		this.gFrame.add(pan);
		pan.setPreferredSize(GL.MAX_DIM);

		this.gFrame.add(new JcCOkCancelPanel((final JcCOkCancelPanel pSource, final JcEDialogResult pResult) -> okCanelPlanel_Action(pResult)), BorderLayout.SOUTH);

		// Sets the first model by running the filter once with the empty text field; without this
		// call the JList stays empty until the first Enter.
		gTxtFilter_action();
	}

	/**
	 * Leaves the window, the list and the items null, so selectItem and the filter work only on
	 * instances built with the other constructor.
	 */
	public JcListSelectDialog() {
		this.gFrame = null;
		mItems = null;
	}

	private void okCanelPlanel_Action(JcEDialogResult pResult) {
		switch (pResult) {
			case YES:
			case OK:
				// getSelectedValue returns the entry with the lowest selected index, or null when
				// nothing is selected, so OK with no selection yields null.
				this.mSelectedItem = (T) this.gLstItems.getSelectedValue();
				this.mSelectedItems = (List<T>) this.gLstItems.getSelectedValuesList();
				this.gFrame.dispose();
				break;
			case NO:
			case CANCEL:
				this.mSelectedItem = null;
				this.gFrame.dispose();
				break;
			// Reached only for result values other than YES, OK, NO and CANCEL.
			default:
				throw new JcXNotImplementedCaseException(pResult);

		}
	}

	protected void gTxtFilter_action() {
		final JcPriorityFilter<T> filter = new JcPriorityFilter<>(this.gTxtFilter.getText());
		final JcList<Object> data = (JcList<Object>) filter.filter(this.mItems);
		// JList.setModel clears the selection, so each filter run drops the user's current pick.
		this.gLstItems.setModel(data.getListModel());
	}

	public T getSelectedItem() {
		return this.mSelectedItem;
	}

	public List<T> getSelectedItems() {
		return this.mSelectedItems;
	}

	public T selectItem(T pPreselected) {
		// A null value, or one that is not in the current filtered model, leaves nothing selected;
		// true scrolls the match into view.
		this.gLstItems.setSelectedValue(pPreselected, true);
		// Modality must be set before setVisible so that the call blocks until the dialog is
		// disposed and the field below is already filled.
		this.gFrame.setModal(true);
		this.gFrame.setVisible(true);
		return this.mSelectedItem;
	}

	public T selectItem() {
		return selectItem(null);
	}

	/**
	 * Demo: lists ten strings, preselects data.getItem(4) and prints the result, which is null
	 * after a cancel.
	 */
	public static void main(String[] args) {
		final JcList<String> data = new JcList<>();
		for (int i = 0; i < 10; i++) {
			data.addItem("a" + i);
		}

		final String item = getSelectionItem(data, data.getItem(4), "Lolol!!!");
		System.out.println("Selected item is: " + item);
	}

}
