/*
 * File output stream that writes into the temporary file of a JcTemporarySaveFile made for the
 * given target.
 */
package jc.lib.io.stream;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import jc.lib.io.files.JcTemporarySaveFile;

public class JcTemporaryFileOutputStream extends FileOutputStream {

	private final JcTemporarySaveFile mTempSaveFile;

	private JcTemporaryFileOutputStream(JcTemporarySaveFile pTempSaveFile) throws IOException {
		super(pTempSaveFile.getTemporaryFile());
		mTempSaveFile = pTempSaveFile;
	}

	public JcTemporaryFileOutputStream(File pTargetFile) throws IOException {
		this(new JcTemporarySaveFile(pTargetFile));
	}

	@Override
	public void close() throws IOException {
		// Closes this stream before closing the save file, so its written bytes are flushed first.
		super.close();
		mTempSaveFile.close();
	}

}
