/*
 * Exercises JcDelayedUpdater with a 1000 ms interval: two rounds of 20 random pushes (0 to 29)
 * spaced up to 500 ms apart, each followed by a 3 s pause, then a final wait and stop, logging
 * pushes and deliveries with elapsed times.
 */
package jc.lib.thread;

import jc.lib.lang.thread.JcUThread;

class JcDelayedUpdaterTest {
	private final long mStartTime;
	private long mLastTime;

	public JcDelayedUpdaterTest() {
		mStartTime = System.currentTimeMillis();
		mLastTime = mStartTime;
	}

	public void go() {
		final JcDelayedUpdater<Integer> lu = new JcDelayedUpdater<>(1000, (t) -> {
			final long now = System.currentTimeMillis();
			// mLastTime starts at construction, so the first deltaT counts from then; later gaps
			// stay near or above 1000 ms because the updater sleeps its interval after each
			// delivery.
			final long deltaT = now - mLastTime;
			print("New val2 = " + t + "\tdT=" + deltaT);
			mLastTime = now;
		});


		for (int d = 0; d < 2; d++) {
			for (int c = 0; c < 20; c++) {
				final Integer tmp = new Integer((int) (Math.random() * 30));
				print("Push " + tmp);
				lu.push(tmp);
				JcUThread.sleep((long) (Math.random() * 500));
			}
			System.out.println("Pause done");
			try { Thread.sleep(3000); } catch (final InterruptedException e1) {	/*NOOP*/ }
			System.out.println("Pause done");
		}
		try { Thread.sleep(3000); } catch (final InterruptedException e1) {	/*NOOP*/ }
		System.out.println("Stopping");
		lu.stop();
	}

	void print(String msg) {
		final long now = System.currentTimeMillis();
		System.out.println(Long.toString(now -mStartTime)+"\t"+msg);

	}
}
//EOF
