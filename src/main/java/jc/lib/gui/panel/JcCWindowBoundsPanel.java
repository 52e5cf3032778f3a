/*
 * Shows a screenshot of a screen rectangle that JcSettings persists under the key "loc".
 * Double-clicking opens JcGWindowBoundsDialog. After an OK result, the dialog's bounds replace and
 * save the rectangle, a fresh capture is displayed and EVENT_CHANGED fires with this panel.
 */
package jc.lib.gui.panel;

import java.awt.AWTException;
import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.border.LineBorder;

import jc.lib.gui.window.dialog.JcGWindowBoundsDialog;
import jc.lib.gui.window.dialog.JcUDialog;
import jc.lib.lang.thread.event.JcEvent;
import jc.lib.session.JcSettings;

public class JcCWindowBoundsPanel extends JcCImagePanel {

	private static final long serialVersionUID = 3671516640585288263L;

	/**
	 * Fired only after new bounds are saved and the new screenshot is set.
	 */
	public final JcEvent<JcCWindowBoundsPanel> EVENT_CHANGED = new JcEvent<JcCWindowBoundsPanel>();

	private final JcSettings	mSettings;
	private Rectangle			mMonitorLocation;

	public JcCWindowBoundsPanel(final String pSaveAlias) {
		this.mSettings = new JcSettings(this.getClass(), pSaveAlias);
		this.mMonitorLocation = this.mSettings.loadRectangle("loc", 100, 100, 200, 200);
		this.setBackground(Color.BLACK);
		this.setBorder(new LineBorder(Color.GRAY));
		this.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(final MouseEvent pE) {
				if (pE.getClickCount() >= 2) {
					JcCWindowBoundsPanel.this.gPanImage_MouseDblClicked();
				}
			}
		});
		this.setFitImageMode(FitImageMode.ZOOM);
	}

	public Rectangle getMonitorLocation() { return this.mMonitorLocation; }

	/**
	 * If the dialog does not end with an OK result, the stored rectangle and the image are left as
	 * they were.
	 */
	protected void gPanImage_MouseDblClicked() {
		final JcGWindowBoundsDialog d = new JcGWindowBoundsDialog();
		d.setVisible(true);
		if (!d.isResultOk()) return;
		this.mMonitorLocation = d.getBounds();
		this.mSettings.saveRectangle("loc", this.mMonitorLocation);
		d.dispose();
		this.displayCurrentScreenshot(200);
		this.EVENT_CHANGED.trigger(this);
	}

	/**
	 * Sleeps on the calling thread when pWaitBeforeMs is positive, then captures. Any failure,
	 * including an interrupted sleep or a Robot error, is printed and shown in an error dialog
	 * instead of propagating, and the previous image stays.
	 */
	public void displayCurrentScreenshot(final long pWaitBeforeMs) {
		BufferedImage image;
		try {
			if (pWaitBeforeMs > 0) {
				Thread.sleep(pWaitBeforeMs);
			}
			image = this.createScreenshot();
			this.setImage(image);
		} catch (final Exception e) {
			e.printStackTrace();
			JcUDialog.showError(e);
		}
	}

	/**
	 * Creates a new Robot per call, whose constructor throws AWTException when the platform
	 * refuses low-level input control. The capture covers mMonitorLocation in screen coordinates.
	 */
	public BufferedImage createScreenshot() throws AWTException {
		final Robot robot = new Robot();
		final BufferedImage image = robot.createScreenCapture(this.mMonitorLocation);
		return image;
	}

}
