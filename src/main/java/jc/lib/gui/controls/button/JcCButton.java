/*
 * Wraps a button so that each click runs the caller's lambda with a pair holding this button and
 * the ActionEvent, letting one lambda act on its source.
 */
package jc.lib.gui.controls.button;

import java.awt.event.ActionEvent;

import jc.lib.collection.tuples.JcPair;
import jc.lib.lang.JcULambda;

public class JcCButton extends JcAButton {

	private static final long serialVersionUID = 6932689675301586955L;
	
	private final JcULambda.JcLambda_T<JcPair<JcCButton, ActionEvent>> mLambda;

	public JcCButton(final String pTitle, final JcULambda.JcLambda_T<JcPair<JcCButton, ActionEvent>> pLambda) {
		super(pTitle);
		this.mLambda = pLambda;
		addActionListener();
	}

	protected void addActionListener() {
		super.addActionListener(e -> this.mLambda.run(new JcPair<>(this, e)));
	}
}
