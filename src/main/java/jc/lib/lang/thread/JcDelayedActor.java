/*
 * Runs an action on its own daemon thread each time it is triggered, but never sooner than the
 * wait interval after the previous run ended. Every trigger queues one token, and the loop takes
 * one token per run, so tokens are not merged: three quick triggers give three runs, spaced by the
 * interval. The stop methods set the state, queue a token and interrupt the thread, so a loop
 * blocked in take wakes up and checks the state.
 */
package jc.lib.lang.thread;

import java.util.concurrent.LinkedBlockingQueue;

public class JcDelayedActor {
	private enum State {
		RUN, STOP_SOFT, STOP_HARD
	}

	private static final Object					RESUME		= new Object();

	private final LinkedBlockingQueue<Object>	mQueue		= new LinkedBlockingQueue<>();
	private final long							mWaitIntervalMs;
	private final Runnable						mAction;
	private final Thread						mThread;

	private volatile long						mWakeupTimeMs;
	private volatile State						mState;

	public JcDelayedActor(final long pWaitIntervalMs, final Runnable pAction) {
		if (pAction == null)
			throw new IllegalArgumentException("Action must not be null!");
		this.mWaitIntervalMs = pWaitIntervalMs;
		this.mAction = pAction;
		this.mThread = new Thread(() -> runLoop(), "JcDelayedActor for " + pAction);
		// As a daemon the thread does not keep the JVM alive.
		this.mThread.setDaemon(true);
		this.mThread.start();
	}

	public void trigger() {
		this.mQueue.add(RESUME);
	}

	@SuppressWarnings("deprecation")
	public void stopSoft() {
		this.mState = State.STOP_SOFT;
		trigger();
		this.mThread.interrupt();
	}

	@SuppressWarnings("deprecation")
	public void stopHard() {
		this.mState = State.STOP_HARD;
		trigger();
		this.mThread.interrupt();
	}

	private void runLoop() {
		this.mState = State.RUN;
		while (this.mState == State.RUN) {
			try {
				// An interrupt is swallowed here; the state checks below decide whether to stop.
				this.mQueue.take();
			} catch (@SuppressWarnings("unused") InterruptedException e) {
				// -- Ignore
			}

			if (this.mState == State.STOP_HARD)
				break;

			// -- Sleep until wakeup time
			final long waitTimeMs = this.mWakeupTimeMs - System.currentTimeMillis();
			// Example: interval 300, last run ended at 1000, token taken at 1100, so it sleeps 200
			// ms. At start the wakeup time is 0, so the first trigger runs at once. On a soft stop
			// the sleep is skipped but the action still runs once more.
			if (waitTimeMs > 0 && this.mState == State.RUN)
				JcUThread.sleep(waitTimeMs);

			// A hard stop never runs the action again.
			if (this.mState == State.STOP_HARD)
				break;

			// -- Trigger action
			this.mAction.run();

			// -- Calculate new wakeup time
			this.mWakeupTimeMs = System.currentTimeMillis() + this.mWaitIntervalMs;
		}
	}

	private static long startMs;

	public static void main(final String[] args) {
		startMs = System.currentTimeMillis();
		// Demo that triggers during short sleeps to show the spacing, then soft-stops.
		final JcDelayedActor a = new JcDelayedActor(300, () -> System.out.println("ACT! " + System.currentTimeMillis()));
		a.trigger();
		s(1);
		s(2);
		s(3);
		s(4);
		a.trigger();
		a.trigger();
		a.trigger();
		s(5);
		s(6);
		s(7);
		a.trigger();
		a.stopSoft();
	}

	private static void s(final int pIndex) {
		System.out.println("Before " + pIndex + ": " + (System.currentTimeMillis() - startMs));
		JcUThread.sleep(100);
		System.out.println("\tAfter " + pIndex + ": " + (System.currentTimeMillis() - startMs));
	}

}
