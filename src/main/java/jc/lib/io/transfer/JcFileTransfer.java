/*
 * Copies one file to another through NIO FileChannels. The constructor deletes an existing target,
 * opens both channels and sets the total to the source length. The JcTransfer loop then calls
 * transferTo with the running offset, in blocks of at most 1 MiB, until that total is reached.
 * closeChannels closes both channels.
 */
package jc.lib.io.transfer;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

import jc.lib.io.stream.JcUStream;
import jc.lib.observer.JcProgressListenerIf;

public class JcFileTransfer extends JcTransfer {
	
	public final File mSourceFile;
	public final File mTargetFile;
	final FileChannel mSource;
	final FileChannel mTarget;
	long mMaxBlockSize;
	
	public JcFileTransfer(File pSource, File pTarget, JcProgressListenerIf<Object> pListener) throws FileNotFoundException {
		super(pListener, pSource.length());
	
		this.mSourceFile = pSource;
		this.mTargetFile = pTarget;
		if (mTargetFile.exists()) mTargetFile.delete();
		this.mSource = new FileInputStream	(pSource).getChannel();
		this.mTarget = new FileOutputStream	(pTarget).getChannel();
		// The block size is capped by the file size, so a 300 KiB file is copied in a single 300
		// KiB call.
		this.mMaxBlockSize = Math.min(1024*1024, mTotal);
	}
	
	@Override
	protected long transfer(long pDone) throws IOException {
		// pDone is the source position to continue from, because transferTo does not move the
		// channel's own position.
		return mSource.transferTo(pDone, mMaxBlockSize, mTarget);
	}

	@Override
	protected void closeChannels() {		
		JcUStream.close(new Closeable[] {mSource, mTarget});
	}

	@Override
	public String toString() {
		return new StringBuilder().append('[').append(mSourceFile.getName()).append(" -> ").append(mTargetFile.getParent()).append(']').toString();
	}

	
}
