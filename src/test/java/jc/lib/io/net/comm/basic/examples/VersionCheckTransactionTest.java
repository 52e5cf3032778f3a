/*
 * An AutoServer on a free port hands each accepted connection to a lambda, which reads the
 * transaction type from the request frame and then runs the server side of
 * VersionCheckTransaction. The client runs the matching client side over a JcSocket. The first
 * test checks the type read, the thread name AutoServer gives the handler, and that both sides
 * finish. The second overrides the server's request handling to throw and expects the client to
 * get that message as an exception.
 */
package jc.lib.io.net.comm.basic.examples;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import jc.lib.io.net.JcNetTestChild;
import jc.lib.io.net.autoserver.AutoServer;
import jc.lib.io.net.comm.basic.JcNetComTransactionABC;
import jc.lib.io.net.comm.basic.tools.JcNetComInternalException;
import jc.lib.io.net.comm.basic.tools.JcNetComTransactionState;
import jc.lib.io.net.sockets.JcSocket;

/** AutoServer hands each connection to its receiver, which answers the client's VersionCheckTransaction. */
@Timeout(20)
class VersionCheckTransactionTest {

	@Test void clientAndServerAgreeOnVersion() throws Exception {
		final int port = JcNetTestChild.freePort();
		final AtomicReference<String> threadName = new AtomicReference<>();
		final AtomicReference<TransactionTypeExample> served = new AtomicReference<>();
		final CountDownLatch done = new CountDownLatch(1);
		// The handler runs on a server thread, so its results come back through the atomics and
		// the latch.
		final AutoServer server = new AutoServer(port, pCon -> {
			threadName.set(Thread.currentThread().getName());
			try (JcSocket s = pCon) {
				// The type frame is read here, before runServer takes over the rest of the
				// exchange.
				served.set(JcNetComTransactionABC.readFrame(s, JcNetComTransactionState.REQUEST, TransactionTypeExample.class));
				new VersionCheckTransaction(s).runServer();
			} catch (final IOException e) {
				e.printStackTrace();
			} finally {
				// Counted down in finally, so the latch also opens when the exchange fails; the
				// assertions on served then show the failure.
				done.countDown();
			}
		});
		try (JcSocket client = new JcSocket("127.0.0.1", port, 3000)) {
			new VersionCheckTransaction(client).runClient(); // throws if the versions differ
			// Waits for the server side to finish before the atomics are read.
			assertTrue(done.await(5, TimeUnit.SECONDS));
			assertEquals(TransactionTypeExample.CHECK_VERSION, served.get());
			assertEquals("AutoServer-Connection", threadName.get());
		} finally {
			// Stopping in finally releases the port even when an assertion fails.
			server.stop();
		}
	}

	@Test void serverFailureReachesClient() throws Exception {
		final int port = JcNetTestChild.freePort();
		final AutoServer server = new AutoServer(port, pCon -> {
			try (JcSocket s = pCon) {
				JcNetComTransactionABC.readFrame(s, JcNetComTransactionState.REQUEST, TransactionTypeExample.class);
				new VersionCheckTransaction(s) {
					@Override protected void handleAdditionalRequestData(final JcSocket pSocket) throws IOException {
						// Thrown on the server side; runClient must raise it again on the client
						// carrying this message.
						throw new JcNetComInternalException("no versions today");
					}
				}.runServer();
			} catch (final IOException e) {
				e.printStackTrace();
			}
		});
		try (JcSocket client = new JcSocket("127.0.0.1", port, 3000)) {
			final JcNetComInternalException e = assertThrows(JcNetComInternalException.class, () -> new VersionCheckTransaction(client).runClient());
			assertTrue(e.getMessage().contains("no versions today"), e.getMessage());
		} finally {
			server.stop();
		}
	}
}
