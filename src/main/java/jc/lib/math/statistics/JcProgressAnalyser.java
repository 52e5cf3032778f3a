/*
 * Measures elapsed time for a job and formats progress as a percentage plus a per-second rate.
 * resume adds the pause since the last stop or update to the start time, so paused time is left
 * out of the rate.
 */
package jc.lib.math.statistics;

public class JcProgressAnalyser {

	final String mUnit;
	long mStartTime;
	long mLastTime;
	long mDone;
	long mTotal;

	public JcProgressAnalyser(String pUnit) {
		mUnit = pUnit;
		mStartTime = System.currentTimeMillis();
	}

	public JcProgressAnalyser() {
		this("");
	}

	public void start() {
		mStartTime = System.currentTimeMillis();
	}

	public void update() {
		mLastTime = System.currentTimeMillis();
	}

	public void update(long pDone, long pTotal) {
		update();
		mDone = pDone;
		mTotal = pTotal;
	}

	public void stop() {
		mLastTime = System.currentTimeMillis();
	}

	public void resume() {
		final long lastPauseLen = System.currentTimeMillis() - mLastTime;
		mStartTime += lastPauseLen;
	}

	public void reset() {
		mStartTime = System.currentTimeMillis();
		mLastTime = mStartTime;
		mDone = 0;
		mTotal = 0;
	}

	public String getInfo(long pDone, long pTotal) {
		final int percent = (int) (0 != pTotal ? pDone * 100 / pTotal : 0);
		final long timeS = (mLastTime - mStartTime) / 1000;
		// Seconds are whole, so 500 done over 2.5 s gives 500 / 2 = 250; under one second the rate
		// is pDone itself.
		final int speed = (int) (0 != timeS ? pDone / timeS : pDone);
		return percent + "%(" + speed + mUnit + ")";
	}

	@Override
	public String toString() {
		return getInfo(mDone, mTotal);
	}

}
