/*
 * Runs an external program, given either one command string or an argument array, and collects its
 * standard output, error output, exit code and any exception. run_throwEx or run_noEx starts the
 * process and hands stream reading to a background thread, which opens mThreadGate when reading
 * ends. Most getters first call waitFor, which waits for the process to exit and then passes the
 * gate. Calling a getter before a run throws IllegalStateException, unless an exception is already
 * recorded. Failures are mostly stored in mException instead of being thrown, so callers ask
 * hasException or the ensure methods.
 */
package jc.lib.java.environment;

import java.io.IOException;

import jc.lib.io.stream.JcUInputStream;
import jc.lib.lang.exception.handling.JcUExceptionHandler;
import jc.lib.lang.string.JcUString;
import jc.lib.lang.thread.JcThreadGate;

public class JcCommand {
	/**
	 * Placed between each section heading and its content in toString.
	 */
	public static final String SEPARATOR = "\n ------ ------ \n";

	/**
	 * Closed at the start of every run; opened once reading ends or launching fails.
	 */
	private final JcThreadGate	mThreadGate	= new JcThreadGate();

	private final String		mCommand;
	/**
	 * One of mCommand and mCommands is always null; the non-null one picks which exec overload
	 * runs.
	 */
	private final String[]		mCommands;
	private Process				mProcess;
	private String				mOutput;
	private String				mErrorOutput;
	/**
	 * Reset to -1 for each run; it keeps that value until waitFor stores the real exit code.
	 */
	private int					mResult;
	/**
	 * Set by a launch failure, by either stream reader, or by run_noEx; a later failure overwrites
	 * an earlier one.
	 */
	private Exception			mException;

	public JcCommand(final String pCommand) {
		mCommand = pCommand;
		mCommands = null;
	}

	public JcCommand(final String... pCommands) {
		mCommand = null;
		mCommands = pCommands;
	}

	/**
	 * Returns as soon as the process is launched, without waiting for it. On a launch failure the
	 * gate is reopened so that waitFor cannot stay blocked on it, and the exception is both stored
	 * and rethrown.
	 */
	public void run_throwEx() throws IOException {
		mThreadGate.close();

		mProcess = null;
		mOutput = null;
		mErrorOutput = null;
		mResult = -1;
		mException = null;

		try {
			if (mCommand != null) {
				mProcess = Runtime.getRuntime().exec(mCommand);
			} else {
				mProcess = Runtime.getRuntime().exec(mCommands);
			}
			// Reading runs off the caller's thread; results become available through the waiting
			// getters.
			new Thread(() -> run_(), "").start();
		} catch (final Exception e) {
			mException = e;
			mThreadGate.open();
			throw e;
		}
	}

	/**
	 * Stores the IOException rather than throwing it, so callers check hasException afterwards.
	 */
	public void run_noEx() {
		try {
			run_throwEx();
		} catch (final IOException e) {
			mException = e;
		}
	}

	/**
	 * stderr is drained on its own thread while this thread reads stdout, so a process that fills
	 * one pipe does not stall while the other is being read. The join makes sure mErrorOutput is
	 * set before the gate opens.
	 */
	private void run_() {
		try {
			final Thread errorReader = new Thread(() -> {
				try {
					mErrorOutput = JcUInputStream.readAllString(mProcess.getErrorStream());
				} catch (final Exception e) {
					mException = e;
				}
			}, "");
			errorReader.start();
			mOutput = JcUInputStream.readAllString(mProcess.getInputStream());
			errorReader.join();
		} catch (final Exception e) {
			mException = e;
		} finally {
			// Runs in finally so that the gate opens even when reading fails.
			mThreadGate.open();
		}
	}

	/**
	 * Once an exception is recorded this returns at once, so mResult keeps -1 and every exit-code
	 * check then reports an abnormal result.
	 */
	public void waitFor() throws InterruptedException {
		if (mException != null) {
			return;
		}
		final Process p = getProcess();
		if (p == null && getException() == null) {
			throw new IllegalStateException("Process not started yet!");
		}
		if (p != null) {
			// Calling this again simply returns the same exit code, which lets every getter call
			// waitFor safely.
			mResult = p.waitFor();
		}
		mThreadGate.tryPass();
	}

	public void ensureNormalResult() {
		if (!hasNormalResult()) {
			throw new RuntimeException("Unnatural process result: " + mResult + "\n\n" + getErrorOutput());
		}
	}

	/**
	 * Any nonzero code counts as abnormal, including the -1 left after an exception or an
	 * interruption; for example, a process exiting with 1 gives false.
	 */
	public boolean hasNormalResult() {
		try {
			waitFor();
			if (mResult == 0) {
				return true;
			}
			return false;
		} catch (final InterruptedException e) {
			return false;
		}
	}

	/**
	 * The checks run in this order: recorded exception, then exit code, then stderr if requested.
	 * A launch failure therefore comes out as its own exception rather than as "Unnatural process
	 * result: -1".
	 */
	public void ensureNormalCompletion(final boolean pCheckErrorOutput) throws Exception {
		waitFor();
		if (hasException()) {
			throw getException();
		}
		ensureNormalResult();
		if (pCheckErrorOutput) {
			ensureNoErrorOutput();
		}
	}

	/**
	 * Checks stderr by default, so a command that exits with 0 but writes anything to stderr still
	 * fails here.
	 */
	public void ensureNormalCompletion() throws Exception {
		ensureNormalCompletion(true);
	}

