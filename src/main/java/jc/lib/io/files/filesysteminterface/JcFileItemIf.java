/*
 * Describes a file-system entry through its full path name and its type. The default methods
 * derive everything else from those two values: the bare name, the parent directory path, and a
 * string built from chosen parts of the name. Implementations supply the file system, the full
 * name and the type.
 */
package jc.lib.io.files.filesysteminterface;

import java.io.File;

import jc.lib.lang.exception.notimplemented.JcXNotImplementedCaseException;

public interface JcFileItemIf {

	public JcFileSystemIf getFileSystem();

	public String getFullName();

	public JcFileSystemFileType getType();

	public default boolean isFile() {
		if (getType() == JcFileSystemFileType.FILE)
			return true;
		else
			return false;
	}

	public default boolean isDir() {
		if (getType() == JcFileSystemFileType.DIR)
			return true;
		else
			return false;
	}

	public default String getName() {
		final String fn = getFullName();
		// A trailing separator is left out so that a directory still yields its last segment. For
		// example, "/x/y/" gives end 4 and pos 2, so the result is "y", which becomes "y/".
		final int end = fn.endsWith(File.separator) ? fn.length() - 1 : fn.length();
		final int pos = fn.lastIndexOf(File.separator, end - 1);
		if (pos < 0)
			return fn;
		String ret = fn.substring(pos + 1, end);
		if (isDir())
			ret = toDir(ret);
		return ret;
	}

	public static String toDir(String pString) {
		return pString.endsWith(File.separator) ? pString : pString + File.separator;
	}

	public default String getParentName() {
		final String fn = getFullName();
		// Only directories skip their trailing separator. For example, "/x/y/" searches from index
		// 3 and finds pos 2, which gives "/x/".
		final int searchIndex = isDir() && fn.endsWith(File.separator) ? fn.length() - 2 : fn.length();
		final int pos = fn.lastIndexOf(File.separator, searchIndex);
		// With no separator, the whole name is returned as the parent, with a separator appended.
		if (pos < 0)
			return toDir(fn);
		String ret = fn.substring(0, pos);
		ret = toDir(ret);
		return ret;
	}

	public default String toString(boolean pPath, boolean pName, boolean pPreExtension, boolean pExtension) {
		final JcFileSystemFileType type = getType();
		switch (type) {
		case FILE:
			String ret = "";
			if (pPath) {
				ret += getParentName();
				if (!ret.endsWith(File.separator))
					ret += File.separator;
			}

			final String fname = getName();
			// The name is split at the first and last dot, keeping the dots. "a.tar.gz" gives name
			// "a", pre-extension ".tar" and extension ".gz".
			final int firstPos = fname.indexOf(".");
			final int lastPos = fname.lastIndexOf(".");
			final String name;
			final String preExt;
			final String ext;

			if (firstPos < 0) {
				name = fname;
				preExt = null;
				ext = null;
			} else if (firstPos == lastPos) /* name contains exactly one dot */ {
				name = fname.substring(0, firstPos);
				preExt = null;
				ext = fname.substring(lastPos);
			} else /* more than one dot, we expect some pre ext */ {
				name = fname.substring(0, firstPos);
				preExt = fname.substring(firstPos, lastPos);
				ext = fname.substring(lastPos);
			}

			if (pName)
				ret += name;

			if (pPreExtension)
				ret += preExt == null ? "" : preExt;

			if (pExtension)
				ret += ext == null ? "" : ext;
			return ret;

		// Directories ignore both extension flags.
		case DIR:
			ret = "";
			if (pPath)
				ret += getParentName();
			if (pName)
				ret += getName();
			return ret;

		default:
			throw new JcXNotImplementedCaseException(type);
		}
	}

}
