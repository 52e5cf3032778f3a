package jc.lib.gui.dialog;

import java.awt.Window;
import java.awt.event.KeyEvent;

import jc.lib.gui.JcWindowSupport;

/**A dialog that allows the manipulation of values and returns the edited value*/
public abstract class JcEditDialogBase<T> extends JcDialogBase {

	private static final long serialVersionUID = 5885644717986416710L;

	protected T mOriginalValue = null;
	protected T mReturnValue = null;

	/**Create a new Instance of JcEditDialog*/
	public JcEditDialogBase(final Window pParent) {
		super (pParent);

		JcWindowSupport.addKeyCatch (this, KeyEvent.VK_ESCAPE, e -> gBtnCancel_Click());
		JcWindowSupport.addKeyCatch (this, KeyEvent.VK_ENTER, KeyEvent.CTRL_DOWN_MASK, e -> gBtnOK_Click());
	}

	/**Opens the Dialog and blocks further execution until the dialog was closed.
	 * @param pOriginalValue : Value to be displayed by the edit dialog
	 * @param pTitle : Title of the Edit dialog
	 * @return
	 * - null if the dialog was cancelled
	 * - or the return value selected inside the dialog*/
	public T edit(final T pOriginalValue, final String pTitle) {
		mOriginalValue = pOriginalValue;
		mReturnValue = pOriginalValue;
		displayValue (pOriginalValue);
		setTitle (pTitle);
		this.setModal (true);
		this.setVisible (true);
		this.dispose();
		return mReturnValue;
	}

	@Override
	protected void gBtnOK_Click() {
		try {
			mReturnValue = getSelectedValue();
			dispose();
		} catch (final Exception e) {
			// on exception Do nothing
		}
	}

	@Override
	protected void gBtnCancel_Click() {
		try {
			mReturnValue = null;
		} catch (final Exception e) {
			// on exception Do nothing
		}
		dispose();
	}

	protected abstract void displayValue(T pValue);

	protected abstract T getSelectedValue();
}
