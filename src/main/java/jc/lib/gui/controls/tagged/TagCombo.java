/*
 * Wraps a JComboBox with a tag label, using the control that TaggedControl builds and lays out.
 * setText goes through setSelectedItem, which selects the first equal item or otherwise writes the
 * value into the combo editor. getText reads the selected item back as a string.
 */
package jc.lib.gui.controls.tagged;

import java.awt.event.ActionListener;
import java.awt.event.KeyListener;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import jc.lib.gui.controls.tagvalue.TaggedControl;
import jc.lib.gui.controls.valuable.ITextValidator;

public class TagCombo <T>extends TaggedControl<JComboBox<T>> {

	private static final long serialVersionUID = 1730316613576265886L;

	/**
	 * Field initializers run after the super constructor, so getControl already returns the
	 * JComboBox passed there.
	 */
	protected final JComboBox<T>	cmbValue				= super.getControl();

	protected TagCombo(String pTag, boolean pVertical) {
		super(pTag, new JComboBox<T>(), pVertical);
	}

	/**
	 * Sizing happens after construction because setAutoSize measures the label the super
	 * constructor created.
	 */
	public TagCombo(String pTag, int pAutoSize, boolean pVertical) {
		this(pTag, pVertical);
		this.setAutoSize(pAutoSize);
	}

	public TagCombo(String pTag) {
		this(pTag, false);
	}

	public TagCombo(String pTag, int pAutoSize) {
		this(pTag);
		this.setAutoSize(pAutoSize);
	}

	/* Features
	 * This Class is a wrapper for a ComboBox and a related Label
	 */

	public void addItem(T pS) {
		cmbValue.addItem(pS);
	}

	public void removeItem(T pI) {
		cmbValue.removeItem(pI);
	}

	public void addActionListener(ActionListener pAL) {
		cmbValue.addActionListener(pAL);
	}

	public Object getSelectedItem() {
		return cmbValue.getSelectedItem();
	}

	public void removeAllItems() {
		cmbValue.removeAllItems();
	}

	public int getItemCount() {
		return cmbValue.getItemCount();
	}

	public Object getItemAt(int pIndex) {
		return cmbValue.getItemAt(pIndex);
	}

	/**
	 * Example: with items "a" and "b", passing "b" selects index 1 and returns. Passing "x"
	 * matches nothing, so "x" is shown in the editor and the selection stays as it was.
	 */
	public void setSelectedItem(Object pObject) {
		for (int c = 0; c < cmbValue.getItemCount(); c++) {
			final Object v = cmbValue.getItemAt(c);
			if (v.equals(pObject)) {
				cmbValue.setSelectedIndex(c);
				return;
			}
		}
		// else: put the text into the combo box editor
		String txt = pObject + "";
		if (txt.equals("null")) {
			txt = "";
		}

		// The text is only written when the editor component is a JTextField. Otherwise the call
		// changes nothing.
		final Object o = this.cmbValue.getEditor().getEditorComponent();
		if (o instanceof JTextField) {
			JTextField f = ((JTextField) o);
			f.setText(txt);
		}

	}

	@Override
	public synchronized void addKeyListener(KeyListener pKL) {
		// Key events are typed into the editor component, so listeners go there and not on this
		// panel or its label.
		cmbValue.getEditor().getEditorComponent().addKeyListener(pKL);
	}

	@Override
	public void setTag(String pTag) {
		labTag.setText(pTag);
	}

	@Override
	public String getTag() {
		return labTag.getText();
	}

	@Override
	public void setText(String pText) {
		setSelectedItem(pText);
	}

	@Override
	public String getText() {
		// With nothing selected, this concatenates null and returns the string "null".
		return cmbValue.getSelectedItem() + "";
	}

	@Override
	public void setEditable(boolean pEditable) {
		cmbValue.setEditable(pEditable);
	}

	@Override
	public void setValidator(ITextValidator pValidator) {
		// Always throws, so callers must not attach a validator to this control.
		throw new UnsupportedOperationException("This method should not be called, a CheckBox does not have validation!");
	}

}
