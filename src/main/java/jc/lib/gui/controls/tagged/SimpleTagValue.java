/*
 * Pairs a tag label with an editable text field in a BorderLayout, with the label on the west and
 * the field filling the centre. The four accessors read or change the label text and the field
 * text directly.
 */
package jc.lib.gui.controls.tagged;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SimpleTagValue extends JPanel {

	private static final long	serialVersionUID	= 4472279999650598291L;
	private final JLabel		gLab;
	private final JTextField	gTxt;

	public SimpleTagValue(String pTag, String pValue) {
		this.setLayout(new BorderLayout());
		// Assigning inside the add calls sets the two final fields while placing each component.
		this.add(gLab = new JLabel(pTag), BorderLayout.WEST);
		this.add(gTxt = new JTextField(pValue), BorderLayout.CENTER);
	}

	public void setText(String pText) { gTxt.setText(pText); }
	public String getText() { return gTxt.getText(); }
	public void setLabelText(String pText) { gLab.setText(pText); }
	public String getLabelText() { return gLab.getText(); }

}
