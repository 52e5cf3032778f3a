package jc.lib.lang.thread;

import java.io.PrintStream;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentLinkedQueue;

import jc.lib.lang.JcULambda;
import jc.lib.lang.exception.handling.JcEExceptionHandling;
import jc.lib.lang.exception.handling.JcUExceptionHandler;

public abstract class JcUThread {

	private JcUThread () {}

	// === Sleep ========================================================================================================

	private static ConcurrentLinkedQueue<Thread> t_sleeping = new ConcurrentLinkedQueue<Thread>();

	/** Sleeps { pMS } milliseconds. Always returns null or a thrown exception */
	public static Throwable sleep(final int pMS) {
		return sleep((long) pMS);
	}

	/** Sleeps { pMS } milliseconds. Always returns null or a thrown exception */
	public static Throwable sleep(final long pMS) {
		try {
			// Zero or negative values return at once. For example, sleepTil with a time already
			// past gives a negative diff.
			if (pMS > 0) Thread.sleep(pMS);
			return null;
		} catch (final Throwable e) {
			e.printStackTrace();
			return e;
		}
	}

	/** Sleeps the thread until { System.currentTimeMillis() >= pMS } */
	public static Throwable sleepTil(final long pMS) {
		// With pMS = now + 1500, the thread sleeps 1500 ms.
		final long diff = pMS - System.currentTimeMillis();
		return sleep(diff);
	}

	/** Defines the current Thread to be in this class' sleep method during the execution of pMS and removes it then afterwards... */
	public static boolean sleepManaged(final long pMs) {
		final Thread t = Thread.currentThread();
		try {
			t_sleeping.add(t);
			final Throwable res = JcUThread.sleep(pMs);
			// sleep() never throws, so the removal is always reached. The method returns true only
			// after an interrupt.
			t_sleeping.remove(t);
			return res instanceof InterruptedException;
		} catch (final Exception e) {
			e.printStackTrace();
			return true;
		}
	}

	public static void interruptManagedSleeps () {
		// Interrupts a snapshot of the queue. A thread that leaves the queue after the copy still
		// gets interrupted and keeps the interrupt flag set. Threads added after the copy are not
		// interrupted.
		final LinkedList<Thread> tmp = new LinkedList<Thread>(t_sleeping);
		for (final Thread t : tmp) {
			try {
				t.interrupt();
			} catch (final Exception e) {
				e.printStackTrace();
			}
		}
	}

	// === Wait ========================================================================================================

	/** Returns true if it was interruped, else false */
	public static boolean wait(final Object pO) {
		try {
			// The caller must hold pO's monitor, or IllegalMonitorStateException propagates. A
			// spurious wakeup also returns false.
			pO.wait();
			return false;
		} catch (final InterruptedException e) {
			return true;
		}
	}

	// === Thread Creation =============================================================================================

	/** Creates and starts a new Thread that has the priority of the parent Thread */
	public static Thread start (final Runnable pRunnable, final String pName) {
		return start(pName, pRunnable);
	}

	public static Thread start(final Object pInObj, final Runnable pRunnable) {
		// The thread is named after the simple class name, which is empty for an anonymous class.
		return start(pInObj.getClass().getSimpleName(), pRunnable);
	}

	public static Thread start_guiEx(final String pName, final JcUExceptionHandler.ErrorRunnable pRunnable, final JcEExceptionHandling pExceptionHandling) {
		final Thread t = new Thread  (() -> JcUExceptionHandler.runSafe(pRunnable, pExceptionHandling), pName);
		t.start();
		return t;
	}

	public static void shutDown(final int pWaitTimeMs) {
		start(new Runnable() {
			@Override
			public void run() {
				// Exits from a separate non-daemon thread, so the caller returns immediately.
				if (pWaitTimeMs>0) sleep(pWaitTimeMs);
				System.exit(0);
			}
		}, "JcThread.shutDown()");
	}

	// === Util ========================================================================================================

	public static void printHere(final int offset, final PrintStream pPS) {
		pPS.println(JcUThread.getHere(offset));
	}
	public static void printHere(final int offset) {
		printHere(offset, System.out);
	}
	public static void printHere(final PrintStream pPS) {
		printHere(2, pPS);
	}
	public static void printHere() {
		printHere(3);
	}
	public static void printHere(final String pString) {
		System.out.print(pString);
		printHere(3);
	}
	public static void printHereNL() {
		System.out.println();
		printHere(3);
	}

