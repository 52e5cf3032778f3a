package jc.lib.io.files;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Date;

import jc.lib.lang.date.JcUDate;
import jc.lib.lang.exception.clientside.parameter.JcXParameterNullException;

/** Helps to avoid losing files on write error
 * <br>
 * <br>
 * When creating this class with an existing <b>File</b><br>
 *  - A backup copy will be created in the same directory as the original file with a timestamped filename<br>
 * 	- After that a <b>FileOutputStream</b> can be opened to the temporary file (not the original!) via {@link #openFOS()}<br>
 * <br>
 * Upon closing <b>JcTemporarySaveFile</b> the temporary file will be moved over the original file<br>
 *<br>
 * <b>Files:</b><br> 
 * {@code  XXXX			<- target file} <br>
 * {@code  XXXX.<timestamp>.bak	<- timestamped backup created by the constructor} <br>
 * {@code  XXXX.savetemp		<- written via openFOS(), moved to XXXX on close()} <br>
 */
public class JcTemporarySaveFile  implements AutoCloseable{
	private final File mTargeFile;
	private final File mBackupFile;
	private final File mTemporaryFile;
	private FileOutputStream mFOS = null;

	public JcTemporarySaveFile(File pTargetFile) throws IOException {
		JcXParameterNullException.ensureNotNull_silent("pTargetFile", pTargetFile);		
		mTargeFile = pTargetFile;
		mBackupFile = new File(mTargeFile.getParent(), mTargeFile.getName()+"."+JcUDate.createFilenameFormat().format(new Date())+".bak");
		mTemporaryFile = new File(mTargeFile.getParent(), mTargeFile.getName()+".savetemp");
		// Files.copy fails if the target does not exist, so an instance can only wrap an existing
		// file. An older backup with the same timestamped name is replaced.
		Files.copy(getTargeFile().toPath(), getBackupFile().toPath(), StandardCopyOption.REPLACE_EXISTING);
	}
	
	public File getTargeFile() { return mTargeFile; }
	public File getBackupFile() { return mBackupFile; }
	public File getTemporaryFile() { return mTemporaryFile; }
	
	public FileOutputStream openFOS() throws FileNotFoundException {
		// Only one stream per instance. A second call throws even after the first stream was
		// closed.
		if (mFOS != null) throw new IllegalStateException("File has already been opened once: "+getTargeFile()+" ("+getTemporaryFile()+")");
		mFOS = new FileOutputStream(getTemporaryFile());
		return mFOS;
	}

	/**
	 * The stream is closed before the move so the temporary file is complete when it replaces the
	 * target. If nothing was written, the move fails unless a .savetemp file is already there.
	 */
	@Override public void close() throws IOException { if (mFOS != null) mFOS.close(); Files.move(getTemporaryFile().toPath(), getTargeFile().toPath(), StandardCopyOption.REPLACE_EXISTING); }
}
