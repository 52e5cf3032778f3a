/*
 * Starts one UpdateServer for the class on a temporary repo holding app.jar, its version file, and
 * a version file with non-numeric content. The tests then speak the binary protocol directly: a
 * request is the ERequests ordinal as an int followed by a name string, and the answer is an int
 * version or a long size followed by that many raw bytes. The server listens on a fixed port, so
 * the tests need that port to be free.
 */
package jc.lib.io.net.updates;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.nio.file.Files;
import java.util.Random;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import jc.lib.io.net.JcNetTestChild;
import jc.lib.io.net.sockets.JcSocket;
import jc.lib.io.net.updates.UpdateProtocol.ERequests;

/** UpdateServer on its fixed port 4008, asked by a JcSocket client on loopback. */
@Timeout(20)
class UpdateServerTest {

	@TempDir static File	sRepo;
	static UpdateServer		sServer;
	static byte[]			sJar;

	@BeforeAll static void startServer() throws IOException {
		sJar = new byte[5000];
		new Random(1).nextBytes(sJar);
		Files.write(new File(sRepo, "app.jar").toPath(), sJar);
		Files.write(new File(sRepo, "app.jar.version").toPath(), "7".getBytes());
		// Content that is not a number, answered with -1 below.
		Files.write(new File(sRepo, "bad.jar.version").toPath(), "seven".getBytes());
		sServer = new UpdateServer(sRepo.getPath());
	}

	@AfterAll static void stopServer() {
		// The server is stopped through its AutoServer field.
		sServer.mAutoServer.stop();
	}

	private static JcSocket connect() throws IOException {
		return new JcSocket("127.0.0.1", 4008, 3000);
	}

	private static int version(final JcSocket pSock, final String pName) throws IOException {
		pSock.writeInt(ERequests.VERSION.ordinal());
		pSock.writeString(pName);
		return pSock.readInt();
	}

	@Test void versionDownloadAndClose() throws IOException {
		try (JcSocket s = connect()) {
			assertEquals(7, version(s, "app"));
			// An unreadable version and a missing file both answer -1.
			assertEquals(-1, version(s, "bad"));
			assertEquals(-1, version(s, "missing"));

			s.writeInt(ERequests.DOWNLOAD.ordinal());
			s.writeString("app");
			final long size = s.readLong();
			assertEquals(sJar.length, size);
			final byte[] got = new byte[(int) size];
			int done = 0;
			// A read may return fewer bytes than asked for, so it loops until all have arrived or
			// the stream ends.
			while (done < got.length) {
				final int n = s.read(got, done, got.length - done);
				if (n < 0) break;
				done += n;
			}
			assertArrayEquals(sJar, got);

			s.writeInt(ERequests.DOWNLOAD.ordinal());
			s.writeString("missing");
			// A missing file is answered with size 0 and no bytes.
			assertEquals(0, s.readLong());

			s.writeInt(ERequests.CLOSE.ordinal());
			// -1 from read means the server closed the stream.
			assertEquals(-1, s.read(new byte[1], 0, 1), "server closes after CLOSE");
		}
	}

	@Test void illegalNameGetsNoAnswer() throws IOException {
		try (JcSocket s = connect()) {
			s.writeInt(ERequests.DOWNLOAD.ordinal());
			// Illegal names get no answer at all, so no bytes from these two requests wait to be
			// read.
			s.writeString("../app");
			s.writeInt(ERequests.VERSION.ordinal());
			s.writeString("/etc/app");
			// the next answer belongs to the next legal request
			assertEquals(7, version(s, "app"));
			s.setTimeOut_read(300);
			s.writeInt(ERequests.VERSION.ordinal());
			s.writeString("..");
			// With a 300 ms read timeout, the missing answer shows up as a timeout instead of
			// blocking until the class timeout.
			assertThrows(SocketTimeoutException.class, s::readInt);
		}
	}

	@Test void refusedConnection() throws IOException {
		// The port was free a moment ago, so nothing should be listening on it.
		final int port = JcNetTestChild.freePort();
		assertThrows(ConnectException.class, () -> new JcSocket("127.0.0.1", port, 1000));
	}
}
