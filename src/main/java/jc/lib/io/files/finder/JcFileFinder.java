/*
 * Walks a directory tree breadth-first, collecting entries into a list, and can narrow the found
 * files to those whose text contains a substring. The static helpers create a fresh finder for
 * each call. An instance keeps its to-do and result lists and never clears them, so reusing one
 * instance accumulates earlier results. A listener, if set, receives the result list after each
 * directory is scanned.
 */
package jc.lib.io.files.finder;

import java.io.File;
import java.io.IOException;

import jc.lib.collection.list.JcList;
import jc.lib.lang.JcUFile;

public class JcFileFinder {

	public static JcList<File> findInDir(File pDir, boolean pFilesOnly) {
		return findInDir(pDir.getAbsolutePath(), pFilesOnly);
	}

	public static JcList<File> findInDir(String pDirectory, boolean pFilesOnly) {
		return findInDir(pDirectory, pFilesOnly, null);
	}

	public static JcList<File> findInDir(String pDirectory, boolean pFilesOnly, JcFileFinderListenerIf pListener) {
		final JcFileFinder ff = new JcFileFinder(pListener);
		final JcList<File> files = ff.findFiles(pDirectory, pFilesOnly);
		return files;
	}

	public static JcList<File> findContentInDir(File pDir, String pContainsFilter, boolean pCaseSensitive) throws IOException {
		final JcFileFinder ff = new JcFileFinder();
		final JcList<File> files = ff.findContent(pDir, pContainsFilter, pCaseSensitive);
		return files;
	}

	public static interface JcFileFinderListenerIf {

		void searchResultsUpdated(JcList<File> pFiles);

	}

	private final JcList<File>	mToDo		= new JcList<>();
	private final JcList<File>	mFiles		= new JcList<>();
	private final JcFileFinderListenerIf mListener;

	public JcFileFinder() {
		this(null);
	}

	public JcFileFinder(JcFileFinderListenerIf pListener) {
		mListener = pListener;
	}

	public JcList<File> findFiles(File pDirectory, boolean pFilesOnly) {
		if (pDirectory == null) return null;
		/* just do the main directory as always */
		_find(pDirectory, pFilesOnly);
		/* _find adds every found subdirectory to mToDo while this loop runs */
		for (final File f : mToDo) {
			if (f.isDirectory()) {
				_find(f, pFilesOnly);
			}
		}
		return mFiles;
	}

	public JcList<File> findFiles(String pPath, boolean pFilesOnly) {
		if (pPath == null) return null;
		return findFiles(new File(pPath), pFilesOnly);
	}

	private void _find(File pDirectory, boolean pFilesOnly) {
		final File[] files = pDirectory.listFiles();
		// listFiles returns null when the path is not a directory or cannot be read, so such a
		// path adds nothing.
		if (files == null) return;
		for (final File f : files) {
			if (f == null) continue;
			if (f.isDirectory()) {
				mToDo.addItem(f);
			}
			// With pFilesOnly false, directories are added to the results as well; with true, only
			// regular files are.
			if (!pFilesOnly || f.isFile()) {
				mFiles.addItem(f);
			}
		}
		// The listener gets the live result list itself, which keeps growing as later directories
		// are scanned.
		if (mListener != null) mListener.searchResultsUpdated(mFiles);
	}

	public JcList<File> findContent(File pDirectory, String pContainsFilter, boolean pCaseSensitive) throws IOException {
		// Lowering both the filter and each file's content makes the match case-insensitive. A
		// null filter throws here.
		final String text = pCaseSensitive ? pContainsFilter : pContainsFilter.toLowerCase();
		final JcList<File> files = findFiles(pDirectory, true);
		final JcList<File> results = new JcList<>();
		for (final File f : files) {
			// Only files under 2 MiB (2,097,152 bytes) are loaded; larger files are never reported
			// as matches.
			if (f.length() < 1024 * 1024 * 2) {
				final String loaded = JcUFile.loadString(f);
				final String content = pCaseSensitive ? loaded : loaded.toLowerCase();
				if (content.contains(text)) {
					results.addItem(f);
				}
			}
		}
		return results;
	}

}