	public static StackTraceElement getHere(final int offset) {
		// Index 0 is getStackTrace, 1 is getHere, and 2 is getHere's caller. The offset counts
		// further frames out. For example, printHere() reaches getHere(3) three calls deep, so
		// index 5 is the code that called printHere().
		return Thread.currentThread().getStackTrace()[2+offset];
	}
	public static StackTraceElement getHere() {
		return getHere(1);
	}
	/** DO NOT CALL INTO WITHIN OTHER METHOD! ONLY USE IN LAST LAYER BEFORE CALLING A METHOD OF THIS CLASS! */
	public static StackTraceElement getCallingLocation() {
		// Index 3 is the method calling this, so the result lies two frames above that method.
		return getHere(3);
	}

	// === Init ====================================================================================================

	public static void  registerUncaughtExceptionHandler () {
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler () {
			@Override
			public void uncaughtException (final Thread pT, final Throwable pE) {
				// An Error exits with status 1 before the generic print. Other throwables are
				// printed, and only their thread dies.
				if (pE instanceof Error) {
					System.err.println("\n - - - - - - SYSTEM EXCEPTION - - - - - - ");
					System.err.println("Thread:\t" + pT);
					pE.printStackTrace();
					System.exit(1); // Do not recover from this
				}
				System.err.println("\nJcThreads.registerUncaughtExceptionHandler().new UncaughtExceptionHandler() {...}.uncaughtException()");
				pE.printStackTrace();
			}
		});
	}

	// === Exception ===============================================================================================


	public static String getStacktraceAsString(final StackTraceElement[] pStackTrace, final String pIndentPrefix) {
		final StringBuilder sb = new StringBuilder();
		for (final StackTraceElement ste : pStackTrace) {
			sb.append(pIndentPrefix + ste + "\n");
		}
		return sb.toString();
	}

	private static String getStacktraceAsString(final Throwable pException, final String pPrefix) {
		final StringBuilder sb = new StringBuilder();
		sb.append(pException + "\n");

		final StackTraceElement[] st = pException.getStackTrace();
		for (final StackTraceElement ste : st) {
			sb.append(pPrefix + ste + "\n");
		}

		// Recursive call
		final Throwable cause = pException.getCause();
		if (cause != null) {
			sb.append(pPrefix + "Caused by:");
			// The prefix doubles at each cause level: 1, then 2, then 4 tabs. "Caused by:" has no
			// newline, so the cause's own text follows on the same line.
			final String subcause = getStacktraceAsString(cause, pPrefix + pPrefix);
			sb.append(subcause);
		}
		return sb.toString();
	}

	/** Returns a full StackTrace as String including Subexceptions */
	public static String getStacktraceAsString(final Throwable pException) {
		return getStacktraceAsString(pException, "\t");
	}

	/** Starts { pLambda } in a new thread, named if { pThreadName } is not null */
	@SuppressWarnings ("resource")
	public static Thread start (final String pThreadName, final boolean pDaemon, final Runnable pLambda) {
		// A null pLambda fails only inside the new thread, not at this call.
		final Thread t = new Thread(() -> pLambda.run());
		if (pThreadName!=null) t.setName(pThreadName);
		if (pDaemon) t.setDaemon(true);
		t.start();
		return t;
	}

	/** Defaults to not daemon thread */
	public static Thread start (final String pThreadName, final Runnable pLambda) {
		return start(pThreadName, false, pLambda);
	}

	/** Defaults to not daemon thread and unnamed */
	public static Thread start (final Runnable pLambda) {
		return start(null, pLambda);
	}

	// === Exceptions ===============================================================================================

	/** { Exception }s are handled via JcUExceptionHandler */
	public static Thread startSafe (final String pThreadName, final boolean pDaemon, final JcULambda.JcLambda_Ex pExceptionLambda) {
		final Thread t = new Thread(() -> {
			try {
				pExceptionLambda.run();
			} catch (final Exception e) {
				JcUExceptionHandler.handleException_FullGui(e);
			}
		});
		if (pThreadName!=null) t.setName(pThreadName);
		if (pDaemon) t.setDaemon(true);
		t.start();
		return t;
	}

	/** { Exception }s are handled via JcUExceptionHandler
	 *
	 * @param pThreadName the name of the created thread */
	public static Thread startSafe (final String pThreadName, final JcULambda.JcLambda_Ex pExceptionLambda) {
		return startSafe(pThreadName, false, pExceptionLambda);
	}

	/** { Exception }s are handled via JcUExceptionHandler */
	public static Thread startSafe (final JcULambda.JcLambda_Ex pExceptionLambda) {
		return startSafe(null, pExceptionLambda);
	}

	public static Thread createDaemonThread (final Runnable pLambda) {
		// Names the thread after the first frame outside JcUThread. The thread is returned
		// unstarted, so the caller must start() it.
		final StackTraceElement st = JcUStackTrace.getLastCallIntoClass(JcUThread.class);
		final String name = "Daemon Thread created at " + st.toString();
		final Thread t = new Thread(pLambda, name);
		t.setDaemon(true);
		return t;
	}
}
