/*
 * Shows a small window with one centered progress line, which the updater rewrites through
 * showPrgress.
 */
package jc.lib.io.net.autoupdater.client;

import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/** Progress window shown while the auto updater downloads and checks a file. */
class AutoUpdaterFrame extends JFrame {
	private static final long serialVersionUID = 1L;

	private final JLabel gLabProgress = new JLabel(" ", SwingConstants.CENTER);

	AutoUpdaterFrame() {
		super("Auto Updater");
		// The user cannot close the window while an update runs.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		add(gLabProgress);
		setMinimumSize(new Dimension(350, 80));
		pack();
		setLocationRelativeTo(null);
		// The window appears as soon as it is constructed.
		setVisible(true);
	}

	void showPrgress(final String pText) {
		gLabProgress.setText(pText);
	}
}
