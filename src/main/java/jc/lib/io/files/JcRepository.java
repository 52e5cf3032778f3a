/*
 * Keeps a per-user repository directory in Java Preferences under a prefix plus optional sub key.
 * When no existing directory is stored, getLocationDir asks the user, lets changeLocation store a
 * chosen one, then reads again.
 */
package jc.lib.io.files;

import java.io.File;
import java.util.prefs.Preferences;

import jc.lib.gui.window.dialog.JcEDialogResult;
import jc.lib.gui.window.dialog.JcUDialog;
import jc.lib.gui.window.dialog.files.JcFileChooser;

public class JcRepository {
	private final static String	TITLE	= "JC Repository Location";
	private final static String KEY			= "JcRepository_Location";

	private final Preferences mPrefs;
	private final String mSubKey;

	public JcRepository(Class<?> mainClass, String subKey) {
		this.mPrefs	= Preferences.userNodeForPackage(mainClass);
		this.mSubKey	= subKey;		
	}
	public JcRepository(Class<?> mainClass) {
		this(mainClass,"");		
	}

	private String getKey() {
		// With the one-argument constructor this is the prefix with a trailing underscore.
		return KEY+"_"+mSubKey;
	}
	
	/** returned location exists, or is null if the user declines to choose one */
	public File getLocationDir() {		
		final String ret = mPrefs.get(getKey(),null);
		if (ret != null && ret.length() > 0) {
			final File retFile = new File(ret);
			if (retFile.exists()) return retFile;
		}		
		// get a new location
		final JcEDialogResult ans = JcUDialog.showConfirm(null, "No repository location selected.\nChoose a new one?", TITLE);		
		if (ans != JcEDialogResult.YES) return null;
		changeLocation();
		// A cancelled chooser leads back to the confirm dialog until a real directory is chosen or
		// the answer is not YES.
		return getLocationDir();
	}		
	
	public void changeLocation() {
		final String oldDir = mPrefs.get(getKey(),null);
		final File newDir = JcFileChooser.getDirectory(oldDir);
		if (newDir == null) return;
		mPrefs.put(getKey(),newDir.getAbsolutePath());		
	}
	
	public static void main(String[] args) {
		final JcRepository r = new JcRepository(JcRepository.class);
		final File oldLocation = r.getLocationDir();
		System.out.println("Old Location: "+oldLocation);
		r.changeLocation();
		final File newLocation = r.getLocationDir();
		System.out.println("New Location: "+newLocation);
	}
}
