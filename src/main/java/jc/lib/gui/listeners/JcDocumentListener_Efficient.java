/*
 * Defers the callback until the text component loses focus, firing once per focus loss and only
 * when a document event occurred and the text differs from the snapshot taken on focus gain. The
 * constructor registers only the focus listener; the instance must also be added to the document
 * for the flag to be set.
 */
package jc.lib.gui.listeners;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.event.DocumentEvent;
import javax.swing.text.JTextComponent;

public class JcDocumentListener_Efficient extends JcDocumentListener {
	private final JTextComponent	mTextComponent;
	private String					mTextAfterLastUpdate	= null;
	private boolean					mPossiblyChanged		= false;

	public JcDocumentListener_Efficient(final JTextComponent pTextComponent, final JcDocumentListenerLambda pLambda) {
		super(pLambda);
		this.mTextComponent = pTextComponent;
		this.mTextComponent.addFocusListener(new FocusListener() {

			@Override
			public void focusGained(final FocusEvent pE) {
				gainedFocus();
			}

			@Override
			public void focusLost(final FocusEvent pE) {
				lostFocus();
			}
		});
	}

	protected void gainedFocus() {
		this.mTextAfterLastUpdate = this.mTextComponent.getText();
	}

	protected void lostFocus() {
		final String textNow = this.mTextComponent.getText();
		// A null snapshot, left when focus was never gained, never equals the text, so the
		// callback fires; it receives null instead of an event.
		if (this.mPossiblyChanged && !textNow.equals(this.mTextAfterLastUpdate)) {
			this.mTextAfterLastUpdate = this.mTextComponent.getText();
			this.mPossiblyChanged = false;
			this.mLambda.run(null);
		}
	}

	@Override
	public void insertUpdate(final DocumentEvent pE) {
		this.mPossiblyChanged = true;
	}

	@Override
	public void removeUpdate(final DocumentEvent pE) {
		this.mPossiblyChanged = true;
	}

	@Override
	public void changedUpdate(final DocumentEvent pE) {
		this.mPossiblyChanged = true;
	}

}
