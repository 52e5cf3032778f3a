/*
 * Static helpers that each open a modal Swing open dialog, configured to pick files, several files
 * or a directory, and return the approved choice or null on cancel. Every dialog is built by
 * createFileChooser, which picks the start folder. The shared static sLastSelectedPath holds the
 * parent folder of the last approved pick. That folder is the fallback start folder whenever the
 * caller passes none. The overloads that take a Class keep their own start path in JcSettings
 * under a fixed key for that class, and write it back only after an approved pick.
 */
package jc.lib.gui.window.dialog.files;

import java.io.File;
import java.util.regex.Pattern;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

import jc.lib.lang.JcUFile;
import jc.lib.lang.string.JcUString;
import jc.lib.session.JcSettings;

public class JcFileChooser {
	
	///////////////////////////////////////////////////////////////////////////
	
	private static String sLastSelectedPath = null;
	
	private JcFileChooser() {} // constructor hiding. this class is supposed to be accessed only via its static methods
	
	///////////////////////////////////////////////////////////////////////////
	
	/**
	 * Shows a file selection dialog.
	 * @param	pFileSelectionMode	select between selecting directory, file or both
	 * @return	File selected or null if the dialog was aborted
	 */
	public static File get(File pDir, EFileSelectionMode pFileSelectionMode, boolean pMultiSelect) {
		// Multi-selection can be switched on here, but only getSelectedFile is read, so one File
		// is returned.
		final JFileChooser jfc	= createFileChooser(pDir);
		jfc.setFileSelectionMode(pFileSelectionMode.getModeIntValue());
		jfc.setMultiSelectionEnabled(pMultiSelect);
		final int ans			= jfc.showOpenDialog(null);
		if (ans != JFileChooser.APPROVE_OPTION)	return null;
		final File file			= jfc.getSelectedFile();
		// Remembers the parent folder so that a later call with no folder opens next to this pick.
		sLastSelectedPath		= file.getParent();
		return file;
	}
	public static File get(String pDirName, EFileSelectionMode pFileSelectionMode, boolean pMultiSelect)		{
		File f = null;
		// A name rejected by JcUFile.isValidFile becomes null, so the dialog starts in the
		// remembered folder.
		if (JcUFile.isValidFile(pDirName))	f = new File(pDirName);
		return get(f, pFileSelectionMode, pMultiSelect);
	}
	
	/**
	 * Shows a file selection dialog.
	 * @return	File selected or null if the dialog was aborted
	 */
	public static File getFile(File pDir, FileFilter pFileFilter) {
		// Climbs to the nearest existing ancestor: for /a/b/c.txt where only /a exists, the dialog
		// starts in /a.
		File dir = pDir;
		System.out.println("JcFileChooser.getFile() entered "+pDir);
		while (dir!=null && !dir.exists())		dir = dir.getParentFile();
		System.out.println("JcFileChooser.getFile() got "+dir);
		final JFileChooser jfc	= createFileChooser(dir);
		jfc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		jfc.setMultiSelectionEnabled(false);
		jfc.setFileFilter(pFileFilter);
		final int ans			= jfc.showOpenDialog(null);
		if (ans != JFileChooser.APPROVE_OPTION)	return null;
		final File file			= jfc.getSelectedFile();
		sLastSelectedPath		= file.getParent();
		return file;
	}
	public static File getFile(File pDir)								{ return getFile(pDir, null); }
	public static File getFile(String pDir)								{ return getFile(new File(pDir)); }
	public static File getFile(String pDir, FileFilter pFileFilter)		{ return getFile(new File(pDir), pFileFilter); }
	/**
	 * Each "*" becomes ".+" and Pattern.matches tests the whole absolute path, so "*.txt" becomes
	 * ".+.txt" and accepts "/data/a.txt". Folders always pass so the user can still browse.
	 */
	public static File getFile(String pDir, final String pPattern) {
		final FileFilter filter = new FileFilter() {
			@Override	public String	getDescription()		{ return null; }
			@Override	public boolean	accept(File pF)			{
				if (pF.isDirectory())	return true;
				final String pat = pPattern.replace("*", ".+");
				final boolean ret = Pattern.matches(pat, pF.getAbsolutePath());
				return ret;
			}
		};
		return getFile(new File(pDir), filter);
	}
	public static File getFile()														{ return getFile((File)null); } 
	/**
	 * The stored value is the last chosen file itself. Passed back as the start folder, it still
	 * works: an existing file makes JFileChooser open its parent, and a missing one is climbed
	 * past by getFile.
	 */
	public static File getFile(Class<?> pClassForSettingsSave)	{
		final String LOAD_FILE	= "autoLoadFile";
		final JcSettings	s	= new JcSettings(pClassForSettingsSave);
		final String		path	= s.loadString(LOAD_FILE, null);
		final File			dir		= (path == null) ? null : new File(path);
		final File			file	= getFile(dir);
		if (file != null)		s.saveString(LOAD_FILE, file.toString());
		return file;
	}
	
