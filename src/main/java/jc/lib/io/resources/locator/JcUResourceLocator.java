/*
 * Maps alias strings to resource paths kept in the system preferences node for this package. When
 * an alias has no stored path, it asks the user to choose one through a file or directory chooser.
 * findOrCreateResource saves the chosen path, so later lookups return it without opening a dialog.
 */
package jc.lib.io.resources.locator;

import java.io.File;
import java.util.prefs.Preferences;

import jc.lib.gui.window.dialog.files.JcFileChooser;
import jc.lib.lang.exception.notimplemented.JcXNotImplementedCaseException;

public final class JcUResourceLocator {

	/**
	 * Default passed to get, so hasResource can tell an absent key apart from a stored value.
	 */
	private static final String NO_EXIST = "This string represents a non-existing entry!";
	private static final Class<JcUResourceLocator> CLASS = JcUResourceLocator.class;
	/**
	 * Shared by every method; being a system node, its entries are not tied to one user.
	 */
	private static final Preferences mSettings = Preferences.systemNodeForPackage(CLASS);

	private JcUResourceLocator() {}

	public static boolean hasResource(String pAlias) {
		final String ans = mSettings.get(pAlias, NO_EXIST);
		return !NO_EXIST.equals(ans);
	}

	public static String findResource(String pAlias) {
		// Returns null when the alias has no stored path.
		return mSettings.get(pAlias, null);
	}

	public static void saveResource(String pAlias, String pResourceLocation) {
		mSettings.put(pAlias, pResourceLocation);
	}

	public static void deleteResource(String pAlias) {
		mSettings.remove(pAlias);
	}

	public static String findOrCreateResource(String pAlias, JcEResourceType pType) {
		final String found = findResource(pAlias);
		if (found != null) return found;

		final String located = locateResource(pAlias, pType);
		// Saves only when the user picked something, so a cancelled dialog leaves the alias unset
		// and the next call asks again.
		if (located != null) saveResource(pAlias, located);
		return located;
	}

	@SuppressWarnings("incomplete-switch")

	private static String locateResource(String pAlias, JcEResourceType pType) {
		switch (pType) {
			case FILE	 : {
				final File file = JcFileChooser.getFile(CLASS);
				if (file == null) return null;
				return file.getAbsolutePath();
			}
			case DIRECTORY : {
				final File dir = JcFileChooser.getDirectory(CLASS);
				if (dir == null) return null;
				return dir.getAbsolutePath();
			}
			// Reached only for enum constants not handled above.
			default : throw new JcXNotImplementedCaseException(pType);
		}
	}

}
