/*
 * Adapts a DocumentListener to a single lambda: insert, remove and attribute-change events all go
 * unchanged to the same callback, which can tell them apart only through the event's type.
 */
package jc.lib.gui.listeners;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class JcDocumentListener implements DocumentListener {

	protected final JcDocumentListenerLambda mLambda;

	public JcDocumentListener(final JcDocumentListenerLambda pLambda) {
		this.mLambda = pLambda;
	}

	@Override
	public void insertUpdate(final DocumentEvent pE) {
		this.mLambda.run(pE);
	}

	@Override
	public void removeUpdate(final DocumentEvent pE) {
		this.mLambda.run(pE);
	}

	@Override
	public void changedUpdate(final DocumentEvent pE) {
		this.mLambda.run(pE);
	}

	public interface JcDocumentListenerLambda {
		void run(DocumentEvent pE);
	}
}
