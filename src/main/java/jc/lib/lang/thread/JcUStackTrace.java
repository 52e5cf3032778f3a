/*
 * Static helpers that capture the current call stack, through a fresh Throwable or
 * Thread.currentThread(), and return single frames, format frames as text or print them. Each
 * fixed array index skips the helper's own frames, so which frame is picked depends on how many
 * calls stand between the caller and the capture.
 */
package jc.lib.lang.thread;

import jc.lib.lang.exception.clientside.parameter.JcXParameterNullException;

public final class JcUStackTrace {

	private JcUStackTrace() {
	}

	public static StackTraceElement getCurrentMethod () {
		// Index 0 is this method itself, so 1 is its direct caller.
		return new Throwable().getStackTrace()[1];
	}

	public static StackTraceElement getCallingMethod () {
		// Index 2 skips this method and its caller, giving the caller's caller.
		return new Throwable().getStackTrace()[2];
	}

	public static String getFullST () {
		final StackTraceElement[] st = new Throwable().getStackTrace();
		final StringBuilder sb = new StringBuilder();
		for (final StackTraceElement stackTraceElement : st) {
			sb.append(stackTraceElement + "\n");
		}
		return sb.toString();
	}

	private static void printLastLocalCodeST(final Throwable pThrowable, final boolean pPrintRest, @SuppressWarnings("unused") final boolean pDummy) {
		final StackTraceElement[] lst = new Throwable().getStackTrace();
		final StackTraceElement[] pst = pThrowable.getStackTrace();
		// When entered through the one-argument overload, frames 0 to 2 are the three overloads
		// and index 3 is the code that called it.
		final StackTraceElement lastCall = lst[3];

		final String className = lastCall.getClassName();
		final String methName = lastCall.getMethodName();

		System.err.println(">>> " + pThrowable.getClass().getName() + ": " + pThrowable.getLocalizedMessage());

		boolean printEnabled = false;
		boolean printedMissLines = false;

		for (int c = 0; c < pst.length; c++) {

			final StackTraceElement tmp = pst[c];

			// -- find first related where it all started
			final boolean cnEqu = className.equals(tmp.getClassName());
			final boolean methEqu = methName.equals(tmp.getMethodName());

			// -- compare against last element
			if (cnEqu && methEqu) {
				// The flag is never reset, so once class and method both match, each later frame
				// is printed too unless pPrintRest ends the loop.
				printEnabled = true;
			}

			// -- If first element already has been found start printing
			if (printEnabled) {
				if (!printedMissLines) {
					System.err.print("\tat: 0: " + pst[0].toString());
					System.err.println(" (+[" + (c - 1) + "] more calls ...)");
					printedMissLines = true;
				}
				System.err.println("\tat: " + c + ": " + tmp.toString());
				// With pPrintRest false only the first matching frame is printed before returning.
				if (!pPrintRest) {
					System.err.println("fds+fsd+c+sd");
					return;
				}
			}
		}
	}

	public static void printLastLocalCodeST(final Throwable pThrowable, final boolean pPrintRest) {
		printLastLocalCodeST(pThrowable, pPrintRest, false);
	}

	public static void printLastLocalCodeST(final Throwable pThrowable) {
		printLastLocalCodeST(pThrowable, true);
	}

	public static void printInLineST () {
		final StackTraceElement[] st = new Throwable().getStackTrace();
		// No newline follows, so later output continues on the same line, unlike printOneLineST.
		System.out.print(">>> " + st[1].toString() + " <<<");
	}

	public static void printOneLineST () {
		final StackTraceElement[] st = new Throwable().getStackTrace();
		System.out.print(">>> " + st[1].toString() + " <<<");
		System.out.println();
	}

	public static String toString(final StackTraceElement[] pStackTrace) {
		final StringBuilder sb = new StringBuilder();
		for (final StackTraceElement st : pStackTrace)
			sb.append("\tat " + st + "\n");
		return sb.toString();
	}

	/** Walks the current thread's stack trace and returns the first entry that is not within { pClass }, or null if there is none */
	public static StackTraceElement getLastCallIntoClass(final Class<?> pClass) {
		JcXParameterNullException.ensureNotNull("pClass", pClass);
		final String className = pClass.getName();
		final StackTraceElement[] st = Thread.currentThread().getStackTrace();
		// Start at 2 since index 0 is getStackTrace and 1 is this method; names are compared
		// exactly, so nested classes of pClass count as outside it.
		for (int i = 2; i < st.length; i++) {
			final StackTraceElement ste = st[i];
			if (!ste.getClassName().equals(className))
				return ste;
		}
		return null;
	}

}
