/*
 * Runs a main class in a separate JVM, inside a given folder, and lets a test exchange lines with
 * it. The constructor writes a hosts file that maps the code's host names to loopback. It then
 * builds the java command with that file, a fixed locale, a private preferences root and a
 * two-part class path, and starts a daemon thread that copies every output line into both a queue
 * and a running transcript. expect consumes queue lines in order, so a line passed over while
 * looking for one prefix is gone for later calls. send writes to the child's stdin, and
 * waitForExit and close end the child.
 */
package jc.lib.io.net;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import jc.lib.io.net.sockets.JcSocket;

/**
 * Test helper: runs a main in a child JVM, in its own working folder, whose host names of the code
 * (updates.example, ldap-test.corp.example) resolve to 127.0.0.1 through -Djdk.net.hosts.file.
 */
public final class JcNetTestChild implements AutoCloseable {

	/**
	 * Written into every child's folder and read by the child JVM through jdk.net.hosts.file
	 * instead of the system resolver.
	 */
	public static final String HOSTS = "127.0.0.1 localhost updates.example ldap-test.corp.example\n";

	private final Process					mProcess;
	private final PrintWriter				mIn;
	/**
	 * Lines not yet consumed by expect; only the reader thread adds to it.
	 */
	private final BlockingQueue<String>		mLines	= new LinkedBlockingQueue<>();
	/**
	 * A StringBuffer, because the reader thread appends to it while test threads read it for
	 * failure messages.
	 */
	private final StringBuffer				mAll	= new StringBuffer();

	public JcNetTestChild(final File pDir, final Class<?> pMain, final String... pArgs) throws IOException {
		final File hosts = new File(pDir, "hosts");
		Files.write(hosts.toPath(), HOSTS.getBytes(StandardCharsets.UTF_8));
		final List<String> cmd = new ArrayList<>();
		// Uses the same java binary as the running JVM.
		cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
		cmd.add("--add-exports=java.desktop/sun.awt.image=ALL-UNNAMED");
		cmd.add("--add-exports=java.xml/com.sun.org.apache.xerces.internal.impl.dv.util=ALL-UNNAMED");
		cmd.add("-Djdk.net.hosts.file=" + hosts.getAbsolutePath());
		cmd.add("-Djava.rmi.server.hostname=127.0.0.1");
		cmd.add("-Duser.language=en");
		cmd.add("-Duser.country=US");
		cmd.add("-Djava.util.prefs.userRoot=" + new File(pDir, "prefs").getAbsolutePath());
		cmd.add("-cp");
		// Joins the code-source locations (jar or class folder) of the library classes and of the
		// test classes, so the child sees both.
		cmd.add(location(JcSocket.class) + File.pathSeparator + location(JcNetTestChild.class));
		cmd.add(pMain.getName());
		for (final String a : pArgs) cmd.add(a);
		// Merging stderr into stdout puts stack traces into the queue and the transcript as well.
		mProcess = new ProcessBuilder(cmd).directory(pDir).redirectErrorStream(true).start();
		// Autoflush makes each println reach the child at once.
		mIn = new PrintWriter(new OutputStreamWriter(mProcess.getOutputStream(), StandardCharsets.UTF_8), true);
		final Thread t = new Thread(() -> {
			try (BufferedReader r = new BufferedReader(new InputStreamReader(mProcess.getInputStream(), StandardCharsets.UTF_8))) {
				String line;
				while ((line = r.readLine()) != null) {
					// The transcript is appended before the queue, so any line that expect has
					// taken is already in the text its failure message shows.
					mAll.append(line).append('\n');
					mLines.add(line);
				}
			} catch (final IOException e) {/* process gone */}
		}, "child-output");
		// A daemon thread, so a reader still blocked on the stream never keeps the test JVM alive.
		t.setDaemon(true);
		t.start();
	}

	private static String location(final Class<?> pClass) {
		try {
			// Going through toURI turns the location URL into a file path with escaped characters
			// such as spaces decoded.
			return new File(pClass.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		} catch (final URISyntaxException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Waits for an output line holding pPrefix (the code under test may print half lines before it) and returns the rest of it. */
	public String expect(final String pPrefix, final long pTimeoutMs) throws InterruptedException {
		final long end = System.currentTimeMillis() + pTimeoutMs;
		while (true) {
			// Each poll waits only for the time left, and at least 1 ms; for example, a 20000 ms
			// timeout with 5000 ms spent lets the next poll wait 15000 ms. Lines without the
			// prefix are dropped.
			final String line = mLines.poll(Math.max(1, end - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
			if (line == null) throw new AssertionError("Timed out waiting for '" + pPrefix + "'; output:\n" + mAll);
			final int i = line.indexOf(pPrefix);
			// A line "x RESULT true" with prefix "RESULT" yields "true".
			if (i >= 0) return line.substring(i + pPrefix.length()).trim();
		}
	}

	public void send(final String pLine) {
		mIn.println(pLine);
	}

	/** Waits for the child to end (destroying it after pTimeoutMs) and returns all its output. */
	public String waitForExit(final long pTimeoutMs) throws InterruptedException {
		if (!mProcess.waitFor(pTimeoutMs, TimeUnit.MILLISECONDS)) {
			close();
			throw new AssertionError("Child did not end; output:\n" + mAll);
		}
		// A fixed pause lets the reader thread take the final lines after exit; it does not
		// guarantee that it has.
		Thread.sleep(100); // let the reader take the last lines
		return mAll.toString();
	}

	public String output() {
		return mAll.toString();
	}

	@Override public void close() {
		// Also called after a normal exit; it then waits up to 5 s for the process to end.
		mProcess.destroyForcibly();
		try {
			mProcess.waitFor(5, TimeUnit.SECONDS);
		} catch (final InterruptedException e) {
			// Restores the interrupt flag that waitFor cleared.
			Thread.currentThread().interrupt();
		}
	}

	public static int freePort() throws IOException {
		// Port 0 makes the system pick a free port; the socket is closed on return, so the port is
		// only known to have been free at that moment.
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}
}
