/*
 * Consumer half of a buffered file copy. run takes Packets from the shared PacketQ and writes each
 * one's valid bytes to the target file. It keeps the last and total counts written, and stops when
 * the expected total is reached or the run flag is cleared.
 */
package jc.lib.io.transfer.bufferedfile;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import jc.lib.io.stream.JcUStream;
import jc.lib.lang.thread.JcThreadIf;

public class Writer implements JcThreadIf {


	final FileOutputStream mFos;
	final PacketQ mQueue;
	final long mTotalBytes;
	boolean mMayRun = false;
	long mTotalWritten = 0;

	Writer(File pTargetFile, PacketQ pQueue, long pTotalSize) throws FileNotFoundException {
		mFos   = new FileOutputStream (pTargetFile);
		mQueue = pQueue;
		mTotalBytes = pTotalSize;
	}

	public void close(){
		mMayRun = false;
		JcUStream.close(new Closeable[] {mFos});
	}
	
	int mLastWritten = 0;
	
	public int getAmountOfLastWrittenBytes() {
		return mLastWritten;
	}
	
	public long getTotalWrittenBytes() {
		return mTotalWritten;
	}




	@Override
	public void run(){
		// With a total of zero or less nothing is awaited, so the target stays empty as opened.
		if (mTotalBytes<=0) return;
		mMayRun = true;
		try {		
			while (mMayRun){
				try {
					// take blocks until a packet arrives; an interrupt is swallowed, and the loop
					// retries while the flag holds.
					final Packet p = mQueue.take();
					mFos.write(p.mBuffer, 0, p.mLegalSize);
					mLastWritten=p.mLegalSize;
					System.out.println("W:"+mLastWritten);
					mTotalWritten += mLastWritten;
					// For example, 500 expected bytes arriving as 300 and then 200 end the loop
					// after the second packet.
					if (mTotalWritten>=mTotalBytes) break;
				}
				catch (InterruptedException pE) {
				}
			}
		} catch (IOException pE) {
			pE.printStackTrace();
		}
		
	}

	@Override
	public Thread runInNewThread() {
		final Thread t = new Thread(this);
		t.setName("Reader");
		t.start();
		return t;
	}

	@Override
	public void stop() {
		mMayRun = false;

	}

	@Override
	public void terminate() {
		stop();
		// Adds an empty packet so that a thread waiting in take on an empty queue is woken.
		mQueue.add(new Packet(null, 0));
	}

}
