/*
 * Modal dialog base that keeps its size and position across runs in user preferences. The
 * constructor picks a preference node from the title and the value's class name. Subclasses call
 * restoreWindowBounds after building their content, which applies the saved size and location.
 * Closing through dispose writes the current bounds back before the window is released.
 */
package jc.lib.gui.dialog.generic.util;

import java.awt.BorderLayout;
import java.awt.Window;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.swing.JDialog;

import jc.lib.gui.JcWindowSupport;
import jc.lib.lang.reflect.JcUField;

public abstract class JcGenericEditorDialogBase extends JDialog {

	private static final long	serialVersionUID	= 2021271999129226758L;
	private final Preferences	mPrefs;
	private boolean				mPackCalled			= false;

	protected JcGenericEditorDialogBase (Window pParent, String pTitle, Object pValue) throws IllegalArgumentException {
		// With no title but a value, the title is derived from the value's simple class name.
		super(pParent, pTitle == null && pValue != null ? JcUField.makeFieldNameReadable(pValue.getClass().getSimpleName()) : pTitle);

		final String	t	= pTitle == null ? "" : pTitle;
		final String	v	= pValue == null ? "" : pValue.getClass().getSimpleName();
		// Title "Edit" and class Foo give node path "Edit/Foo"; if only one is present it is used
		// alone.
		final String	all	= !t.isEmpty() && !v.isEmpty() ? t + "/" + v : t + v;

		this.mPrefs = Preferences.userNodeForPackage(getClass()).node(all);

		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setModal(true);
		setLocationRelativeTo(pParent);
		JcWindowSupport.activate_CloseOnEscape(this);

		setLayout(new BorderLayout());
	}

	/**
	 * If pack already ran, the packed size is kept and the saved size is ignored.
	 */
	protected void restoreWindowBounds () {
		if (!isPackCalled()) {
			final int w = this.mPrefs.getInt("W", -1);
			final int h = this.mPrefs.getInt("H", -1);
			// Both W and H must be stored, or else the dialog is packed.
			if (w != -1 && h != -1) {
				setSize(w, h);
			} else {
				pack();
			}
		}

		if (getParent() == null) {

			final int x = this.mPrefs.getInt("X", -1);
			final int y = this.mPrefs.getInt("Y", -1);
			// Only when both X and Y are -1 is the dialog centred; one stored coordinate still
			// goes to setLocation.
			if (x == -1 && y == -1) {
				JcWindowSupport.centerOnScreen(this);
			} else {
				setLocation(x, y);

			}
		} else {
			setLocationRelativeTo(getParent());
		}
	}

	@Override
	public void dispose () {
		// Bounds are stored before super.dispose so they reflect the dialog as last shown.
		this.mPrefs.putInt("X", getX());
		this.mPrefs.putInt("Y", getY());
		this.mPrefs.putInt("W", getWidth());
		this.mPrefs.putInt("H", getHeight());
		try {
			this.mPrefs.flush();
		} catch (BackingStoreException e) {
			e.printStackTrace();
		}
		super.dispose();
	}

	@Override
	public void pack () {
		super.pack();
		this.mPackCalled = true;
	}

	protected boolean isPackCalled () {
		return this.mPackCalled;
	}

}
