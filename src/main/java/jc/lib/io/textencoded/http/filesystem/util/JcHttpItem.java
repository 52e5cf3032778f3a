/*
 * Holds the file system, full name and type given at construction and returns them unchanged
 * through the JcFileItemIf getters. It does no lookup or checking of its own, so null or
 * mismatched values pass straight through to callers.
 */
package jc.lib.io.textencoded.http.filesystem.util;

import jc.lib.io.files.filesysteminterface.JcFileItemIf;
import jc.lib.io.files.filesysteminterface.JcFileSystemFileType;
import jc.lib.io.files.filesysteminterface.JcFileSystemIf;

/**
 * A file or directory of a file system served over HTTP.
 */
public class JcHttpItem implements JcFileItemIf {

	private final JcFileSystemIf		mFileSystem;
	private final String				mFullName;
	private final JcFileSystemFileType	mType;

	public JcHttpItem(final JcFileSystemIf pFileSystem, final String pFullName, final JcFileSystemFileType pType) {
		mFileSystem = pFileSystem;
		mFullName = pFullName;
		mType = pType;
	}

	@Override public JcFileSystemIf getFileSystem() { return mFileSystem; }
	@Override public String getFullName() { return mFullName; }
	@Override public JcFileSystemFileType getType() { return mType; }

}
