package jc.lib.io.ratelimited;

import jc.lib.lang.thread.JcUThread;

public class JcRateLimiter {
	public static void main(String[] args) {
		System.out.println("JcRateLimiter.main()");

		JcRateLimiter rl = new JcRateLimiter(2000, 5);
		JcUThread.sleep(1000);
		long startMs = System.currentTimeMillis();
		long doneTotal = 0;
		System.out.println("	BYTES	TOTAL	d MS	SPEED (b/s)");
		// because same interval but less bytes need less time, it organically adjusts, its a simple waiting queue. your speed does not direktly influence the wait length, because the wait length is already set, but it does delay the next start time.
		int bytes = rl.getBurstSize();
		for (int i = 0; i < 100; i++) {
			if(i==5) {
				System.out.println(" - PAUSE - ");
				JcUThread.sleep(1000);
			}
			if(i==80) {
				System.out.println(" - STOP SET - ");
				rl.stop();
			}
			boolean stop = rl.acquireNextBurst();
			if(stop) {
				System.out.println(" - STOP REACHED - ");
				break;
			}
			long now = System.currentTimeMillis();
			long diffMs = now - startMs;
			doneTotal += bytes;
			float speed = diffMs == 0 ? doneTotal : doneTotal * 1000f / diffMs;
			System.out.println("	" + bytes + "	" + doneTotal + "	" + diffMs + "	" + speed + "	" + now);
		}
		System.out.println("JcRateLimiter.main() ENDS");
	}

	private final int mBytesPerSecond;
	private final int mMaxBurstsPerSecond;
	private final int mMaxBurstSize;
	private final int mTimeBetweenBurstsMs;

	private volatile long mNextReadMs = Long.MIN_VALUE; // start time of the next allowed burst, MIN_VALUE before the first one

	public JcRateLimiter(final int pBytesPerSecond, final int pMaxBurstsPerSecond) {
		mBytesPerSecond = pBytesPerSecond;
		mMaxBurstsPerSecond = pMaxBurstsPerSecond;
		mMaxBurstSize = mBytesPerSecond / mMaxBurstsPerSecond;
		mTimeBetweenBurstsMs = 1000 / mMaxBurstsPerSecond;
	}

	public int getBurstSize() {
		return mMaxBurstSize;
	}

	private Thread mWaitingThread;
	private boolean mStopRequested;
	public void restart() {
		mStopRequested = false;
	}

	public void stop() {
		final Thread t = mWaitingThread;
		if (t != null) {
			t.interrupt();
		}
		mStopRequested = true;
	}


	// returns true if stopped or interrupted
	public boolean acquireNextBurst() {
		final long now = System.currentTimeMillis();
		final long timeToWaitMs = mNextReadMs == Long.MIN_VALUE ? -1 : (int) (mNextReadMs-now) ;
		// if a burst is possible now, the next one is one interval from now, else one interval after the already scheduled one.
		// if this has been called and you dont immediately read, the burst is lost and the next one will be at max 1 burst earlier than expected.
		mNextReadMs = timeToWaitMs <= 0 ? now + mTimeBetweenBurstsMs : mNextReadMs + mTimeBetweenBurstsMs;
		if (timeToWaitMs <= 0) {
			return mStopRequested;
		}
		mWaitingThread = Thread.currentThread();
		final Throwable interruptException = JcUThread.sleep(timeToWaitMs);
		if(interruptException != null || mStopRequested)return true;
		return false;
	}

	// returns true if stopped or interrupted
	public boolean acquireNextBytes(int pBytes) {
		final long now = System.currentTimeMillis();
		final long timeToWaitMs = mNextReadMs == Long.MIN_VALUE ? -1 : (int) (mNextReadMs-now) ;
		// if a burst is possible now, the next one is one interval from now, else one interval after the already scheduled one.
		// if this has been called and you dont immediately read, the burst is lost and the next one will be at max 1 burst earlier than expected.
		mNextReadMs = timeToWaitMs <= 0 ? now + mTimeBetweenBurstsMs : mNextReadMs + mTimeBetweenBurstsMs;
		if (timeToWaitMs <= 0) {
			return mStopRequested;
		}
		mWaitingThread = Thread.currentThread();
		final Throwable interruptException = JcUThread.sleep(timeToWaitMs);
		if(interruptException != null || mStopRequested)return true;
		return false;
	}
}
