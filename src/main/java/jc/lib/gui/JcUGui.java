/*
 * Static Swing helpers: a bold titled border, wrappers that run a lambda and report any exception
 * in a dialog, switching to the platform look and feel, and queries on the default screen device
 * and headless mode.
 */
package jc.lib.gui;

import java.awt.Component;
import java.awt.Font;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;

import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import jc.lib.gui.window.dialog.JcUDialog;
import jc.lib.lang.JcULambda;

public class JcUGui {

	/**
	 * A null border lets TitledBorder fall back to the look-and-feel default, and the title font
	 * is made bold only when the border reports one.
	 */
	public static Border createTitleBorder(String pTitle) {
		TitledBorder tb = new TitledBorder(null, pTitle, TitledBorder.LEADING, TitledBorder.TOP, null, null);
		Font f = tb.getTitleFont();
		if (f != null) {
			f = f.deriveFont(Font.BOLD);
			tb.setTitleFont(f);
		}
		return tb;
	}

	/**
	 * Returns true when the lambda finishes; on any Exception it prints the stack trace, shows an
	 * error dialog over pGuiParent and returns false.
	 */
	public static boolean runCatch(Component pGuiParent, JcULambda.JcLambda_Ex pLambda) {
		try {
			pLambda.run();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			JcUDialog.showError(pGuiParent, e);
			return false;
		}
	}

	/**
	 * Works like runCatch, but shows a warning prefixed with "Warning: " and gives the caller no
	 * result.
	 */
	public static void runCatch_warn(Component pGuiParent, JcULambda.JcLambda_Ex pLambda) {
		try {
			pLambda.run();
		} catch (Exception e) {
			e.printStackTrace();
			JcUDialog.showWarning(pGuiParent, "Warning: " + e);
		}
	}

	public static void setSystemLookAndFeel() {
		try {
			// Any failure to load the system look and feel is swallowed, and the current one stays
			// in place.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception pE) {
		}

	}

	public static boolean supportsTranslucency_uniform() {
		return getGraphicsDevice().isWindowTranslucencySupported(GraphicsDevice.WindowTranslucency.TRANSLUCENT);
	}

	public static boolean supportsTranslucency_perPixel() {
		return getGraphicsDevice().isWindowTranslucencySupported(GraphicsDevice.WindowTranslucency.PERPIXEL_TRANSLUCENT);
	}

	public static boolean supportsTranslucency_shapedWindow() {
		return getGraphicsDevice().isWindowTranslucencySupported(GraphicsDevice.WindowTranslucency.PERPIXEL_TRANSPARENT);
	}

	public static GraphicsDevice getGraphicsDevice() {
		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		GraphicsDevice gd = ge.getDefaultScreenDevice();
		return gd;
	}

	public static boolean isHeadless() {
		return GraphicsEnvironment.isHeadless();
	}

}
