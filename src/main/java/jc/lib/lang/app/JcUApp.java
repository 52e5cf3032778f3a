package jc.lib.lang.app;

import java.time.LocalDate;

import javax.swing.UIManager;

/**
 * Registers the running application (name, version, release date); dialogs and frames take their default title from it.
 */
public class JcUApp {

	private static final String	UNREGISTERED_TITLE	= "Message";

	private static String		sName				= null;
	private static JcAppVersion	sVersion			= null;
	private static LocalDate	sDate				= null;

	private JcUApp() {}

	/** Prepares the application's GUI: the system look and feel. */
	public static void init() {
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (final Exception e) {
			System.err.println("JcUApp.init(): look and feel not set: " + e);
		}
	}

	public static void init(final String pName, final JcAppVersion pVersion, final LocalDate pDate) {
		sName = pName;
		sVersion = pVersion;
		sDate = pDate;
		init();
	}

	public static boolean isAppRegistered() {
		return sName != null;
	}

	public static String getDefaultDialogTitle() {
		if (!isAppRegistered()) return UNREGISTERED_TITLE;
		return sName + (sVersion == null ? "" : " " + sVersion) + (sDate == null ? "" : " (" + sDate + ")");
	}
}
