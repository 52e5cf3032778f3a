/*
 * Pairs a JLabel built from the given text with any component through JcCLabeledControl; setText
 * changes the label text afterwards.
 */
package jc.lib.gui.panel;

import java.awt.Component;

import javax.swing.JLabel;

public class JcCLabelPanel<T extends Component> extends JcCLabeledControl<JLabel, T> {
	private static final long serialVersionUID = -4037503503079206585L;

	public JcCLabelPanel( final String pLabel, final T pComponent ) {
		super( new JLabel( pLabel ), pComponent );
	}

	public void setText( final String pText ) {
		getLabelComponent( ).setText( pText );
	}

}
