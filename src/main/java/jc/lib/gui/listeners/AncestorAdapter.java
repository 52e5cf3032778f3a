/*
 * Implements every AncestorListener callback as an empty method, so subclasses override only the
 * events they need.
 */
package jc.lib.gui.listeners;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

public class AncestorAdapter implements AncestorListener {

	@Override
	public void ancestorAdded(final AncestorEvent pEvent) {
	}

	@Override
	public void ancestorRemoved(final AncestorEvent pEvent) {
	}

	@Override
	public void ancestorMoved(final AncestorEvent pEvent) {
	}
}
