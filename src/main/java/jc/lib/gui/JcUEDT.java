/*
 * Event-dispatch-thread helpers: run a task on the EDT now or later, check or assert the current
 * thread, and run a task off the EDT. The boolean results tell whether the task was handed to the
 * EDT instead of run on the caller.
 */
package jc.lib.gui;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

import jc.lib.lang.JcULambda;
import jc.lib.lang.thread.JcUThread;

public class JcUEDT {
	/**
	 * Runs inline on the EDT and returns false. Otherwise it blocks until the EDT finishes and
	 * returns true, even when the task threw or the wait was interrupted; those exceptions are
	 * only printed.
	 */
	public static boolean runInEDTNow(final Runnable pLambda) {
		if (isEDT()) {
			pLambda.run();
			return false;
		}
		try {
			SwingUtilities.invokeAndWait(pLambda);
		} catch (InvocationTargetException | InterruptedException e) {
			e.printStackTrace();
		}
		return true;
	}

	public static boolean runInEDTLater(final Runnable pLambda) {
		// On the EDT the task runs at once, before returning, rather than being queued.
		if (isEDT()) {
			pLambda.run();
			return false;
		}
		SwingUtilities.invokeLater(pLambda);
		return true;
	}

	public static void ensureEDT() {
		if (!isEDT()) throw new IllegalStateException("Current thread is not EDT!");
	}

	public static boolean isEDT() {
		return SwingUtilities.isEventDispatchThread();
	}

	public static void printIsEDT() {
		// Uses the caller one frame up as the location label.
		System.out.println(JcUThread.getHere(1) + " is EDT: " + isEDT());
	}

	/**
	 * ensure that the given lambda does not run within EDT
	 */
	public static Thread runOutOfEDT(final JcULambda.JcLambda_Ex pLambda, final JcULambda.JcLambda_T<Exception> pExceptionHandler) {
		// From the EDT, starts a new thread and returns it. From any other thread, runs on the
		// caller and returns null.
		if (isEDT()) {
			final Thread t = new Thread(() -> {
				runOutOfEDT_(pLambda, pExceptionHandler);
			});
			t.start();
			return t;
		}
		runOutOfEDT_(pLambda, pExceptionHandler);
		return null;
	}

	private static void runOutOfEDT_(final JcULambda.JcLambda_Ex pLambda, final JcULambda.JcLambda_T<Exception> pExceptionHandler) {
		try {
			pLambda.run();
		} catch (final Exception e) {
			// With no handler, the exception is only printed.
			if (pExceptionHandler != null) pExceptionHandler.run(e);
			else e.printStackTrace();
		}
	}

	/**
	 * Kurzform ohne Exception Handling. Siehe auch {@link #runOutOfEDT(JcULambda.JcLambda_Ex, JcULambda.JcLambda_T)}
	 * @see #runOutOfEDT(JcULambda.JcLambda_Ex, JcULambda.JcLambda_T)
	 */
	public static Thread runOutOfEDT(final JcULambda.JcLambda_Ex pLambda) {
		return JcUEDT.runOutOfEDT(pLambda, null);
	}

}
