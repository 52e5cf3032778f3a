/*
 * Builds a modal dialog that restores its bounds from JcSettings when it is constructed and saves
 * them when it is disposed. The keys are the dialog's name plus "-X", "-Y", "-W" and "-H".
 * setSaveNLoadListener creates the settings for the listener's class. The listener, either the
 * dialog itself or a given parent, is also loaded during construction and saved on dispose. Escape
 * closes the dialog through JcWindowSupport.
 */
package jc.lib.gui.dialog;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

import jc.lib.exception.notimplemented.JcNotImplementedCaseException;
import jc.lib.gui.JcWindowSupport;
import jc.lib.session.IJcSaveNLoadable;
import jc.lib.session.JcSettings;

/**
 *
 * ESCAPE DIRECTLY CLOSES THE WINDOW. THIS DOES NOT RESULT IN A JC DIALOG CALLBACK RESULT! Use You buttons yourself ;-)
 *
 */
public class JcSavingDialog extends JDialog implements IJcSaveNLoadable {
	private static final long serialVersionUID = 5033546106787647180L;

	protected JcSettings						mSettings						= null;
	private IJcSaveNLoadable					mListener						= null;
	/**
	 * Ensures that setSaveNLoadListener applies the stored bounds only on its first call.
	 */
	private boolean								mInited							= false;


	public JcSavingDialog() {
		setName(getClass().getName());
		thisCTOR( this );
	}
	public JcSavingDialog(String pName) {
		setName(pName);
		thisCTOR( this );
	}
	public JcSavingDialog(IJcSaveNLoadable pParent) {
		// Sets no name, so the bounds are keyed by whatever name the dialog already has.
		thisCTOR( pParent );
	}
	public JcSavingDialog(Window pOwner) {
		super( pOwner );
		setName(getClass().getName());
		thisCTOR( this );
	}

	private void thisCTOR(IJcSaveNLoadable pParent) {
		setModal( true );
		setDefaultCloseOperation( JDialog.DISPOSE_ON_CLOSE );
		JcWindowSupport.activate_CloseOnEscape( this );
		// Must run before the loads, since mSettings is null until here and load returns early on
		// null settings; when the listener is this dialog, the same bounds are applied three
		// times.
		setSaveNLoadListener(pParent);
		load( mSettings, null );
		mListener.load( mSettings, null );
	}

	public void setSaveNLoadListener(IJcSaveNLoadable pListener) {
		// Storage is per listener class, so dialogs with the same listener class and name share
		// keys; for example, a plain JcSavingDialog uses "jc.lib.gui.dialog.JcSavingDialog-X".
		mSettings = new JcSettings(pListener.getClass());
		mListener = pListener;
		if (!mInited) {
			load(mSettings, null);
			mInited = true;
		}
	}

	/**
	 * Replaces the settings and the listener without loading anything.
	 */
	public void setListener(IJcSaveNLoadable pListener) {
		mSettings = new JcSettings(pListener.getClass());
		mListener = pListener;
	}

	public JcSettings getSettings() {
		return mSettings;
	}

	@Override
	public void save(JcSettings pSettings) {
		if (pSettings == null) {
			return;
		}
		final String s = getName();

		pSettings.saveInt(s + "-X", getX());
		pSettings.saveInt(s + "-Y", getY());
		pSettings.saveInt(s + "-W", getWidth());
		pSettings.saveInt(s + "-H", getHeight());
	}

	@Override
	public void load(JcSettings pSettings, String pName, Object pDefault) {
		if (pSettings == null) {
			return;
		}
		final String s = pName;
		// Missing keys fall back to a 400×400 window at 200,200.
		final int x = pSettings.loadInt(s + "-X", 200);
		final int y = pSettings.loadInt(s + "-Y", 200);
		final int w = pSettings.loadInt(s + "-W", 400);
		final int h = pSettings.loadInt(s + "-H", 400);

		setBounds(x, y, w, h);
	}

	@Override
	public void load(JcSettings pSettings, Object pDefault) {
		load(pSettings, getName(), pDefault);
	}

	@Override
	public void setVisible(boolean pVisible) {
		try {
			// Any Throwable raised while showing or hiding is caught, and only a placeholder line
			// goes to stderr, so callers never see it.
			super.setVisible(pVisible);
		} catch (final Throwable e) {
			System.err.println("...");
		}
	}

	protected boolean mIsAlreadyDisposed = false;

	@Override
	public void dispose() {
		// Escape, the close button and code may each call dispose; the guard saves once and skips
		// super.dispose on later calls.
		if (this.mIsAlreadyDisposed) {
			return;
		}
		this.mIsAlreadyDisposed = true;

		if (mListener != null) {
			// Saves before super.dispose while the bounds still describe the visible window.
			mListener.save(mSettings);
		}
		super.dispose();
	}


	@Deprecated
	protected void activate_CloseOnEscape() {
		// A JDialog's only direct child is its JRootPane, so this cast holds.
		final JComponent c = (JComponent) getComponents()[0];
		c.registerKeyboardAction(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent pArg0) {
				switch (getDefaultCloseOperation()) {
				case DO_NOTHING_ON_CLOSE:
					// nop
					break;
				case HIDE_ON_CLOSE:
					JcSavingDialog.this.setVisible(false);
					break;
				case DISPOSE_ON_CLOSE:
					dispose();
					break;
				// Any other close operation, such as EXIT_ON_CLOSE, throws when Escape is pressed.
				default:
					throw new JcNotImplementedCaseException();
				}
			}
		}, KeyStroke.getKeyStroke("ESCAPE"),
				 JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	@Deprecated
	protected void activate_CloseOnEscape(int pDefualtCloseOperation) {
		setDefaultCloseOperation(pDefualtCloseOperation);
		activate_CloseOnEscape();
	}

}
