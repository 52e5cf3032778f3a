/*
 * Wraps a private monitor so threads can wait and notify without a shared lock object. A wait
 * returns on notify, timeout, interrupt (which is swallowed) or spurious wakeup, so callers must
 * check their own condition afterwards.
 */
package jc.lib.lang.thread;

public class JcThreadSyncObject {

    /**
     * Private, so outside code cannot lock or notify this monitor directly.
     */
    private final Object  mSyncObject = new Object();

    /** Acquires internal lock */
    public void waitForNotify() {
        synchronized (this.mSyncObject) {
            try {
                // Nothing is remembered: a notify sent before this wait starts does not wake it.
                this.mSyncObject.wait();
            } catch (@SuppressWarnings ("unused") final InterruptedException e) {
                // -- Ignore
            }
        }
    }

    /** Acquires internal lock */
    public void waitForNotify(final long pTimeoutMs) {
        synchronized (this.mSyncObject) {
            try {
                // Per Object.wait, a timeout of 0 waits with no limit.
                this.mSyncObject.wait(pTimeoutMs);
            } catch (@SuppressWarnings ("unused") final InterruptedException e) {
                // -- Ignore
            }
        }
    }

    /** Acquires internal lock */
    public void waitForNotify(final long pTimeoutMs, final int pTimeoutNs) {
        synchronized (this.mSyncObject) {
            try {
                // Object.wait requires nanos from 0 to 999999, or it throws
                // IllegalArgumentException.
                this.mSyncObject.wait(pTimeoutMs, pTimeoutNs);
            } catch (@SuppressWarnings ("unused") final InterruptedException e) {
                // -- Ignore
            }
        }
    }

    /** Acquires internal lock */
    public void notifyOneThread() {
        synchronized (this.mSyncObject) {
            // Wakes one waiting thread, chosen by the JVM.
            this.mSyncObject.notify();
        }
    }

    /** Acquires internal lock */
    public void notifyAllThreads() {
        synchronized (this.mSyncObject) {
            this.mSyncObject.notifyAll();
        }
    }
}