	/**
	 * Shows a multi file selection dialog.
	 * @return	Files selected or null if the dialog was aborted
	 */
	public static File[] getFiles(File pDir) {
		final JFileChooser jfc	= createFileChooser(pDir);
		jfc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		jfc.setMultiSelectionEnabled(true);
		final int ans			= jfc.showOpenDialog(null);
		if (ans != JFileChooser.APPROVE_OPTION)	return null;
		final File[] files		= jfc.getSelectedFiles();
		// The remembered folder comes from the first selected file.
		sLastSelectedPath		= files[0].getParent();
		return files;
	}
	public static File[] getFiles(String pDir)	{ return getFiles(new File(pDir)); }
	public static File[] getFiles()								{ return getFiles((File)null); } 
	public static File[] getFiles(Class<?> pClassForSettingsSave)	{ 
		final String LOAD_FILE	= "autoLoadFiles";
		final JcSettings	s	= new JcSettings(pClassForSettingsSave);
		final String		path	= s.loadString(LOAD_FILE, null);
		final File			dir		= (path == null) ? null : new File(path);
		final File[]		files	= getFiles(dir);
		// Only the first file's path is stored, and only when the array is non-empty.
		if (files != null && files.length > 0)		s.saveString(LOAD_FILE, files[0].toString());
		return files;
	}
	
	/**
	 * Shows a directory selection dialog.
	 * @return	File selected or null if the dialog was aborted
	 */
	public static File getDirectory(File pDir) {
		return getDirectory(pDir, null);
	}
	public static File getDirectory(File pDir, String pPrompt) {
		final JFileChooser jfc	= createFileChooser(pDir);
		jfc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		jfc.setMultiSelectionEnabled(false);
		// The title is set only when JcUString.isValid accepts the prompt, otherwise the default
		// title stays.
		if (JcUString.isValid(pPrompt))		jfc.setDialogTitle(pPrompt);
		final int ans			= jfc.showOpenDialog(null);
		if (ans != JFileChooser.APPROVE_OPTION)	return null;
		final File file			= jfc.getSelectedFile();
		// The parent of the chosen directory is remembered, so the next plain dialog opens one
		// level above it.
		sLastSelectedPath		= file.getParent();
		return file;
	}
	public static File getDirectory(String pDir) {
		File f = null;
		// A null name passes null on, which falls back to the remembered folder.
		if (pDir != null)	f = new File(pDir);
		return getDirectory(f);
	}
	public static File getDirectory() {
		return getDirectory((File)null);
	}
	public static File getDirectory(Class<?> pClass) {
		return getDirectory(pClass, null);
	}
	public static File getDirectory(Class<?> pClass, String pPrompt) {
		// Directories use their own key, "autoLoadDir", separate from the file keys of the same
		// class.
		final String LOAD_FILE	= "autoLoadDir";
		final JcSettings	s	= new JcSettings(pClass);
		final String		path	= s.loadString(LOAD_FILE, null);
		final File			dir		= (path == null) ? null : new File(path);
		final File			file	= getDirectory(dir, pPrompt);
		if (file != null)		s.saveString(LOAD_FILE, file.toString());
		return file;
	}
	public static File getDirectory(Object pObject) {
		// Uses the runtime class, so each subclass gets its own stored folder.
		return getDirectory(pObject.getClass());
	}
	
	
	/**
	 * Start folder order: the given folder, else the remembered one, else null, which gives
	 * JFileChooser its default folder. It then climbs to the nearest existing ancestor.
	 */
	private static JFileChooser createFileChooser(File pDir) {
		File d = pDir;
		if (d==null && sLastSelectedPath != null)		d = new File(sLastSelectedPath);
		while (d!=null && !d.exists())					d = d.getParentFile();
		final JFileChooser ret = new JFileChooser(d);
		return ret;
	}
	
	
}
