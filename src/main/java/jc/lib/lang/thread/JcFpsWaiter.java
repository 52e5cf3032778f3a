/*
 * Paces a loop to a fixed rate: call startLoop at the start of a cycle, then
 * waitUntilEndOfCycleTime to sleep for what is left of the cycle.
 */
package jc.lib.lang.thread;

public class JcFpsWaiter {

	private final int	mFPS;
	private final int	mMsPerCycle;
	private long		mLoopStart;

	public JcFpsWaiter(final int pFPS) {
		this.mFPS = pFPS;
		// Integer division, so 60 gives 16 ms; 0 throws ArithmeticException.
		this.mMsPerCycle = 1000 / this.mFPS;
	}

	public void startLoop() {
		this.mLoopStart = System.currentTimeMillis();
	}

	public void waitUntilEndOfCycleTime() {
		final long now = System.currentTimeMillis();
		final long passedTime = now - this.mLoopStart;
		// Example: 16 ms cycle, 10 ms used, so it sleeps 6; an overrun does not sleep.
		final long diff = this.mMsPerCycle - passedTime;
		if (diff > 0)
			JcUThread.sleep(diff);
	}

	public void startAndWait() {
		waitUntilEndOfCycleTime();
		startLoop();
	}

}
