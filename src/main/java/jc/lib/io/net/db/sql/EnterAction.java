/*
 * Swing Action whose every method only prints its own name and arguments to standard output. It
 * keeps no values, listeners or enabled flag.
 */
package jc.lib.io.net.db.sql;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;

public class EnterAction implements Action {

	@Override
	public void actionPerformed(ActionEvent pArg0) {
		System.out.println("EnterAction.actionPerformed(" + pArg0 + ")");
	}

	@Override
	public void addPropertyChangeListener(PropertyChangeListener pArg0) {
		System.out.println("EnterAction.addPropertyChangeListener(" + pArg0 + ")");
	}

	@Override
	public Object getValue(String pArg0) {
		System.out.println("EnterAction.getValue(" + pArg0 + ")");
		// Always returns null, so lookups of any key, such as the action's name, find nothing.
		return null;
	}

	@Override
	public boolean isEnabled() {
		System.out.println("EnterAction.isEnabled()");
		// Always reports disabled, whatever setEnabled was called with, because setEnabled stores
		// nothing.
		return false;
	}

	@Override
	public void putValue(String pArg0, Object pArg1) {
		System.out.println("EnterAction.putValue(" + pArg0 + "," + pArg1 + ")");
	}

	@Override
	public void removePropertyChangeListener(PropertyChangeListener pArg0) {
		System.out.println("EnterAction.removePropertyChangeListener(" + pArg0 + ")");
	}

	@Override
	public void setEnabled(boolean pArg0) {
		System.out.println("EnterAction.setEnabled(" + pArg0 + ")");
	}

}
