/*
 * Callback handed each newly created Swing component it is notified about.
 */
package jc.lib.gui.listeners;

import javax.swing.JComponent;

public interface JcUiComponentCreationListener {
	void componentCreated(JComponent pComponent);
}
