/*
 * Builds AWT images and system-tray icons scaled from a stream or an existing image, with the
 * scaling done by JcUImage.createImage. The tray variants read the platform's tray icon size
 * first, so the icon fits the tray.
 */
package jc.lib.io.images.icon;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.io.InputStream;

import jc.lib.io.images.JcSerializableImage;
import jc.lib.io.images.JcUImage;

public class JcUIcon {
	@Deprecated
	public static JcSerializableImage createIcon ( InputStream pInputStream ) throws IOException {
		// The size is fixed at 16 by 16 pixels, whatever the tray expects.
		return JcUImage.createImage ( pInputStream, 16, 16 );
	}

	public static TrayIcon createTrayIcon ( InputStream pInputStream, String pTitle, MouseListener pMouseListener ) throws IOException {
		// SystemTray.getSystemTray throws UnsupportedOperationException on platforms without a
		// tray, so this method fails before reading the stream.
		final Dimension dim = SystemTray.getSystemTray ( ).getTrayIconSize ( );
		final JcSerializableImage img = JcUImage.createImage ( pInputStream, dim.width, dim.height );
		final TrayIcon ret = new TrayIcon ( img, pTitle );
		// A null listener is allowed and simply leaves the icon without mouse handling.
		if ( pMouseListener != null ) {
			ret.addMouseListener ( pMouseListener );
		}
		return ret;
	}

	public static TrayIcon createTrayIcon ( Image pFrameIcon, String pTitle ) {
		final Dimension dim = SystemTray.getSystemTray ( ).getTrayIconSize ( );
		final JcSerializableImage img = JcUImage.createImage ( pFrameIcon, dim.width, dim.height );
		final TrayIcon ret = new TrayIcon ( img, pTitle );
		return ret;
	}
}
