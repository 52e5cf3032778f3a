package jc.lib.thread;

/**
 * Runs an action once after a quiet period; each trigger pushes the run back by the full interval.
 */
public class JcDelayedActor2 {
	private final Object mLockObject = new Object();

	private final long mWaitIntervalMs;
	private final Runnable mLambda;
	private volatile long mWakeupTimeMs;

	private volatile boolean mStopRequested = false;
	private volatile boolean mResumePending = false;

	public JcDelayedActor2(long pWaitIntervalMs, Runnable pAction) {
		//Check params.
		if(pAction==null)throw new IllegalArgumentException("Action must not be null!");

		//Copy params.
		mWaitIntervalMs = pWaitIntervalMs;
		mLambda = pAction;

		//Prestart; the thread waits until the first trigger.
		new Thread(()->runLoop(),"").start();
	}

	/***
	 * Starting the actor process. ({pAction} will be invoked once at now + {pWaitIntervalMs}).
	 * <br>Will just reset the timer if triggered again while still running.
	 */
	public void trigger() {
		// The marker is set before resuming, so the woken worker never reads the previous wakeup
		// time.
		setNextWakeupMarker();
		threadResume();
	}

	/***
	 * Requests the worker thread to end.
	 * <br>Wakes it from its wait so it can leave its loop.
	 */
	public void stop() {
		mStopRequested=true;
		threadResume();

	}

	private void runLoop() {
		//a) wait until triggered
		//b) sleep until wakeup time
		//c) run action and goto a);
		while (true) {
			threadWait();
			// Checked right after waking, so stop() ends the thread without running the action
			// again.
			if (mStopRequested) return;
			sleepUntilNextMarker();
			mLambda.run();
		}
	}

	private void setNextWakeupMarker() {
		setWakeupMarker(System.currentTimeMillis()+mWaitIntervalMs);
	}
	private void setWakeupMarker(long pWakeupTimeMs) {
		mWakeupTimeMs = pWakeupTimeMs;
	}
	/**
	 * Sleep until the wakeup time, following any later wakeup time set meanwhile.
	 */
	private void sleepUntilNextMarker() {
		while (true) {
			// Clearing here absorbs triggers made during the sleep; they only move the marker,
			// which the next pass rereads.
			mResumePending = false;
			// Interval 1000: triggered at 0 and 500, first sleep ends at 1000, then 500 more until
			// 1500.
			final long waitTimeMs = mWakeupTimeMs - System.currentTimeMillis();
			if (waitTimeMs < 0) return;
			else JcThreads.sleep(waitTimeMs);
		}
	}

	private void threadWait() {
		try {
			synchronized (mLockObject) {
				while (!mResumePending && !mStopRequested) mLockObject.wait();
				mResumePending = false;
			}
		} catch (final InterruptedException e) {}
	}
	private void threadResume() {
		synchronized (mLockObject) {
			mResumePending = true;
			mLockObject.notify();
		}
	}


	public static void main(String[] args) {
		final JcDelayedActor2 a = new JcDelayedActor2(1000, ()->System.out.println("ACT!"));
		a.trigger(); System.out.println("X"); JcThreads.sleep(300); System.out.println("X"); JcThreads.sleep(300); System.out.println("X"); JcThreads.sleep(300); System.out.println("X"); JcThreads.sleep(300); a.trigger(); System.out.println("X"); JcThreads.sleep(300); System.out.println("X"); JcThreads.sleep(300); System.out.println("X"); JcThreads.sleep(300); 
		
	}
}
//EOF
