/*
 * Starts the panel's main dialog on its own thread, fills the proxy type, host, port, user and
 * password fields on the Swing thread, then clicks Save and OK. It then loads the entries back
 * through JcInternetCredentials and checks the raw stored password preference, which must be
 * neither empty nor the plain password.
 */
package jc.lib.io.net.auth;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.prefs.Preferences;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import jc.test.JcUSwingTest;

@Timeout(30)
class JcInternetCredentialConfigPanelTest {

	/** The main's dialog saves its entries; JcInternetCredentials loads them again, the password stored encrypted. */
	@Test void mainSavesEntriesEncrypted() throws Exception {
		// Sets a temporary preferences root only when none is given, so the run does not write
		// into the default root.
		if (System.getProperty("java.util.prefs.userRoot") == null) System.setProperty("java.util.prefs.userRoot", Files.createTempDirectory("prefs").toString());
		final AtomicReference<Throwable> err = new AtomicReference<>();
		// Errors thrown by main are caught into err and checked after the join.
		final Thread t = JcUSwingTest.start(() -> JcInternetCredentialConfigPanel.main(new String[0]), err);
		final JcInternetCredentialConfigPanel p = JcUSwingTest.waitForComponent(JcInternetCredentialConfigPanel.class);
		JcUSwingTest.onEdt(() -> {
			JcUSwingTest.find(p, JComboBox.class, x -> true).setSelectedItem(Proxy.Type.SOCKS);
			// The indices assume the text fields come in the order host, port, user, password.
			final List<JTextField> f = JcUSwingTest.findAll(p, JTextField.class);
			f.get(0).setText("127.0.0.1");
			f.get(1).setText("1080");
			f.get(2).setText("alice");
			f.get(3).setText("s3cret");
		});
		JcUSwingTest.click(p, "Save");
		JcUSwingTest.click(p, "OK");
		t.join(10_000);
		assertNull(err.get());

		// "str2" is the same node name read raw from the panel's package node below.
		final JcInternetCredentials c = JcInternetCredentials.load_noEx(JcInternetCredentialConfigPanel.class, "str2");
		assertEquals(Proxy.Type.SOCKS, c.mType);
		assertEquals("127.0.0.1", c.mHost);
		assertEquals(1080, c.mPort);
		assertEquals("alice", c.mUsername);
		assertArrayEquals("s3cret".toCharArray(), c.mUserPassword);
		assertEquals(new Proxy(Proxy.Type.SOCKS, new InetSocketAddress("127.0.0.1", 1080)), c.createProxy());
		final String stored = Preferences.userNodeForPackage(JcInternetCredentialConfigPanel.class).node("str2").get("userpassword", "");
		assertFalse(stored.isEmpty() || stored.contains("s3cret"), stored);
		// The default authenticator is process-wide, so it is reset to keep these credentials out
		// of later tests in the same JVM.
		java.net.Authenticator.setDefault(null); // createProxy() set it for alice
	}
}
