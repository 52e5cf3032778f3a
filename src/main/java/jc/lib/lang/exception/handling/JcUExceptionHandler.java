/*
 * Runs caller code through lambdas that catch failures and report them according to a
 * JcEExceptionHandling policy, formats throwables as text, and installs itself as the default
 * uncaught-exception handler. The runSafe variants catch any Throwable and pass it to
 * handleException, using TRACE_UI when no policy is given. They then discard anything thrown while
 * reporting.
 */
package jc.lib.lang.exception.handling;

import jc.lib.gui.window.dialog.JcUDialog;
import jc.lib.lang.exception.notimplemented.JcXNotImplementedCaseException;
import jc.lib.lang.thread.JcUThread;

public class JcUExceptionHandler implements Thread.UncaughtExceptionHandler {
	
	public interface ExceptionRunnableReturn<T> {
		public T run() throws Exception;
	}
	
	public interface ErrorRunnable {
		public void run() throws Throwable;
	}
	
	public interface ErrorRunnableReturn<T> {
		public T run() throws Throwable;
	}
	
	
	/**
	 * Because errors from handleException are discarded, this returns normally for every policy
	 * except the exit policies, which end the JVM.
	 */
	public static void runSafe(ErrorRunnable r, JcEExceptionHandling phandling) {
		try {
			r.run();
		} catch (Throwable e) {
			try {
				handleException(e, phandling);
			} catch (Throwable e1) {/* ignore */}
		}
	}
	public static void runSafe(ErrorRunnable r) {
		runSafe(r, JcEExceptionHandling.TRACE_UI);
	}

	/**
	 * On failure the result is null after reporting, so a null result and a failure look the same
	 * to the caller.
	 */
	public static <T> T runSafeHandleReturnNull(ErrorRunnableReturn<T> r, JcEExceptionHandling phandling) {
		try {
			return r.run();
		} catch (Throwable e) {
			try {
				handleException(e, phandling);
			} catch (Throwable e1) {/* ignore */}
			return null;
		}
	}
	public static <T> T runSafeHandleReturnNull(ErrorRunnableReturn<T> r) {
		return JcUExceptionHandler.runSafeHandleReturnNull(r, JcEExceptionHandling.TRACE_UI);
	}

	/**
	 * Catches only Exception and reports nothing: an Error still propagates, while any Exception
	 * just yields pDefault.
	 */
	public static <T> T runSafeReturn(ExceptionRunnableReturn<T> pLambda, T pDefault) {
		try {
			return pLambda.run();
		} catch (Exception e) {
			return pDefault;
		}
	}

	/**
	 * The exit policies print or show the error first, then call System.exit(1). THROW wraps pT in
	 * a RuntimeException, and an unhandled constant raises JcXNotImplementedCaseException.
	 */
	public static void handleException(Throwable pT, JcEExceptionHandling pHandling) throws RuntimeException {
		switch (pHandling) {
			case EXIT:
				System.exit(1);
				break;
			case LOG_EXIT:
				pT.printStackTrace();
				System.exit(1);
				break;
			case LOG_UI_EXIT:
				pT.printStackTrace();
				JcUDialog.showError(null, pT);
				System.exit(1);
				break;
			case TRACE_UI:
				pT.printStackTrace();
				JcUDialog.showError(null, pT);
				break;
			case UI:
				JcUDialog.showError(null, pT);
				break;
			case TRACE:
				pT.printStackTrace();
				break;
			case SYSOUT:
				System.out.println("Error: " + pT);
				break;
			case SYSERR:
				System.err.println("Error: " + pT);
				break;
			case IGNORE:
				break;
			case THROW:
				throw new RuntimeException(pT);
			default:
				throw new JcXNotImplementedCaseException(pHandling);
		}
	}

	public static void handleException_FullGui(Throwable pT) {
		try {
			handleException(pT, JcEExceptionHandling.TRACE_UI);
		} catch (Throwable e) {/* ignore */}
	}

	/**
	 * Sets a new instance as the handler for every thread without its own handler, and names this
	 * class in the AWT handler property.
	 */
	public static void registerExceptionHandler() {
		System.out.print("Registering Exception Handler... ");
		Thread.setDefaultUncaughtExceptionHandler(new JcUExceptionHandler());
		System.setProperty("sun.awt.exception.handler", JcUExceptionHandler.class.getName());
		System.out.println("OK");
	}

	/**
	 * returns a detailed stacktrace
	 */
	public static String toString(Throwable pT) {
		// A null input gives null. Otherwise the result is pT.toString() followed by one
		// tab-indented "at" line per stack frame, each line ending in a newline.
		if (pT == null) { return null; }
		String result = pT.toString() + "\n";
		StackTraceElement[] st = pT.getStackTrace();
		for (StackTraceElement ste : st) {
			result += "\tat " + ste + "\n";
		}
		return result;
	}
	public static String formatException(Throwable pT) { return toString(pT); }

	/**
	 * returns only the class w/o package and the message
	 */
	public static String toString_simple(Throwable pT) {
		return pT.getClass().getSimpleName() + ": " + pT.getLocalizedMessage();
	}

	/**
	 * returns only the class w/o package and the message for each cause
	 */
	public static String getNestedExceptions_simple(Throwable pT) {
		// Follows getCause() until it is null, adding each cause on its own line after "Cause by:
		// ".
		String ret = toString_simple(pT);
		Throwable t = pT.getCause();
		while (t != null) {
			ret += "\nCause by: " + toString_simple(t);
			t = t.getCause();
		}
		return ret;
	}

	public static void throwNotImplemented() {
		throw new IllegalStateException("The Method " + JcUThread.getHere(1) + "is not implemented yet: ");
	}

	public static void throwBadSwitchCase() {
		throw new IllegalStateException("Case no implemented in switch in " + JcUThread.getHere(1));
	}


	@Override
	public void uncaughtException(Thread pThread, Throwable pThrowable) {
		try {
			System.out.println("Uncaught Exception was detected: " + pThrowable);
		} catch (Throwable e) {/* ignore */}
	}
}
