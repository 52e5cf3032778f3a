package jc.lib.thread;

import jc.lib.lang.JcULambda;

/**
 * Assumed same type of arriving value data as output.<br>
 * Can stream in data much faster than delivers out.<br>
 * Always only delivers the newest value. In theory, <br>
 * it is possible that every out value ist the same.<br>
 */
@SuppressWarnings("static-method")
public class JcDelayedUpdater<T> implements Runnable {
	/***
	 * Repeat behaviour modes.
	 */
	public enum ErepeatMode {
		STOP_AFTER_LAST_VALUE
		, REPEAT_LAST_VALUE
		;
	}
	private final Object mValueLock = new Object();
	private final long   mInterval;
	private final Thread mThread;
	private boolean      mStopRequested = true;
	private T            mValue         = null;
	private boolean      mValueIsSet    = false;
	private final JcULambda.JcLambda_T<T> mLambda;

	public JcDelayedUpdater(long pMaxInterval, JcULambda.JcLambda_T<T> pLambda) {
		mInterval = pMaxInterval;
		// The listener is not allowed to be null, because there would be no need to
		// start the thread.
		if (pLambda == null) throw new IllegalArgumentException("Listener must not be null!");
		mLambda = pLambda;
		mStopRequested = false;
		mThread = new Thread(this);
		mThread.setName(new StringBuilder("DelayedUpdater [intv=").append(mInterval).append("]").toString());
		mThread.start();
	}

	/**
	 * Sets a new value for this DelayedUpdater. Values pushed while the
	 * interval is running replace earlier ones; only the newest is delivered.
	 *
	 * @param pNewestValue
	 */
	public void push(T pNewestValue) {
		synchronized (mValueLock) {
			mValue      = pNewestValue;
			mValueIsSet = true;
			synchronized (mThread) {
				mThread.notify();
			}
		}
	}

	/**
	 * Stops the DelayedUpdater.
	 */
	public void stop() {
		mStopRequested = true;
		if(mThread!=null) {
			synchronized (mThread) {
				mThread.interrupt();
				mThread.notifyAll();
			}
		}
	}

	@Override
	public void run() {
		while (!mStopRequested) {
			if (mValueIsSet) {
				synchronized (mValueLock) {
					mLambda.run(mValue);
					mValueIsSet = false;
				}
				JcThreads.sleep(mInterval);
			} else {
				//wait until a value is pushed
				waitForNotify();
			}
		}
	}

	private void waitForNotify(){
		synchronized (mThread){
			try {
				// re-check under the monitor so a push right before waiting is not missed
				if (!mValueIsSet && !mStopRequested) mThread.wait();
			} catch (final InterruptedException e) {}

		}
	}



	public static void main(String...args) {
		new JcDelayedUpdaterTest2().go();
	}
}
