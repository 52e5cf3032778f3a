/*
 * Throttles GUI refreshes: update forwards to the listener only when at least the minimum interval
 * in milliseconds has passed since the last forwarded call, unless forced. The rate can be given
 * as an interval or as updates per second, which is converted by integer division.
 */
package jc.lib.gui;

public class JcGuiUpdater {
	public static final long MS = 1000L;

	private long mMinDeltaTMs;

	private final IJcGuiUpdaterListener mListener;
	private long mLastTimeMs;

	public JcGuiUpdater(final IJcGuiUpdaterListener pListener) {
		// The 100L literal selects the long overload: a 100 ms interval, so at most 10 updates per
		// second.
		this(pListener, 100L);
	}

	public JcGuiUpdater(final IJcGuiUpdaterListener pListener, final int pMaxUpdatesPerSecond) {
		// For example, 30 updates per second gives 1000/30 = 33 ms. A value of 0 throws
		// ArithmeticException.
		this(pListener, MS / pMaxUpdatesPerSecond);
	}

	public JcGuiUpdater(final IJcGuiUpdaterListener pListener, final long pMinDeltaT) {
		System.out.println("JcGuiUpdater.JcGuiUpdater()");
		this.mListener = pListener;
		// Starting the clock here means the first unforced update after construction also waits
		// one interval.
		this.mLastTimeMs = now();
		setMinDeltaTMs(pMinDeltaT);
	}

	public void setMaxUpdatesPerSecond(final int pMaxUpdatesPerSecond) {
		setMinDeltaTMs(MS / pMaxUpdatesPerSecond);
	}

	public int getMaxUpdatesPerSecond() {
		// Rounds down. 33 ms gives 30, and an interval of 0 throws ArithmeticException.
		return (int) (MS / getMinDeltaTMs());
	}

	public void setMinDeltaTMs(final long pMinDeltaT) {
		this.mMinDeltaTMs = pMinDeltaT;
	}

	public long getMinDeltaTMs() {
		return this.mMinDeltaTMs;
	}

	public boolean update() {
		return update(null, false);
	}

	public <T> boolean update(final T t) {
		return update(t, false);
	}

	public <T> boolean update(final T t, final boolean pForce) {
		final long now = now();
		final long diff = now - this.mLastTimeMs;
		if (pForce || diff >= this.mMinDeltaTMs) {
			// The timestamp moves only when the listener fires, so rejected calls do not push back
			// the next allowed update.
			this.mLastTimeMs = now;
			this.mListener.iJcGuiUpdater_update(t, this);
			return true;
		}
		return false;
	}

	private static long now() {
		return System.currentTimeMillis();
	}

	public static interface IJcGuiUpdaterListener {
		public <T> void iJcGuiUpdater_update(final T t, JcGuiUpdater pSource);
	}
}
