/*
 * Checks JcShutdownSocket two ways. Its main, run in a child JVM, must print both shutdown
 * messages and end by itself. In-process, tryCreateServerSocket must send a shutdown request that
 * reaches the listener, which frees the held listen port so the call can bind it.
 */
package jc.lib.io.net;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

@Timeout(30)
class JcShutdownSocketTest {

	@Test void mainShutsItselfDown(@TempDir final File pDir) throws Exception {
		try (JcNetTestChild c = new JcNetTestChild(pDir, JcShutdownSocket.class)) {
			final String out = c.waitForExit(15_000);
			assertTrue(out.contains("Shutdown!") && out.contains("Shutdown complete."), out);
		}
	}

	/** A second program start takes the listen port over after the first one's shutdown socket released it. */
	@Test void tryCreateServerSocketShutsDownHolder() throws Exception {
		// Plays the first program's listening socket; only the shutdown listener closes it.
		final ServerSocket held = new ServerSocket(0);
		final int listenPort = held.getLocalPort();
		final CountDownLatch requested = new CountDownLatch(1);
		try (JcShutdownSocket sds = new JcShutdownSocket()) {
			sds.EVENT_SHUTDOWN_REQUESTED.addListener(p -> {
				try {
					held.close();
				} catch (final Exception e) {/* closed */}
				requested.countDown();
			});
			sds.start();
			try (ServerSocket taken = JcShutdownSocket.tryCreateServerSocket(sds.getLocalPort(), listenPort)) {
				// The latch proves the listener ran before the returned socket is checked.
				assertTrue(requested.await(1, TimeUnit.SECONDS));
				assertTrue(taken.isBound());
			}
		}
		// A port that was just found free has no listener, so the signal must report failure.
		assertFalse(JcShutdownSocket.signalShutdown(JcNetTestChild.freePort()), "nobody listening");
	}
}
