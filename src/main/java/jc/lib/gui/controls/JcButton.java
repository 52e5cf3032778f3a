/*
 * Button that takes its caption and one ActionListener together and attaches the listener when
 * constructed.
 */
package jc.lib.gui.controls;

import java.awt.event.ActionListener;

import javax.swing.JButton;

public class JcButton extends JButton {
	private static final long serialVersionUID = 4942192507398668756L;

	public JcButton(final String pTitle, final ActionListener pLambda) {
		super(pTitle);
		addActionListener(pLambda);
	}

}
