/*
 * Describes one repository entry for update clients: the constructor rejects names containing path
 * characters, locates the data file and its info file under the repository directory, takes the
 * version from the info file's first line, and computes the data file's MD5 hash and size.
 * AutoUpdaterServer builds these and returns them to RMI callers, hence Serializable.
 */
package jc.lib.io.net.autoupdater.server;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;

import jc.lib.io.textencoded.hash.JcHasher;
import jc.lib.lang.JcUFile;

public class Application implements Serializable {
	private static final long serialVersionUID = -446841828116588913L;

	public final String mName;
	public final Integer mVersion;
	public final String mMd5Hash;
	public final Long mFileSize;

	Application(String pAppName) throws IOException {
		if (pAppName.contains("/") || pAppName.contains("\\") || pAppName.contains(":") || pAppName.contains(".."))
			throw new IllegalArgumentException("Invalid filename characters!");

		mName = pAppName;
		// Paths are relative to the working directory; for example "tool.jar" gives
		// "repo/tool.jar" and the info file "repo/tool.jar.info".
		final String filename = new StringBuilder().append(AutoUpdaterServer.REPO).append(pAppName).toString();
		final String infoFilename = new StringBuilder(filename).append(AutoUpdaterServer.INFO_EXT).toString();

		final File file = new File(filename);
		final File infoFile = new File(infoFilename);

		if (!file.exists())
			throw new FileNotFoundException(new StringBuilder().append("File could not be found: ").append(pAppName).toString());

		final String[] lines = JcUFile.loadStringArray(infoFile);
		// An info file yielding no lines makes lines[0] throw ArrayIndexOutOfBoundsException, and
		// a non-numeric first line throws NumberFormatException; AutoUpdaterServer.getApp catches
		// both.
		this.mVersion = Integer.valueOf(lines[0]);
		this.mMd5Hash = JcHasher.getFileHash(file, JcHasher.EhashMode.MD5, null);
		this.mFileSize = new Long(file.length());
	}
	@Override
	public String toString() {
		return new StringBuilder().append("[name=").append(this.mName).append(", version=").append(this.mVersion).append(", md5=").append(this.mMd5Hash).append(", size=").append(this.mFileSize).append("]").toString();
	}
}
