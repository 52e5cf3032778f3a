/*
 * One server child JVM serves a repo folder for the whole class; BeforeAll starts it and AfterAll
 * closes it, while each test gives its client child a folder of its own. The first test runs the
 * older updater on three app/version pairs and then waits for the renamer jar to swap the app file
 * after the child has exited. The second drives the newer updater over stdin and rewrites the repo
 * file between a check and an update, forcing first a checksum and then a size refusal before a
 * good update. Both tests share sRepo, so the second restores demo.jar in a finally block.
 */
package jc.lib.io.net.autoupdater;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import jc.lib.io.net.JcNetTestChild;
import jc.lib.io.net.autoupdater.client.AutoUpdaterDriver;
import jc.lib.io.net.autoupdater.client.renamer.Renamer;
import jc.lib.io.net.autoupdater.server.AutoUpdaterServer;

/**
 * AutoUpdaterServer (port 4008, as the clients hard-code it) runs in a child JVM on a repo/ folder;
 * AutoUpdater and AutoUpdater2 run in other child JVMs that reach "updates.example" on 127.0.0.1 through -Djdk.net.hosts.file.
 */
@Timeout(90)
class AutoUpdaterTest {

	/**
	 * Limit for each expected line and for a child's exit.
	 */
	private static final long	WAIT	= 20_000;

	@TempDir static File		sDir;
	static File					sRepo;
	static JcNetTestChild		sServer;

	@BeforeAll static void startServer() throws Exception {
		final File serverDir = new File(sDir, "server");
		sRepo = new File(serverDir, "repo");
		sRepo.mkdirs();
		// The repo holds the app at version 2 and the renamer at version 1, each .info file
		// holding the version followed by a newline.
		write(new File(sRepo, "demo.jar"), bytes(3000, 2));
		write(new File(sRepo, "demo.jar.info"), "2\n".getBytes());
		writeRenamerJar(new File(sRepo, "AutoUpdater_Renamer.jar"));
		write(new File(sRepo, "AutoUpdater_Renamer.jar.info"), "1\n".getBytes());
		sServer = new JcNetTestChild(serverDir, AutoUpdaterServer.class);
		// The server prints "Started!" on the same line as the prefix, which expect returns the
		// rest of.
		assertTrue(sServer.expect("Starting Auto Update Server", WAIT).contains("Started!"), sServer.output());
	}

	@AfterAll static void stopServer() {
		if (sServer != null) sServer.close();
	}

	@Test void autoUpdaterReplacesAppThroughRenamer() throws Exception {
		final File client = newDir("client1");
		write(new File(client, "demo.jar"), bytes(1000, 1));
		// After the mode "1" come pairs: demo.jar at 2 matches the repo and yields true,
		// missing.jar is not in the repo and yields false, and demo.jar at 1 leads to the
		// question, the download and the restart.
		try (JcNetTestChild c = new JcNetTestChild(client, AutoUpdaterDriver.class, "1", "demo.jar", "2", "missing.jar", "1", "demo.jar", "1")) {
			assertEquals("true", c.expect("RESULT", WAIT), "up to date");
			assertEquals("false", c.expect("RESULT", WAIT), "missing app");
			assertTrue(c.expect("ASKED", WAIT).contains("Neue Version: 2"));
			final String out = c.waitForExit(WAIT);
			assertTrue(out.contains("Restarting now."), out);
		}
		final byte[] expected = Files.readAllBytes(new File(sRepo, "demo.jar").toPath());
		final File app = new File(client, "demo.jar");
		final long end = System.currentTimeMillis() + WAIT;
		while (System.currentTimeMillis() < end && !Arrays.equals(expected, Files.readAllBytes(app.toPath()))) Thread.sleep(200);
		assertArrayEquals(expected, Files.readAllBytes(app.toPath()), "Renamer swapped the file");
		assertTrue(new File(client, "AutoUpdater_Renamer.jar").exists());
	}

