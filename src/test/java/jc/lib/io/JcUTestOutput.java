package jc.lib.io;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** Test helper: runs a job and returns what it printed. */
public final class JcUTestOutput {

	public interface Job {
		void run() throws Exception;
	}

	private JcUTestOutput() {}

	/** @return what pJob wrote to System.out and System.err */
	public static String capture(final Job pJob) throws Exception {
		final PrintStream oldOut = System.out;
		final PrintStream oldErr = System.err;
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Both streams share one buffer, so output keeps the order in which it was written.
		final PrintStream ps = new PrintStream(out, true);
		System.setOut(ps);
		System.setErr(ps);
		try {
			pJob.run();
		} finally {
			System.setOut(oldOut);
			System.setErr(oldErr);
		}
		// Decoded with the platform default charset.
		return out.toString();
	}
}
