/*
 * A lighter editable combo box that refills its items from a JcISearchable whenever the editor
 * text changes, through JcDocumentListener. Unlike JcAutocompleteComboBox, it does no search while
 * the searchable is null and leaves results unsorted. It always puts the typed text first, even
 * when a result equals it, and never opens the popup itself. It restores focus and the caret only
 * when the editor had focus before the rebuild.
 */
package jc.lib.gui.controls.list.autocomplete;

import java.awt.Component;
import java.util.Collection;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import jc.lib.gui.listeners.JcDocumentListener;

public class JcAutocompleteComboBox_simple extends JComboBox<String> {

    static final long           serialVersionUID = 4321421L;
    private final JTextComponent gTxtEdit;
    private JcISearchable<String, String>  mSearchable;


    public JcAutocompleteComboBox_simple() {
        this.setEditable(true);
        Component c = this.getEditor().getEditorComponent();
        if (c instanceof JTextComponent) {
            gTxtEdit = (JTextComponent) c;
        } else {
            throw new IllegalStateException("Editing component is not a JTextComponent!");
        }
        gTxtEdit.getDocument().addDocumentListener(new JcDocumentListener(e->gTxtEditChanged()));
    }

    private void gTxtEditChanged() {
        // The null check runs before scheduling, so setSearchable does not search text typed
        // earlier; the list updates on the next edit.
        if (mSearchable == null) return;
        SwingUtilities.invokeLater(()->{
            Collection<String> list = mSearchable.search(gTxtEdit.getText());
            // Focus is read before the items change, so it is only pulled back if the user was
            // already typing.
            boolean hasFocus = gTxtEdit.hasFocus();
            // Non-editable while the items are replaced, so the item changes do not overwrite the
            // typed text.
            setEditable(false);
            removeAllItems();
            addItem(gTxtEdit.getText());
            for (String s : list) addItem(s);
            setEditable(true);
            if (hasFocus) {
                gTxtEdit.requestFocus();
                // Moving the caret to the end lets typing continue after the text is reset.
                gTxtEdit.setCaretPosition(gTxtEdit.getText().length());
            }
        });
    }
    /**
     * Changing the document this way starts a search exactly as typing does.
     */
    public void setText(String pText) { gTxtEdit.setText(pText); }
    public String getText() { return gTxtEdit.getText(); }

    public void setSearchable(JcISearchable<String, String> pSearchable) { mSearchable = pSearchable; }
    public JcISearchable<String, String> getSearchable() { return mSearchable; }
}
