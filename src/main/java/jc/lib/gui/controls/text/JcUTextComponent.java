/*
 * Static helper that routes every document event of a text component, whether an insertion, a
 * removal or an attribute change, to a single lambda that receives the raw DocumentEvent.
 */
package jc.lib.gui.controls.text;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import jc.lib.lang.JcULambda;

public class JcUTextComponent {
	private JcUTextComponent() {// static
	}

	/**
	 * Attaches only to the component's current document, so a document set on the component later
	 * is not watched.
	 */
	public static void addChangeListener(JTextComponent pJTextComponent, JcULambda.JcLambda_T<DocumentEvent> pLambda) {
		pJTextComponent.getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void removeUpdate(DocumentEvent pDocumentEvent) {
				pLambda.run(pDocumentEvent);
			}
			
			@Override
			public void insertUpdate(DocumentEvent pDocumentEvent) {
				pLambda.run(pDocumentEvent);
			}
			
			@Override
			public void changedUpdate(DocumentEvent pDocumentEvent) {
				pLambda.run(pDocumentEvent);
			}
		});
	}
}