	@Test void autoUpdater2ChecksDownloadsAndVerifies() throws Exception {
		final File client = newDir("client2");
		final byte[] old = bytes(1000, 1);
		final File app = new File(client, "demo.jar");
		write(app, old);
		final File repoApp = new File(sRepo, "demo.jar");
		final byte[] current = Files.readAllBytes(repoApp.toPath());
		try (JcNetTestChild c = new JcNetTestChild(client, AutoUpdaterDriver.class, "2")) {
			c.send("check demo.jar 2");
			assertEquals("UP_TO_DATE", c.expect("RESULT", WAIT));
			c.send("check missing.jar 1");
			assertEquals("NO_UPDATE_AVAILABLE", c.expect("RESULT", WAIT));
			c.send("check ../server/repo/demo.jar 1");
			c.expect("STATUS ILLEGAL_FILE_REQUESTED", WAIT);
			assertEquals("NO_UPDATE_AVAILABLE", c.expect("RESULT", WAIT));

			// the repo file changes after the check: same size, other bytes -> MD5 refused
			c.send("check demo.jar 1");
			assertEquals("UPDATE_AVAILABLE", c.expect("RESULT", WAIT));
			// Same length but other bytes: the size check passes and the checksum check fails.
			write(repoApp, bytes(current.length, 3));
			c.send("update");
			assertEquals("MD5_DOES_NOT_MATCH", c.expect("RESULT", WAIT));
			// A refused update must leave the installed file as it was.
			assertArrayEquals(old, Files.readAllBytes(app.toPath()));

			// other size -> size refused
			c.send("check demo.jar 1");
			assertEquals("UPDATE_AVAILABLE", c.expect("RESULT", WAIT));
			// Ten bytes longer, so the size check fails first.
			write(repoApp, bytes(current.length + 10, 3));
			c.send("update");
			assertEquals("FILE_SIZES_DO_NOT_MATCH", c.expect("RESULT", WAIT));
			assertArrayEquals(old, Files.readAllBytes(app.toPath()));

			// Restoring the content before the last check makes the download match what that check
			// announced.
			write(repoApp, current);
			c.send("check demo.jar 1");
			assertEquals("UPDATE_AVAILABLE", c.expect("RESULT", WAIT));
			c.send("update");
			// The updater asks before replacing; the driver answers yes and prints the message it
			// saw.
			assertTrue(c.expect("ASKED", WAIT).contains("Alte Version: 1"));
			assertEquals("UPDATE_COMPLETE", c.expect("RESULT", WAIT));
			assertArrayEquals(current, Files.readAllBytes(app.toPath()));
		} finally {
			// Runs even on failure, since the other test reads the same repo file through the same
			// server.
			write(repoApp, current);
		}
		assertTrue(sServer.output().contains("Invalid filename characters!"), "illegal name refused by the server");
	}

	private static File newDir(final String pName) {
		final File d = new File(sDir, pName);
		d.mkdirs();
		return d;
	}

	/**
	 * A given seed always yields the same bytes, so separate calls with one seed give equal
	 * content.
	 */
	private static byte[] bytes(final int pSize, final long pSeed) {
		final byte[] b = new byte[pSize];
		new Random(pSeed).nextBytes(b);
		return b;
	}

	private static void write(final File pFile, final byte[] pBytes) throws IOException {
		Files.write(pFile.toPath(), pBytes);
	}

	/** The renamer tool as the server hands it out: Renamer and what it uses, started by "java -jar". */
	private static void writeRenamerJar(final File pJar) throws IOException {
		final Manifest mf = new Manifest();
		mf.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		mf.getMainAttributes().put(Attributes.Name.MAIN_CLASS, Renamer.class.getName());
		try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(pJar), mf)) {
			// Each listed class file is read from the test's class path, so all of them must be
			// present there.
			for (final String cls : new String[] { "jc/lib/io/net/autoupdater/client/renamer/Renamer", "jc/lib/thread/JcThreads", "jc/lib/thread/JcThreads$1", "jc/lib/thread/JcThreads$2" }) {
				jar.putNextEntry(new JarEntry(cls + ".class"));
				try (InputStream is = Renamer.class.getClassLoader().getResourceAsStream(cls + ".class")) {
					is.transferTo(jar);
				}
				jar.closeEntry();
			}
		}
	}
}
