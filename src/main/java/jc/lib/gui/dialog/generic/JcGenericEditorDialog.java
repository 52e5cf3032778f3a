/*
 * Shows a dialog that edits one object through a reflection-built editor panel and returns the
 * edited object, or null when cancelled. The static edit method builds the dialog, shows it, reads
 * the stored result once setVisible returns, and then disposes it. OK copies the panel's control
 * contents into the object and hides the dialog. Cancel only hides it, so the result stays null.
 */
package jc.lib.gui.dialog.generic;

import java.awt.BorderLayout;
import java.awt.Window;
import java.sql.SQLException;

import javax.swing.BorderFactory;

import jc.lib.gui.dialog.generic.util.JcGenericEditorDialogBase;
import jc.lib.gui.panels.JcOkCancelPanel;
import jc.lib.gui.window.dialog.JcUDialog;

public class JcGenericEditorDialog<T> extends JcGenericEditorDialogBase {

	private static final long serialVersionUID = 2021271999129226758L;

	public static <T> T edit(Window pParent, String pTitle, T pValue) throws IllegalArgumentException, IllegalAccessException, ClassNotFoundException, SQLException {
		final JcGenericEditorDialog<T> dialog = new JcGenericEditorDialog<>(pParent, pTitle, pValue);
		dialog.setVisible(true);
		final T ret = dialog.getReturnValue();
		dialog.dispose();
		return ret;
	}
	private final JcGenericEditorPanel<T> gPan;

	private JcGenericEditorDialog(Window pParent, String pTitle, T pValue) throws IllegalArgumentException, IllegalAccessException, ClassNotFoundException, SQLException {
		super(pParent, pTitle, pValue);
		@SuppressWarnings("unchecked")
		final Class<T> clas = (Class<T>) pValue.getClass();
		add(gPan = new JcGenericEditorPanel<>(clas), BorderLayout.CENTER);
		gPan.setValue(pValue);
		final JcOkCancelPanel buttons = new JcOkCancelPanel();
		buttons.EVENT_OK.addListener(q -> gBtnOk_Click());
		buttons.EVENT_Cancel.addListener(q -> gBtnCancel_Click());
		buttons.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 5));
		add(buttons, BorderLayout.SOUTH);
		restoreWindowBounds();
	}

	private T mReturnValue = null;

	private void gBtnOk_Click() {
		try {
			// If reading the controls throws, for example on unparsable number text, the error is
			// shown, the dialog stays open and mReturnValue keeps its earlier value.
			mReturnValue = gPan.getReturnValue();
			setVisible(false);
		} catch (final Exception e) {
			e.printStackTrace();
			JcUDialog.showError(e);
		}
	}

	private void gBtnCancel_Click() {
		setVisible(false);
	}

	private T getReturnValue() {
		return mReturnValue;
	}

}
