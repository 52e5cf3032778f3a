/*
 * Producer half of a buffered file copy. run reads the source into fresh BUFFER_SIZE arrays and
 * puts each one, with its valid length, as a Packet on the shared PacketQ. It stops at end of file
 * or once the run flag is cleared.
 */
package jc.lib.io.transfer.bufferedfile;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import jc.lib.io.stream.JcUStream;
import jc.lib.lang.thread.JcThreadIf;

public class Reader implements JcThreadIf {

	
	
	Reader(File pSourceFile, PacketQ pQueue) throws FileNotFoundException {
		mFis   = new FileInputStream (pSourceFile);
		mQueue = pQueue;
	}

	final FileInputStream mFis;
	final PacketQ mQueue;
	boolean mMayRun = false;
	
	public void close(){
		mMayRun = false;
		JcUStream.close(new Closeable[] {mFis});
	}

	@Override
	public void run(){
		mMayRun = true;
		try {		
			while (mMayRun){
				// Each packet needs its own array, because a queued packet still holds its buffer
				// while the next read runs.
				final byte[] buf = new byte[JcBufferedFileTransfer.BUFFER_SIZE];
				final int read = mFis.read(buf);
				if (read==-1) return;
				System.out.println("R:"+read);
				final Packet p = new Packet(buf, read);
				mQueue.put(p);
			}
		}
		catch (IOException pE) {
			// After close has cleared the flag and closed the stream, a failing read is expected
			// and is not printed.
			if (mMayRun) pE.printStackTrace();
		}
		catch (InterruptedException pE) {pE.printStackTrace();}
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
		synchronized (mQueue) {
			mQueue.notifyAll();
		}
	}

	
}
