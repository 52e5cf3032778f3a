/*
 * Runs a one-shot timer on its own thread: startMeasuring stores the timeout and starts a thread
 * that sleeps for it and then calls the listener, while stopMeasuring interrupts that thread so
 * the sleep ends early and the listener is skipped.
 */
package jc.lib.thread;

public final class JcTimeoutThread {

	// - - - - - - - - - - Nested Classes - - - - - - - - - -
	public interface IJcTimeoutThread_Listener {
		void iJcTimeoutThread_Listener_timeout(final JcTimeoutThread pJcTimeoutThread);
	}

	// - - - - - - - - - - Members - - - - - - - - - -
	private final IJcTimeoutThread_Listener mListener;
	private int mTimeoutMs;
	private Thread mThread;

	// - - - - - - - - - - Constructors - - - - - - - - - -
	public JcTimeoutThread(IJcTimeoutThread_Listener pListener) {
		mListener = pListener;
	}

	// - - - - - - - - - - Methods - - - - - - - - - -
	public void startMeasuring(int pTimeoutMs) {
		mTimeoutMs = pTimeoutMs;
		mThread = JcThreads.start(new Runnable() {
			@Override public void run() { running(); }
		}, "TimeoutMeasureThread");
	}
	/**
	 * Must follow startMeasuring, since mThread is null until then; an interrupt that arrives
	 * after the sleep has ended no longer prevents the callback.
	 */
	public void stopMeasuring() {
		mThread.interrupt();
	}

	protected void running() {
		try {
			Thread.sleep(mTimeoutMs);
			mListener.iJcTimeoutThread_Listener_timeout(this);
		} catch (InterruptedException e) { /* NOOP */	}
	}



	// - - - - - - - - - - Test - - - - - - - - - -
	public static void main(String[] args) {
		System.out.println("Test");
		final JcTimeoutThread t = new JcTimeoutThread(new IJcTimeoutThread_Listener() {
			@Override
			public void iJcTimeoutThread_Listener_timeout(JcTimeoutThread pJcTimeoutThread) {
				System.err.println("Timeout!!!");
			}
		});
		for (int c=0; c<100; c++) {
			int msSleep = (int) (Math.random() * 500);
			int msTimeout = (int) (Math.random() * 500);
			// OK marks rounds where the stop comes before the timeout, so no "Timeout!!!" line is
			// expected; ERROR marks rounds where one is expected.
			System.out.println("wait "+msSleep+"\tof "+msTimeout+"\t=> "+(msSleep<msTimeout? "OK" : "ERROR"));
			t.startMeasuring(msTimeout);
			JcThreads.sleep(msSleep);
			t.stopMeasuring();
		}
		System.out.println("Pre-end");
		System.out.println("End");
	}

}
