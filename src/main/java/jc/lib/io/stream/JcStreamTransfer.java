/*
 * Copies an input stream to an output stream in 20 KiB blocks on a background thread, reporting
 * progress through EVENT. Each status change builds a token holding the status, the byte count and
 * any error, then triggers EVENT with it. start launches the copy loop and may be called once.
 * stop clears a flag that the loop checks between blocks. waitOnUntilCompleted blocks callers
 * until the loop has finished and then returns the final status.
 */
package jc.lib.io.stream;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import jc.lib.lang.exception.notimplemented.JcXNotImplementedCaseException;
import jc.lib.lang.thread.event.JcEvent;

public class JcStreamTransfer {

	public final JcEvent<JcStreamTransferToken> EVENT = new JcEvent<>();

	private final Object mWaitObject = new Object();
	private final InputStream mIn;
	private final OutputStream mOut;
	private final int mNotifyBytes;
	private final boolean mAutoClose;
	private final boolean mFlushAfterEveryBlockWrite;
	private boolean mMayRun = true;
	private long mTransferred = 0;
	private long mLastTransferNotifyAtBytes = 0;
	private boolean mRunning = false;
	private JcEStreamTransferStatus mStatus = JcEStreamTransferStatus.$INVALID$;
	private boolean mCanWait = true;
	private Throwable mError = null;

	/**
	 * A pNotifyBytes of zero or less disables TRANSFERRING progress events. The READY event is
	 * triggered here, during construction.
	 */
	public JcStreamTransfer(InputStream pIn, OutputStream pOut, int pNotifyBytes, boolean pStartInOwnThread, boolean pAutoClose, boolean pFlushAfterEveryBlockWrite) {
		mIn = pIn;
		mOut = pOut;
		mNotifyBytes = pNotifyBytes;
		mAutoClose = pAutoClose;
		mFlushAfterEveryBlockWrite = pFlushAfterEveryBlockWrite;
		setStatus(JcEStreamTransferStatus.READY);
		if (pStartInOwnThread) {
			start();
		}
	}

	public void start() {
		// mRunning is never cleared, so each instance can be started only once.
		if (mRunning) throw new IllegalStateException("You may not start this thread a second time!");
		mRunning = true;
		final Thread t = new Thread( () -> runTransfer() );
		t.setName("JcStreamTransfer");
		t.start();
	}

	public void stop() {
		mMayRun = false;
	}

	public JcEStreamTransferStatus waitOnUntilCompleted() {
		synchronized (mWaitObject) {
			// mCanWait is cleared under the same lock when the transfer ends, so a caller arriving
			// after completion returns at once instead of waiting for a notify that already
			// happened. If interrupted, it returns the current status.
			if (mCanWait) {
				try {
					mWaitObject.wait();
				} catch (final InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		return mStatus;
	}

	public JcEStreamTransferStatus getStatus() {
		return mStatus;
	}

	private void setStatus(JcEStreamTransferStatus pStatus) {
		mStatus = pStatus;
		// Every listed constant triggers EVENT; a constant not listed here would reach the default
		// branch and throw.
		switch (mStatus) {
			case $INVALID$:
			case READY :
			case STARTING :
			case RUNNING :
			case TRANSFERRING :
			case COMPLETED :
			case INTERRUPTED :
			case ERROR :
				EVENT.trigger(new JcStreamTransferToken(mStatus, mTransferred, mError));
				break;
			default : throw new JcXNotImplementedCaseException(pStatus);
		}
	}

	public long getTransferredBytes() {
		return mTransferred;
	}

	/** @return the number of transferred bytes. */
	public final long runTransfer() {
		mMayRun = true;
		setStatus(JcEStreamTransferStatus.RUNNING);
		final byte[] buf = new byte[1024 * 20];
		try {
			while (mMayRun && mIn != null) {
				final int bytes = mIn.read(buf);
				if (bytes == -1) {
					setStatus(JcEStreamTransferStatus.COMPLETED);
					break;
				}
				
				mOut.write(buf, 0, bytes);
				if (mFlushAfterEveryBlockWrite) mOut.flush();
				mTransferred += bytes;
				if (mNotifyBytes > 0) {
					// With pNotifyBytes 50000 and full 20480-byte blocks, totals of 20480 and
					// 40960 stay silent. At 61440 the total passes 0 + 50000 and fires
					// TRANSFERRING, and the next event needs at least 111440.
					if (mTransferred >= mLastTransferNotifyAtBytes + mNotifyBytes) {
						setStatus(JcEStreamTransferStatus.TRANSFERRING);
						mLastTransferNotifyAtBytes = mTransferred;
					}
				}
			}
			mOut.flush();
		} catch (final IOException e) {
			e.printStackTrace();
			mError = e;
			setStatus(JcEStreamTransferStatus.ERROR);
		}
		// After an IOException the status stays ERROR; otherwise it is COMPLETED, or INTERRUPTED
		// if stop cleared mMayRun.
		if (mError == null) setStatus(mMayRun ? JcEStreamTransferStatus.COMPLETED : JcEStreamTransferStatus.INTERRUPTED);
		// Each stream is closed in its own try, so a failure closing the input still lets the
		// output be closed.
		if (mAutoClose) {
			JcUStream.close(new Closeable[0]);
			try {
				mIn.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				mOut.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		synchronized (mWaitObject) {
			// Reached after both a normal end and an IOException, so waiting callers are released
			// in either case.
			mCanWait = false;
			mWaitObject.notifyAll();
		}
		return mTransferred;
	}

	public static interface IJcStreamTransferListener {

		public void iJcStreamTransferListener_transferred(JcStreamTransfer pSource, long pBytes);


		public default void iJcStreamTransferListener_completed(JcStreamTransfer pSource, long pTotalBytes) {}

		public default void iJcStreamTransferListener_interrupted(JcStreamTransfer pSource, long pCurrentBytes) {}

		public default void iJcStreamTransferListener_error(JcStreamTransfer pSource, Throwable pT) {}

	}

	public static enum JcEStreamTransferStatus{
		$INVALID$,
		READY,
		STARTING,
		RUNNING,
		TRANSFERRING,
		COMPLETED,
		INTERRUPTED,
		ERROR;
	}

	public static class JcStreamTransferToken {

		public final JcEStreamTransferStatus status;
		public final long bytesTransferred;
		public final Throwable error;

		public JcStreamTransferToken(JcEStreamTransferStatus pStatus, long pBytesTransferred, Throwable pError) {
			this.status = pStatus;
			this.bytesTransferred = pBytesTransferred;
			this.error = pError;
		}

	}

	public static final JcStreamTransferAdapter EMPTY_ADAPTER = new JcStreamTransferAdapter() {};
	public static class JcStreamTransferAdapter implements IJcStreamTransferListener {

		@Override public void iJcStreamTransferListener_transferred(JcStreamTransfer pSource, long pBytes) {}

	}

}
