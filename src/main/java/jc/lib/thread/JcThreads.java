/*
 * Static thread helpers: sleeps that swallow interrupts, a queue of managed sleepers that can all
 * be interrupted at once, named thread starters, a delayed System.exit, call-site lookup through
 * the stack trace and a default uncaught-exception handler. The private constructor leaves only
 * static use.
 */
package jc.lib.thread;

import java.io.PrintStream;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class JcThreads {
	private JcThreads() {/* NOOP */}

	private static ConcurrentLinkedQueue<Thread> _sleepingThread = new ConcurrentLinkedQueue<>();

	public static void sleep(final int pMS) {
		sleep((long)pMS);
	}
	public static void sleep(final long pMS) {
		// Interruption ends the sleep early with no sign to the caller; the catch discards the
		// exception and with it the interrupt status.
		try { Thread.sleep(pMS);
		} catch (final InterruptedException e) { 	/* NOOP */		}
	}

	public static void sleepTil( long pMS ) {
		try {
			// A target already past gives a diff of zero or less and returns at once; a target 500
			// ms ahead sleeps 500 ms.
			long diff = (pMS - System.currentTimeMillis());
			if (diff > 0) {
				System.out.println("JcThreads.sleepTil("+pMS+" delta:"+diff+"ms)");
				Thread.sleep( diff );
				System.out.println("JcThreads.sleepTil(CONT)");
			}
		} catch (final InterruptedException e) {
			System.err.println("JcThreads.sleepTil(ERR)");
		}
	}

	public static void sleepManaged(long pMs) {
		final Thread t = Thread.currentThread();
		try {
			// Registering before the sleep lets interruptManagedSleeps cut it short; the interrupt
			// is swallowed inside sleep, so the removal still runs.
			_sleepingThread.add(t);
			sleep(pMs);
			_sleepingThread.remove(t);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void interruptManagedSleeps() {
		final LinkedList<Thread> tmp = new LinkedList<>(_sleepingThread);		//to avoid concurrent modification
		for (Thread t : tmp) {
			try {
				t.interrupt();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}



	public static void wait(Object pO){
		try {pO.wait();} catch (final InterruptedException e) {}
	}

	public static Thread start(Runnable pRunnable, String pName){	return start(pName, pRunnable);}
	public static Thread start(Object pInObj, Runnable pRunnable){	return start(pInObj.getClass().getSimpleName(), pRunnable);}
	public static Thread start(String pName, Runnable pRunnable){
		Thread t = new Thread(pRunnable);
		t.setName(pName);
		t.start();
		return t;
	}


	public static void shutDown( final int pWaitTimeMs ) {
		start(new Runnable() {
			@Override
			public void run() {
				if (pWaitTimeMs > 0) sleep(pWaitTimeMs);
				System.exit(0);
			}
		}, "JcThread.shutDown()");
	}

	public static void printHere( int offset, PrintStream pPS ) { pPS.println(getHere(offset));	}
	public static void printHere( int offset 				   ) { printHere(offset, System.out); 	}
	public static void printHere( 			 PrintStream pPS   ) { printHere(2, pPS);	}
	public static void printHere( 							   ) { printHere(3);	}
	public static void printHere( String pString )			     {System.out.print(pString);	printHere(3);	}
	public static void printHereNL() { System.out.println();	printHere(3);	}

	public static StackTraceElement getHere( int offset) {
		// Index 0 is getStackTrace and 1 is getHere, so offset 0 yields getHere's caller;
		// printHere() reaches here three frames deep and passes 3, landing on its own caller.
		return Thread.currentThread().getStackTrace()[2+offset];
	}
	public static StackTraceElement getHere( ) {		return getHere(1);	}
	public static StackTraceElement getCallingLocation() { return getHere(3); }



	public static void registerUncaughtExceptionHandler() {
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {


			@Override
			public void uncaughtException(Thread pT, Throwable pE) {
				// Errors print a banner and exit with status 1; other throwables are only printed,
				// ending just the failing thread.
				if (pE instanceof Error) {
					System.err.println("\n - - - - - - SYSTEM EXCEPTION - - - - - - ");
					System.err.println("Thread:\t"+pT);
					pE.printStackTrace();
					System.exit(1);
				}

				System.err.println("\nJcThreads.registerUncaughtExceptionHandler().new UncaughtExceptionHandler() {...}.uncaughtException()");
				pE.printStackTrace();

			}
		});

	}

}
//EOF
