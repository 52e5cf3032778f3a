/*
 * Panel with Cancel and OK buttons, pushed to the right by horizontal glue and separated by a
 * 10-pixel strut. A click first calls the matching method on each registered listener in
 * registration order. It then triggers the matching JcEvent with this panel as argument. A
 * listener can be passed to the constructor or added later; null listeners are skipped.
 */
package jc.lib.gui.panels;

import java.awt.BorderLayout;
import java.util.LinkedList;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import jc.lib.gui.controls.JcButton;
import jc.lib.lang.thread.event.JcEvent;

@SuppressWarnings("javadoc")
public class JcOkCancelPanel extends JPanel {

	private static final long			serialVersionUID	= 5869962622118787967L;

	public enum EOkCanel {
		OK,
		CANCEL;
	}

	public interface IJcOkCancelPanelListener {
		public void btnOk_Click();

		public void btnCancel_Click();
	}

	public final JcEvent<JcOkCancelPanel>					EVENT_OK		= new JcEvent<>();
	public final JcEvent<JcOkCancelPanel>					EVENT_Cancel	= new JcEvent<>();
	private final LinkedList<IJcOkCancelPanelListener>	mListeners		= new LinkedList<>();

	public JcOkCancelPanel(final IJcOkCancelPanelListener pListener) {
		setLayout(new BorderLayout());
		{
			final JPanel main = new JPanel();
			main.setLayout(new BoxLayout(main, BoxLayout.X_AXIS));
			{
				main.add(Box.createHorizontalGlue());
				main.add(new JcButton("Cancel", pEvent -> btnCancel_Click()));
				main.add(Box.createHorizontalStrut(10));
				main.add(new JcButton("OK", pEvent -> btnOk_Click()));
			}
			add(main);
		}
		if (pListener != null) {
			addActionListener(pListener);
		}
	}

	public JcOkCancelPanel() {
		this(null);
	}

	public void addActionListener(final IJcOkCancelPanelListener pListener) {
		if (pListener != null) {
			this.mListeners.add(pListener);
		}
	}

	/**
	 * LinkedList.remove drops only the first equal entry, so a listener added twice stays
	 * registered once.
	 */
	public void removeActionListener(final IJcOkCancelPanelListener pListener) {
		this.mListeners.remove(pListener);
	}

	/**
	 * Subclasses overriding this must call super, or the listeners and EVENT_OK stop firing.
	 */
	protected void btnOk_Click() {
		for (final IJcOkCancelPanelListener l : this.mListeners) {
			l.btnOk_Click();
		}
		this.EVENT_OK.trigger(this);
	}

	protected void btnCancel_Click() {
		for (final IJcOkCancelPanelListener l : this.mListeners) {
			l.btnCancel_Click();
		}
		this.EVENT_Cancel.trigger(this);
	}

}
