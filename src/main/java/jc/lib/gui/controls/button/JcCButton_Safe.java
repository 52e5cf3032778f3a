/*
 * Runs a caller-supplied action that may throw checked exceptions when the button fires. The
 * constructor registers a listener that calls trigger. trigger invokes the action with this button
 * and the event, and passes any Exception to JcUExceptionHandler in TRACE_UI mode. A tooltip is
 * set only when one is given.
 */
package jc.lib.gui.controls.button;

import java.awt.event.ActionEvent;

import jc.lib.lang.exception.handling.JcEExceptionHandling;
import jc.lib.lang.exception.handling.JcUExceptionHandler;

public class JcCButton_Safe extends JcAButton {

	private static final long serialVersionUID = 27884888813336717L;
	public final JcSafeActionListener Lambda;
	public final JcEExceptionHandling ExceptionHandling;

	public interface JcSafeActionListener {
		void unsafeActionPerformed(JcCButton_Safe button, ActionEvent event) throws Exception;
	}

	public JcCButton_Safe(final String pTitle, final JcSafeActionListener pLambda, final String pTooltipText) {
		super(pTitle);
		this.Lambda = pLambda;
		this.ExceptionHandling = JcEExceptionHandling.TRACE_UI;

		if (pTooltipText != null)
			setToolTipText(pTooltipText);
		addActionListener();
	}

	public JcCButton_Safe(final String pTitle, final JcSafeActionListener pLambda) {
		this(pTitle, pLambda, null);
	}

	protected void addActionListener() {
		// trigger is public, so other code can run the same guarded action without a click.
		super.addActionListener(e -> this.trigger(e));
	}

	public void trigger(final ActionEvent e) {
		try {
			this.Lambda.unsafeActionPerformed(this, e);
		} catch (final Exception ex) {
			JcUExceptionHandler.handleException(ex, this.ExceptionHandling);
		}
	}

}
