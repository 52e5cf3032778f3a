/*
 * Inherits everything from Euro, passing the money string to its constructor.
 */
package jc.lib.gui.controls.valuable.impl.money;

public class Dollar extends Euro {

	public Dollar (final String pMoney) {
		super(pMoney);
	}
}
