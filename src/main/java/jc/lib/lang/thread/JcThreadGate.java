package jc.lib.lang.thread;

import java.util.concurrent.LinkedBlockingQueue;

/** Can be used to let single/multiple Threads wait and then release them one by one<br>
 * Note: use a list instead if you want to have guaranteed the order in which the threads are passed */
public class JcThreadGate {
    private static final Object                RESUME    = new Object();

    private final LinkedBlockingQueue<Object>  mQueue     = new LinkedBlockingQueue<>();
    private volatile boolean                   mIsOpen;
    private volatile int                       mWaitingToPass;

    /** Allow the gate to let the given number more threads pass */
    public void allow(final int pCount) {
        for (int i=0; i<pCount; i++) {
            this.mQueue.add(RESUME);
        }
    }

    /** Allow the gate to let one more thread pass */
    public void allowOne() {
        allow(1);
    }

    /** Make the gate to open so that all currently waiting and coming threads pass unhindered */
    public void open() {
        this.mIsOpen = true;
        allow(this.mWaitingToPass);
    }

    /** Make the gate to close so that newly coming threads have to wait
     * @see #allowOne() */
    public void close() {
        this.mIsOpen = false;
        this.mQueue.clear();
    }

    /** - Tries to pass. If the gate is open, passes without blocking<br>
     * - If the gate is closed, blocks until the thread is allowed to pass
     * @see #allowOne() */
    public synchronized void tryPass() {
        try {
            this.mWaitingToPass++;
            if (this.mIsOpen) return;// Just let the thread continue
            // -- Else wait for the release-signal for one thread
            try {
                this.mQueue.take();
            } catch (@SuppressWarnings ("unused") final InterruptedException e) {
                // -- Ignore
            }
        } finally {
            this.mWaitingToPass--;
        }
    }

    public static void main(final String[] args) {
        final JcThreadGate g = new JcThreadGate();
        start("1", g);
        start("2", g);
        start("3", g);
        start("4", g);
        start("5", g);
        start("6", g);
        start("7", g);
        start("8", g);
        JcUThread.sleep(500);
        System.out.println("-");
        g.allowOne();
        JcUThread.sleep(500);
        System.out.println("-");
        g.allowOne();
        JcUThread.sleep(500);
        System.out.println("-");
        g.allowOne();
        JcUThread.sleep(500);
        System.out.println("-");
        g.allow(2);
        JcUThread.sleep(500);

        System.out.println("Opening");
        g.open();
        start("o1", g);
        start("o2", g);

        JcUThread.sleep(500);
        System.out.println("Closing");
        g.close();
        start("c1", g);
        start("c2", g);
        JcUThread.sleep(500);
        System.out.println("-");
        g.allowOne();
        JcUThread.sleep(500);
        System.out.println("-");
        g.allow(2);
        JcUThread.sleep(500);
        System.out.println("Adding one last");
        start("l2", g);
    }

    private static void start(final String pName, final JcThreadGate pGate) {
        final Thread t = new Thread(() -> {
            pGate.tryPass();
            System.out.println("Thread " + pName + " is done.");
        }, "T-" + pName);
        t.start();
    }

}
