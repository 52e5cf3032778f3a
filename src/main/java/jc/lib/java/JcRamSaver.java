/*
 * Asks the JVM to collect garbage at a fixed interval on a thread started through JcThreads.
 * runRamSaver records its thread, then loops sleeping and calling System.gc twice. stop clears the
 * run flag and interrupts that thread, and runOnceCycle only interrupts it.
 */
package jc.lib.java;

import jc.lib.thread.JcThreads;

public class JcRamSaver {

	public JcRamSaver() {
		super();
	}
	
	private static final String TITLE = "JcRamSaver";

	private boolean mMayRun;
	private Thread mThread;

	public void start(final int pIntervalMs) {
		JcThreads.start(TITLE, new Runnable() { @Override public void run() { runRamSaver(pIntervalMs); } } );
	}
	
	public void stop() {
		mMayRun = false;
		if (mThread!=null) mThread.interrupt();
	}
	
	public void runOnceCycle() {
		if (mThread!=null) mThread.interrupt();
	}
	
	@Override 
	public String toString() {
		return TITLE;
	}

	protected void runRamSaver(final int pIntervalMs) {
		// mThread is set only while a loop runs and reset to null at its end, so a second run
		// during the first throws but a later start works.
		if (mThread != null) throw new IllegalStateException("You should not call " + this + ".start() twice!");
		mThread = Thread.currentThread(); 
		System.out.println(this+" running in " + pIntervalMs + "ms intervals");
		mMayRun = true;
		while (mMayRun) {
			if (mMayRun) JcThreads.sleep(pIntervalMs);
			if (!mMayRun) break;
			System.out.println(this+" cleaning up...");
			if (mMayRun) System.gc();
			if (mMayRun) System.gc();
			System.out.println("\tCleanup complete.");
		}
		mThread=null;		
		System.out.println(this+" ending");
	}
}
