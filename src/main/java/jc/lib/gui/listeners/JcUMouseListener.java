/*
 * Registers or unregisters one combined listener on a component for mouse button, motion and wheel
 * events in a single call, with removal mirroring addition.
 */
package jc.lib.gui.listeners;

import java.awt.Component;

public class JcUMouseListener {
	static public void appendListenerTo(final Component pComponent, final JcMouseListenerIf pListener) {
		pComponent.addMouseListener(pListener);
		pComponent.addMouseMotionListener(pListener);
		pComponent.addMouseWheelListener(pListener);
	}

	static public void removeListenerFrom(final Component pComponent, final JcMouseListenerIf pListener) {
		pComponent.removeMouseListener(pListener);
		pComponent.removeMouseMotionListener(pListener);
		pComponent.removeMouseWheelListener(pListener);
	}
}
