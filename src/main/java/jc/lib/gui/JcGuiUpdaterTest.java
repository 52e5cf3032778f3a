/*
 * Implements the updater listener with an empty update handler, so every notification is ignored.
 */
package jc.lib.gui;

public class JcGuiUpdaterTest implements JcGuiUpdater.IJcGuiUpdaterListener {
	@Override
	public <T> void iJcGuiUpdater_update(final T pData, final JcGuiUpdater pSource) {}
}
