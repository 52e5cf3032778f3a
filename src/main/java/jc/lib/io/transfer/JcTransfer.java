/*
 * Base for a transfer loop run on one thread. run calls the subclass's transfer with the bytes
 * done so far, adds each result to mDone and reports progress to an optional listener. The loop
 * ends on -1, on reaching a known total, or after stop clears the run flag; closeChannels is
 * called in every case.
 */
package jc.lib.io.transfer;

import java.io.IOException;

import jc.lib.lang.thread.JcThreadIf;
import jc.lib.observer.JcProgressListenerIf;

public abstract class JcTransfer implements JcThreadIf {
	
	public enum Emode{
		$INVALID$,
		
		COPY, 		//Source stays where it is.
		MOVE , 		//Source is removed.
		DELETE_DIR
		}
	
	public interface IJcTransferListener {
		void iJcTransfer_started(final long pTotalExpectedBytes);
		void iJcTransfer_progress(final long pBytesDoneSoFar, final long pTotalExpectedBytes);
		void iJcTransfer_complete();
		void iJcTransfer_exception(final Exception pE);
	}
	
	final JcProgressListenerIf<?> mListener;
	final boolean mIsContinuous;
	final long mTotal;
	/**
	 * run sets this to true when it starts, so a stop made before run begins is overridden.
	 */
	private boolean mMayRun = false;
	long mDone = 0;
	
	protected JcTransfer(final JcProgressListenerIf<?> pListener) {
		super();
		this.mListener = pListener;
		// Without a byte count the transfer counts as continuous, so only -1 or stop ends the
		// loop.
		this.mTotal = Long.MAX_VALUE;
		this.mIsContinuous = true;
	}
	
	protected JcTransfer() {
		this(null);
	}
	
	protected JcTransfer(JcProgressListenerIf<?> pListener, final long pBytesToTransfer) {
		super();
		this.mListener = pListener;
		this.mTotal = pBytesToTransfer;
		this.mIsContinuous = false;
	}
	
	protected JcTransfer(final long pBytesToTransfer) {
		this(null, pBytesToTransfer);
	}

	@Override
	public void run() {
		mMayRun = true;
		try {
			if (mListener != null) mListener.update(0, mTotal);
			while (mMayRun) {
				final long re = transfer(mDone);
				if (re == -1) {
					break;
				}
				mDone += re;
				if (mListener != null) mListener.update(mDone, mTotal);
				// For example, with a total of 1000 and steps of 400, the loop ends after the
				// third step at 1200.
				if (!mIsContinuous) if (mDone >= mTotal) break;
			}
			if (mListener != null) mListener.update_complete();
		} catch (Exception e) {
			if (mListener != null) mListener.update_exception(e);
			e.printStackTrace();
		} finally {
			closeChannels();
		}
	}
	

	/**Called repeatedly from run() while the transfer may run.
	 * Is allowed to throw runtimeexceptions
	 * @param pDone number of bytes transactions 
	 * @return -1 to stop, else the number of new processed bytes (if wrong, Progress will fail)*/
	protected abstract long transfer(long pDone) throws IOException;

	protected abstract void closeChannels(); 


	@Override public Thread runInNewThread() {
		final Thread thread = new Thread(this);
		thread.setName("FileTransfer");
		thread.start();
		return thread;
	}
	
	@Override public void stop() {
		mMayRun = false;
	}

	@Override public void terminate() {
		stop();
	}
}
