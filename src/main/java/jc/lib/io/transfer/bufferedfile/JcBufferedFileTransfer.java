/*
 * Copies or moves a file through one bounded PacketQ shared by a Reader and a Writer. The first
 * transfer call starts the reader on a new thread, then the writer runs on the calling thread, and
 * the writer's written byte count is returned as progress.
 */
package jc.lib.io.transfer.bufferedfile;

import java.io.File;
import java.io.FileNotFoundException;

import jc.lib.io.transfer.JcTransfer;
import jc.lib.observer.JcProgressListenerIf;

public class JcBufferedFileTransfer extends JcTransfer {
	public static int BUFFER_SIZE = 20*1024*1024;
	public static int ELEMENTS_IN_QUEUE = 100;
	final PacketQ mQueue;
	
	public final File mSourceFile;
	final Reader mReader;
	/**
	 * Keeps repeated transfer calls from starting a second reader thread.
	 */
	private boolean mReaderRunning = false;
	
	public final File mTargetFile;
	final Writer mWriter;
	
	private final Emode mMode;
	

	private final long mTotalSize;
	
	public JcBufferedFileTransfer(File pSource, File pTarget, JcProgressListenerIf<?> pListener, Emode pMode) throws FileNotFoundException {
		super(pListener, pSource.length());
		
		mQueue = new PacketQ(ELEMENTS_IN_QUEUE);
		
		mSourceFile = pSource;
		mReader = new Reader(mSourceFile, mQueue);
		// Read once, so the MOVE check compares against the size at construction.
		mTotalSize = mSourceFile.length();
		mTargetFile = pTarget;
		mWriter = new Writer(mTargetFile, mQueue, mTotalSize);
		mMode = pMode;
	}


	
	@Override
	public String toString() {
		return new StringBuilder().append('[').append(mSourceFile.getName()).append(" -> ").append(mTargetFile.getParent()).append(']').toString();
	}

	
	@Override
	protected void closeChannels() {		
		mReader.close();
		mWriter.close();
	}



	@Override
	protected long transfer(long pDone) {
		if (!mReaderRunning ) {
			mReaderRunning = true;
			mReader.runInNewThread();
		}
		mWriter.run();
		
		final long totalDone = mWriter.getTotalWrittenBytes();
		// In MOVE mode, the source is deleted only when the written count equals that size
		// exactly.
		if (mMode == Emode.MOVE && totalDone == mTotalSize) {
			System.out.print("Deleting "+mSourceFile+"... ");
			System.out.println(mSourceFile.delete()?"OK":"ERROR");
		}
		
		return totalDone;
	}
}