	/**
	 * The boolean counterpart of ensureNormalCompletion, except that it never looks at stderr.
	 */
	public boolean hasCompletedNormally() {
		try {
			waitFor();
			if (hasException()) {
				return false;
			}
			return hasNormalResult();
		} catch (final InterruptedException e) {
			return false;
		}
	}

	/**
	 * Blocks until the process ends, because the getters call waitFor. For commands built from an
	 * array, getCommand returns null, so the COMMAND section shows null.
	 */
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("COMMAND" + SEPARATOR + getCommand());
		if (hasOutput()) {
			sb.append("\n\nOUTPUT" + SEPARATOR + getOutput());
		}
		if (hasErrorOutput()) {
			sb.append("\n\nERROR OUTPUT" + SEPARATOR + getErrorOutput());
		}
		if (hasException()) {
			sb.append("\n\nEXCEPTION" + SEPARATOR + getException());
		}
		return sb.toString();
	}

	public String getCommand() {
		return mCommand;
	}

	public Process getProcess() {
		return mProcess;
	}

	public String getOutput() {
		try {
			waitFor();
			return mOutput;
		} catch (final InterruptedException e) {
			return null;
		}
	}

	public boolean hasOutput() {
		return JcUString.isValid(getOutput(), true);
	}

	public String getErrorOutput() {
		try {
			waitFor();
			return mErrorOutput;
		} catch (final InterruptedException e) {
			return null;
		}
	}

	public boolean hasErrorOutput() {
		return JcUString.isValid(getErrorOutput(), true);
	}

	private void ensureNoErrorOutput() {
		if (JcUString.isValid(getErrorOutput(), true)) {
			throw new RuntimeException(getErrorOutput());
		}
	}

	/**
	 * Returns -1 on interruption, which looks the same as a result that was never set.
	 */
	public int getResult() {
		try {
			waitFor();
			return mResult;
		} catch (final InterruptedException e) {
			return -1;
		}
	}

	public Exception getException() {
		return mException;
	}

	public boolean hasException() {
		if (mException != null) {
			return true;
		}
		return false;
	}

	/**
	 * Describes only the input and does not wait; one of the two command forms is always printed
	 * as null.
	 */
	public String getFormattedPreInfo() {
		final StringBuilder sb = new StringBuilder();
		sb.append("JC Command\n");
		sb.append("	Command:	" + mCommand + "\n");
		if (mCommands != null) {
			sb.append("	Commands: (" + mCommands.length + ")\n");
			for (int i = 0; i < mCommands.length; i++) {
				final String c = mCommands[i];
				sb.append("		" + i + "	" + c + "\n");
			}
		} else {
			sb.append("	Commands:	[ null ]\n");
		}
		return sb.toString();
	}

	/**
	 * getOutput returns null when reading never finished, for example after a launch failure or an
	 * interruption.
	 */
	public String getFormattedOutput() {
		final String out = getOutput();
		if (out == null) {
			return " [ NO normal output received ] ";
		}
		return JcUString.formatContained("Normal Output", out);
	}

	public String getFormattedErrorOutput() {
		final String out = getErrorOutput();
		if (out == null) {
			return " [ NO error output received ] ";
		}
		return JcUString.formatContained("Error Output", out);
	}

	public String getFormattedException() {
		final Exception out = getException();
		if (out == null) {
			return " [ NO exception registered ] ";
		}
		return JcUString.formatContained("Exception", JcUExceptionHandler.formatException(out));
	}

	/**
	 * Unlike getFormattedException, this passes the exception even when it is null, so the null
	 * case depends on formatException.
	 */
	public String getFormattedResult() {
		final StringBuilder sb = new StringBuilder();
		sb.append("	Result:		" + getResult() + "\n");
		sb.append(getFormattedOutput() + "\n"); //new lines, because multiple stuff could follow
		sb.append(getFormattedErrorOutput() + "\n");
		sb.append(JcUString.formatContained("Exception", JcUExceptionHandler.formatException(getException())));
		return sb.toString();
	}

	public String getFormattedAll() {
		final StringBuilder sb = new StringBuilder();
		sb.append(getFormattedPreInfo() + "\n");
		sb.append(getFormattedResult());
		return sb.toString();
	}

	public static void main(final String[] pArgs) {
		test("./non-exietent-dir/non-existent-file");
		test("java -version");
		test("java");
		test("java -jar D:\\apps-jc\\CreateOutputAndError.jar ne 667");
		test("netstat");
	}

	/**
	 * Launch failures rethrown by run_throwEx are caught and printed below; otherwise each getter
	 * waits for the process before printing.
	 */
	private static void test(final String pCommand) {
		try {
			System.out.println("\n\n\n");
			System.out.println("Testing command: " + pCommand);

			final JcCommand cmd = new JcCommand(pCommand);
			cmd.run_throwEx();
			System.out.println("Output: --------------------------\n" + cmd.getOutput() + "\n--------------------------");
			System.out.println("Errors: --------------------------\n" + cmd.getErrorOutput() + "\n--------------------------");
			System.out.println("Result: " + cmd.getResult());
			System.out.println("Exception: " + cmd.getException());
		} catch (final Exception e) {
			System.out.println("EXXX: " + e);
		}
	}
}
