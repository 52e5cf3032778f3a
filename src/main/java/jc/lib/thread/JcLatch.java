/*
 * A reusable gate: awaitRelease blocks callers on a private monitor while the volatile flag is
 * set, releaseLatch clears the flag and wakes all waiters, and lockLatch sets it again for later
 * callers.
 */
package jc.lib.thread;

/***
 * Latch will not reset automatically, can be use forever. 
 * see also JcCountdownLatch for an alternative
 *
 */
public final class JcLatch {

    private final Object mSyncObject = new Object();
    private volatile boolean mLocked = true;

    public JcLatch(boolean pLocked){
    	mLocked = pLocked;
    }

    public JcLatch(){
    	this(true);
    }

    public final void awaitRelease() throws InterruptedException {
    	synchronized (mSyncObject){
	        // The flag is re-checked after every wakeup, so a spurious wakeup or a relock before
	        // the woken thread runs sends it back to waiting.
	        while(mLocked) {
	        	mSyncObject.wait();		//wait releases the lock/monitor while waiting.
	        }
    	}
    }

    public final void releaseLatch() {
    	synchronized (mSyncObject){
	    	mLocked=false;
	    	mSyncObject.notifyAll();
    	}
    }
    /**
     * No notify is needed here, since setting the flag only affects threads that check it
     * afterwards.
     */
    public final void lockLatch() {
    	synchronized (mSyncObject){
    		mLocked = true;
    	}
    }

    public static void main(String[] args) {
		final JcLatch l = new JcLatch();
		new Thread(()->{
			System.out.println("JcLatch.main() t: entering latch");
			try {
				l.awaitRelease();
			} catch (final Exception e) {
				e.printStackTrace();
			}
			System.out.println("JcLatch.main() t: left latch");
		}, "t").start();

		System.out.println("M sleeping...");
		JcThreads.sleep(1000);
		System.out.println("M releasing...");
		l.releaseLatch();
		System.out.println("M released.");
	}


}
