/*
 * Feeds a JcDelayedUpdater a rising sequence of Integers, one every 10 ms, and prints each value
 * its callback receives with the milliseconds since the previous callback, so the spacing and the
 * last delivered value can be compared with the expected value printed after stop.
 */
package jc.lib.thread;

class JcDelayedUpdaterTest2 {
	private final long mStartTime;
	private long mLastTime;

	public JcDelayedUpdaterTest2() {
		mStartTime = System.currentTimeMillis();
		mLastTime = mStartTime;
	}

	public void go() {

		final JcDelayedUpdater<Integer> lu = new JcDelayedUpdater<>(200L, (val) -> {
			final long now = System.currentTimeMillis();
			final long deltaT = now - mLastTime;
			System.err.println("\nNew val2 = " + val + "\tdT=" + deltaT);
			mLastTime = now;
		});

		final int top = (int) (300 + Math.random()*200);

		for (int c = 0; c <= top; c++) {
			System.out.print(c+" ");
			lu.push(new Integer(c));
			JcThreads.sleep(10);
		}

		System.out.println("\nSleeping shortly");
		try { Thread.sleep(1000); } catch (final InterruptedException e1) {	/*NOOP*/ }
		System.out.println("Stopping");
		lu.stop();
		System.out.println("Last val should have been "+top);
	}
}
//EOF
