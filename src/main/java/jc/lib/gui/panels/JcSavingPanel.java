/*
 * Panel that creates a JcSettings from the given class and tag. It calls the panel_close hook
 * whenever the panel or an ancestor is hidden or removed from the component hierarchy, so
 * subclasses can save state then. A non-null title becomes a titled border.
 */
package jc.lib.gui.panels;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import jc.lib.session.JcSettings;

@Deprecated
public class JcSavingPanel extends JPanel {
	private static final long serialVersionUID = -6983181851689806688L;

	protected final JcSettings	mSettings;

	public JcSavingPanel(final Class<?> pChild, final String pTitle, final String pTag) {
		this.mSettings = new JcSettings(pChild, pTag);
		addAncestorListener(new AncestorListener() {

			@Override
			public void ancestorRemoved(final AncestorEvent pEvent) {
				panel_close();
			}

			@Override
			public void ancestorMoved(final AncestorEvent pEvent) {

			}

			@Override
			public void ancestorAdded(final AncestorEvent pEvent) {

			}
		});
		if (pTitle != null) {
			setBorder(new TitledBorder(pTitle));
		}
	}

	public JcSavingPanel(final Class<?> pChild) {
		this(pChild, null, null);
	}

	/**
	 * Does nothing by default, and it can run more than once if the panel is hidden or removed
	 * repeatedly.
	 */
	protected void panel_close() {

	}
}
