/*
 * Wraps a JTextField so that every document edit, whether an insertion, a removal or an attribute
 * change, triggers EVENT_CHANGED with this field as argument. Each constructor forwards to the
 * matching JTextField constructor and then registers the listener.
 */
package jc.lib.gui.controls.text;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import jc.lib.lang.thread.event.JcEvent;

public class JcCTextField extends JTextField {
	private static final long serialVersionUID = -120855162875639791L;
	
	public final JcEvent<JcCTextField> EVENT_CHANGED = new JcEvent<>();
	
	public JcCTextField() {super();thisCTOR();}
	public JcCTextField(int pColumns) {super(pColumns);thisCTOR();}
	public JcCTextField(String pText) {super(pText);thisCTOR();}
	public JcCTextField(String pText, int pColumns) {super(pText, pColumns);thisCTOR();}
	public JcCTextField(Document pDocument, String pText, int pColumns) {super(pDocument, pText, pColumns);thisCTOR();}
	/**
	 * Listens only on the document present at construction, so a document set later with
	 * setDocument triggers no EVENT_CHANGED.
	 */
	private void thisCTOR() {
		getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void removeUpdate(DocumentEvent pE) {
				EVENT_CHANGED.trigger(JcCTextField.this);
			}
			
			@Override
			public void insertUpdate(DocumentEvent pE) {
				EVENT_CHANGED.trigger(JcCTextField.this);
			}
			
			@Override
			public void changedUpdate(DocumentEvent pE) {
				EVENT_CHANGED.trigger(JcCTextField.this);
			}
		});
	}
}
