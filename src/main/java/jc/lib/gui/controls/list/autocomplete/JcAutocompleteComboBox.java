/*
 * An editable combo box whose item list is rebuilt from a JcISearchable each time the editor text
 * changes. Insertions and removals in the editor's document call updateTextEvent. That method
 * defers the rebuild with invokeLater, because Swing does not allow a document to be modified from
 * inside its own listener. The rebuild sorts the search results and puts the typed text first
 * unless it already matches a result. It then opens the popup and returns focus to the editor.
 * Gaining focus with non-empty text also reopens the popup.
 */
package jc.lib.gui.controls.list.autocomplete;

import java.awt.Component;
import java.awt.IllegalComponentStateException;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

public class JcAutocompleteComboBox extends JComboBox<String> {

	static final long							serialVersionUID	= 4321421L;
	private final JTextComponent	gTxtEdit;

	private JcISearchable<String, String>	mSearchable;

	public JcAutocompleteComboBox() { this(null); }

	public JcAutocompleteComboBox(JcISearchable<String, String> pSearchable) {
		// With a null argument the search field stays null, and each rebuild then lists only the
		// typed text.
		if (pSearchable != null) this.mSearchable = pSearchable;

		setEditable(true);
		final Component c = getEditor().getEditorComponent();
		// The editor must be a text component, because both the document listener and
		// setText/getText depend on it; otherwise construction fails.
		if (c instanceof JTextComponent) {
			gTxtEdit = (JTextComponent) c;
		} else
			throw new IllegalStateException("Editing component is not a JTextComponent!");

		gTxtEdit.getDocument().addDocumentListener(new DocumentListener() {

			@Override
			public void changedUpdate(DocumentEvent pEvent) {}

			@Override
			public void insertUpdate(DocumentEvent pEvent) { updateTextEvent(); }

			@Override
			public void removeUpdate(DocumentEvent pEvent) { updateTextEvent(); }

		});

		gTxtEdit.addFocusListener(new FocusListener() {

			@Override
			public void focusGained(FocusEvent pEvent) {
				if (gTxtEdit.getText().length() > 0) {
					JcAutocompleteComboBox.this.setPopupVisible(true);
					// Opening the popup can take focus away, so focus is requested back and the
					// caret is moved to the end of the text.
					gTxtEdit.requestFocus(); // -- force focus back 2 text field
					gTxtEdit.setCaretPosition(gTxtEdit.getText().length());
				}
			}

			@Override
			public void focusLost(FocusEvent pEvent) {}

		});
	}

	public void updateTextEvent() {

		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				ArrayList<String> founds;
				if (mSearchable == null)
					founds = new ArrayList<>();
				else founds = new ArrayList<String>(mSearchable.search(gTxtEdit.getText()));
				// lower-cased matches, used to skip re-adding the user input if it already is a match
				Set<String> foundSet = new HashSet<>();
				// The set compares case-insensitively: typing "abc" with a result "Abc" does not
				// add "abc" as an extra item.
				for (String s : founds) foundSet.add(s.toLowerCase());
				// Sorting uses natural String order, so "Abc" comes before "abd" because
				// upper-case letters sort first.
				Collections.sort(founds); // -- sort them!

				// Editing is switched off while the items are replaced, so that the changing
				// selection is not copied into the editor text and the document listener does not
				// fire again.
				JcAutocompleteComboBox.this.setEditable(false);
				JcAutocompleteComboBox.this.removeAllItems();
				if (!foundSet.contains(gTxtEdit.getText().toLowerCase())) JcAutocompleteComboBox.this.addItem(gTxtEdit.getText()); // -- readd user input!
				for (String s : founds) {
					JcAutocompleteComboBox.this.addItem(s);
				}
				JcAutocompleteComboBox.this.setEditable(true);

				try {
					JcAutocompleteComboBox.this.setPopupVisible(true);
				} catch (IllegalComponentStateException ice) {}
				gTxtEdit.requestFocus(); // -- force focus back 2 text field
			}
		});

	}

	public void setSearchable(JcISearchable<String, String> pSearchable) {
		this.mSearchable = pSearchable;
		// Refreshes the list at once, using the text already typed.
		updateTextEvent();
	}

	public JcISearchable<String, String> getSearchable() { return mSearchable; }

	/**
	 * Changing the text fires the document listener, so this also starts a search just as typing
	 * does.
	 */
	public void setText(String pText) {
		JTextComponent tc = (JTextComponent) this.getEditor().getEditorComponent();
		tc.setText(pText);
	}

	public String getText() {
		JTextComponent tc = (JTextComponent) this.getEditor().getEditorComponent();
		return tc.getText();
	}
}
