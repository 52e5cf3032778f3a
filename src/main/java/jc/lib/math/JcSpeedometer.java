/*
 * Tracks progress of a job against a total and works out percentages and rates from wall-clock
 * time. Callers set the total, call start (or construct with true) so elapsed time counts from
 * then, and report progress through setDoneData, incDoneData or increment. Every rate and
 * percentage is computed on demand from the start time; overloads taking pDone use that amount
 * instead of the stored one. The since-last readings keep their own time and value markers, which
 * each call moves forward.
 */
package jc.lib.math;

import jc.lib.lang.string.JcPrintFormatAid;
import jc.lib.lang.thread.JcUThread;

public class JcSpeedometer {

	// Private
	private long	mStartTimeMs	= 0;
	private long	mTotalData		= 0;
	private long	mDoneData		= 0;

	private long	mLastTime		= 0;
	private long	mLastValue		= 0;

	// CONSTRUCTOR
	public JcSpeedometer(boolean pStart) {
		if (pStart) {
			start();
		}
	}

	public JcSpeedometer() {
		this(false);
	}

	// Public Methods
	public void start() {
		mStartTimeMs = JcSpeedometer.now();
	}

	public long getMaxData() {
		return mTotalData;
	}

	public void setMaxData(long pMaxData) {
		mTotalData = pMaxData;
	}

	// getter setter / utils
	public long getDoneData() {
		return mDoneData;
	}

	public void setDoneData(long pDoneData) {
		mDoneData = pDoneData;
	}

	public void incDoneData(long pAdditionalData) {
		mDoneData += pAdditionalData;
	}

	public int getPercentsDone(long pDone) {
		// Returns 0 for a zero total instead of dividing; e.g. total 200, done 50 gives
		// 100f*50/200 = 25.
		return (int) (mTotalData == 0 ? 0 : 100f * pDone / mTotalData);
	}

	public int getPercentsDone() {
		return getPercentsDone(mDoneData);
	}

	public int getSpeedPerSec(long pDone) {
		// Elapsed time is truncated to whole seconds, so the speed stays 0 for the first 999 ms;
		// e.g. 2500 done after 2.5 s divides by 2 and gives 1250.
		final long timeDiffSec = getTimeDiffSec();
		return (int) (timeDiffSec == 0 ? 0 : pDone / timeDiffSec);
	}

	public int getSpeedPerSec() {
		return getSpeedPerSec(mDoneData);
	}

	public float getSpeedPerSecFine(long pDone) {
		final long timeDiffMs = getTimeDiffMs();
		return (int) (timeDiffMs == 0 ? 0 : 1000f * pDone / timeDiffMs);
	}

	public float getSpeedPerSecFine() {
		return getSpeedPerSecFine(mDoneData);
	}

	/**
	 * Moves mLastTime on every call, so calling this directly also shortens the interval the next
	 * getSpeedSinceLastFine sees.
	 */
	public long getTimeSinceLast() {
		long now = now();
		final long diff = now - mLastTime;
		mLastTime = now;
		return diff;
	}

	public int getSpeedSinceLast() {
		return (int) getSpeedSinceLastFine();
	}

	public float getSpeedSinceLastFine() {
		// Time and value markers advance together, so each reading covers only the span since the
		// previous one; e.g. 3000 units over 1500 ms gives 2000 per second.
		long deltaT = getTimeSinceLast();
		long diff = mDoneData - mLastValue;
		mLastValue = mDoneData;

		return 1000f * (diff) / deltaT;
	}

	public int getSpeedPerMs(long pDone) {
		final long timeDiff = getTimeDiffMs();
		return (int) (timeDiff == 0 ? 0 : pDone / timeDiff);
	}

	public int getSpeedPerMs() {
		return getSpeedPerMs(mDoneData);
	}

	public long getTimeDiffMs() {
		return JcSpeedometer.now() - mStartTimeMs;
	}

	public long getTimeDiffSec() {
		return getTimeDiffMs() / 1000;
	}

	public String getFullStatus(long pDone) {
		final String sSpeed, perc, sStat;
		final int speedBpSec = getSpeedPerSec(pDone);
		sSpeed = "@ " + JcPrintFormatAid.byteSizeFormat(speedBpSec) + "/s";
		perc = getPercentsDone(pDone) + "%";
		sStat = JcPrintFormatAid.byteSizeFormat(pDone) + " of " + JcPrintFormatAid.byteSizeFormat(mTotalData);

		String buff = perc + " " + sSpeed + " [" + sStat + "]";
		return buff;
	}

	public String getFullStatus() {
		return getFullStatus(mDoneData);
	}

	public void increment() {
		mDoneData++;
	}

	private static long now() {
		return System.currentTimeMillis();
	}

	/**
	 * Keeps the total and the since-last markers; only progress and the start time are cleared.
	 */
	public void reset() {
		mDoneData = 0;
		start();
	}

	// Main
	public static void main(String[] args) {
		JcSpeedometer s = new JcSpeedometer();
		int to = 0;
		// Picks a random total and step size; each step sleeps 500 ms, so the real rate is about
		// twice the step per second.
		to = (int) (Math.random() * 100d * 1024 * 1024);
		int speed = 0;
		speed = (int) (Math.random() * 1d * 1024 * 1024);
		System.out.println("Max " + to + " @" + speed);
		int done = 0;

		s.setMaxData(to);
		s.start();
		int timeMs = 0;
		while (done < to) {

			JcUThread.sleep(500);

			done += speed;

			System.out.println(s.getFullStatus(done));

			System.err.println("actual: " + done + "/" + to + "\t" + (100f * done / to));
			System.out.println(" \nTime: " + timeMs);

			System.out.println("\t" + JcPrintFormatAid.hourFormat(timeMs, JcPrintFormatAid.JcTimeFormat.COMPACT));
			System.out.println("\t" + JcPrintFormatAid.hourFormat(timeMs, JcPrintFormatAid.JcTimeFormat.COMPACT_H));
			System.out.println("\t" + JcPrintFormatAid.hourFormat(timeMs, JcPrintFormatAid.JcTimeFormat.DETAIL));
			System.out.println("\t" + JcPrintFormatAid.hourFormat(timeMs, JcPrintFormatAid.JcTimeFormat.DETAIL_NO_MS));
			// timeMs is a separate counter that only feeds the hourFormat samples; it is unrelated
			// to the meter's clock.
			timeMs += 25001;

		}

	}

}
