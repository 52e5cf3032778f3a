/*
 * Shows a modal, resizable dialog whose label keeps showing its own position and size. After the
 * user presses OK, the caller reads getBounds() as the chosen screen area.
 */
package jc.lib.gui.window.dialog;

import java.awt.BorderLayout;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Modal dialog the user moves and resizes over a screen area; after OK, {@link #getBounds()} is the area chosen.
 */
public class JcGWindowBoundsDialog extends JcGResultDialog {

	private static final long serialVersionUID = 6201931523915236372L;

	private final JLabel gLblBounds = new JLabel("", SwingConstants.CENTER);

	public JcGWindowBoundsDialog() {
		// With no owner window, the dialog stands on its own.
		super(null, "Move and resize this window over the area, then press OK", true);
		setResizable(true);
		getContentPane2().setLayout(new BorderLayout());
		getContentPane2().add(this.gLblBounds);
		// Each move or resize rewrites the label with x, y, width and height.
		addComponentListener(new ComponentAdapter() {
			@Override
			public void componentMoved(final ComponentEvent pE) {
				updateText();
			}
			@Override
			public void componentResized(final ComponentEvent pE) {
				updateText();
			}
		});
		setSize(400, 300);
		setLocationRelativeTo(null);
	}

	private void updateText() {
		final Rectangle b = getBounds();
		this.gLblBounds.setText(b.x + ", " + b.y + "  " + b.width + " x " + b.height);
	}

	/**
	 * True only after OK. Closing the window any other way leaves the default CANCEL.
	 */
	public boolean isResultOk() {
		return getResult() == JcEDialogResult.OK;
	}
}
