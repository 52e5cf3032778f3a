/*
 * A second JcNoMultiStart on the same port and name is refused while the first holds it. The first
 * is stopped in finally, so the port is released even when the assertion fails.
 */
package jc.lib.java;

import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import jc.lib.io.net.JcNetTestChild;

@Timeout(20)
class JcNoMultiStartTest {

	@Test void secondInstanceIsRefused() throws Exception {
		final int port = JcNetTestChild.freePort();
		final JcNoMultiStart first = new JcNoMultiStart(port, "app");
		try {
			assertThrows(JcNoMultiStart.AlreadyRunningException.class, () -> new JcNoMultiStart(port, "app"));
		} finally {
			first.stop();
		}
	}
}
