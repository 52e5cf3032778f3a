/*
 * Frame that stores its bounds and extended state in a JcSettings made for the listener's class.
 * Each key is the frame name plus a suffix. The constructor loads the bounds for the frame and
 * then the listener's own data. The stored extended state waits until the first setVisible(true).
 * dispose saves the listener first, then the frame.
 */
package jc.lib.gui.window.frame;

import java.awt.Frame;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

import jc.lib.gui.JcUWindow;
import jc.lib.lang.app.JcUApp;
import jc.lib.lang.thread.JcUThread;
import jc.lib.session.IJcSaveNLoadable;
import jc.lib.session.JcSettings;

public class JcSavingFrame extends JcFrame implements IJcSaveNLoadable {
	private static final long serialVersionUID = -4403104333465347692L;

	///////////////////////////////////////////////////////////////////////////
	
	private static final int BAD_EXT_STATE 				= -1;

	///////////////////////////////////////////////////////////////////////////
	
	protected JcSettings mSettings						= null;

	private IJcSaveNLoadable mListener					= null;
	private boolean mFirstShow							= true;
	/**
	 * BAD_EXT_STATE means nothing was stored, so setVisible applies its size fallback instead.
	 */
	private int mExtendedState							= BAD_EXT_STATE;
	
	///////////////////////////////////////////////////////////////////////////
	
	public JcSavingFrame()								{ super(); 					setName(this.getClass().getName());	thisCTOR(this);	}
	public JcSavingFrame(String pName)					{ super(); 					setName(pName);						thisCTOR(this);	}
	/**
	 * No setName here, so the keys rest on the frame's default component name.
	 */
	public JcSavingFrame(IJcSaveNLoadable pParent)		{ super(); 											thisCTOR(pParent);				}

	/**
	 * pParent must be non-null, because setListener calls getClass on it. setListener must run
	 * before load, since it creates mSettings.
	 */
	private void thisCTOR(IJcSaveNLoadable pParent) 	{ 
		if (JcUApp.isAppRegistered())
			setTitle(JcUApp.getDefaultDialogTitle());
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setListener(pParent);
		load(mSettings, null);
		mListener.load(mSettings, null);
	}

	///////////////////////////////////////////////////////////////////////////

	public void setListener			(IJcSaveNLoadable pListener)			{ mSettings = new JcSettings(pListener.getClass());	mListener = pListener; 					}
	public JcSettings getSettings()											{ return mSettings; 															}
	public void activate_CloseOnEscape() 									{ JcUWindow.activate_CloseOnEscape(this) ; 										}
	public void activate_CloseOnEscape(int pDefualtCloseOperation)			{ JcUWindow.activate_CloseOnEscape(this, pDefualtCloseOperation) ; 				}

	///////////////////////////////////////////////////////////////////////////

	@Override
	public void save(JcSettings pSettings) {
		// A frame named "Main" writes "Main-ES", "Main-X", "Main-Y", "Main-W" and "Main-H". Any
		// exception is dropped silently.
		if (pSettings == null)	return;
		try {
			final String s	= getName();
			final int	es	= this.getExtendedState(); 
			pSettings.saveInt	(s+"-ES", es				);
			setExtendedState(Frame.NORMAL); JcUThread.sleep(10);// store the bounds of the normal (non-maximized) state
			
			pSettings.saveInt	(s+"-X", getX()			);
			pSettings.saveInt	(s+"-Y", getY()			);
			pSettings.saveInt	(s+"-W", getWidth()		);
			pSettings.saveInt	(s+"-H", getHeight()	);
			setExtendedState(es);
		} catch (Exception e) {}
	}

	@Override
	public void load(JcSettings pSettings, Object pDefault) {
		if (pSettings == null)	return;
		final String s		= getName();
		final int x			= pSettings.loadInt(s+"-X",  0				);
		final int y			= pSettings.loadInt(s+"-Y",  0				);
		// With nothing stored, the frame opens at (0,0) and 400×400.
		final int w			= pSettings.loadInt(s+"-W",  400			);
		final int h			= pSettings.loadInt(s+"-H",  400			);
		// The state is only kept here and applied in setVisible.
		mExtendedState		= pSettings.loadInt(s+"-ES", BAD_EXT_STATE	);
		setBounds(x, y, w, h);
	}
	
	@Override
	public void setVisible(boolean pVisible) {
		super.setVisible(pVisible);
		// Runs once, on the first show. With no stored state, a frame under 300 px wide or 200 px
		// high becomes 400×400, so 250×500 becomes 400×400.
		if (pVisible && mFirstShow) {
			if (mExtendedState == BAD_EXT_STATE) {
				setExtendedState(Frame.NORMAL);	JcUThread.sleep(30);
				if (getWidth()<300 || getHeight() < 200)	setSize(400,400);
			} else
				setExtendedState(mExtendedState); 
			mFirstShow = false;
		}
	}
	
	@Override
	public void dispose() {
		// Both saves write into the same mSettings.
		if (mListener != null)
			mListener.save(mSettings);
		save(mSettings);
		super.dispose();
	}

	protected void setDisposeOnEscape() {
		// A JFrame's only direct child is its JRootPane. WHEN_IN_FOCUSED_WINDOW lets Escape work
		// whichever child has focus.
		final JComponent c = (JComponent) getComponents()[0]; // root pane
		c.registerKeyboardAction(pEvent -> dispose(), KeyStroke.getKeyStroke("ESCAPE"), JComponent.WHEN_IN_FOCUSED_WINDOW);
	}
	
}
