/*
 * Runs a real LDAPS login against an in-memory UnboundID directory in the test JVM, while the
 * login itself runs in a child JVM started through JcNetTestChild. The parent makes a self-signed
 * key pair with the JDK's keytool, serves it on a loopback listener, and seeds the directory with
 * the service user and one person. It then reads the child's output lines by their FOUND, EX and
 * NOEX prefixes, in the order Child prints them. A second child, not given the key store as its
 * trust store, shows that an untrusted certificate ends the login.
 */
package jc.lib.io.net.server.ldap;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.net.InetAddress;

import javax.naming.directory.SearchResult;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.util.ssl.KeyStoreKeyManager;
import com.unboundid.util.ssl.SSLUtil;

import jc.lib.io.net.JcNetTestChild;

/**
 * Stand-in LDAPS directory (UnboundID in-memory server, self-signed certificate for ldap-test.corp.example) on 127.0.0.1:6362,
 * the port JcLdapServer names; the login runs in a child JVM where ldap-test.corp.example resolves to 127.0.0.1,
 * and which trusts the certificate only when it is handed the key store as its trust store.
 */
@Timeout(60)
class JcLdapTest {

	@Test void loginFindsUserOnlyWithRightPasswordOverVerifiedTls(@TempDir final File pDir) throws Exception {
		final File keyStore = new File(pDir, "ldap.jks");
		// The subject and the DNS alternative name both carry the host the client connects to, so
		// host name checking can pass. A nonzero exit code from keytool fails the test before any
		// server starts.
		final Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(), "-genkeypair", "-alias", "server", "-keyalg", "RSA",
				"-dname", "CN=ldap-test.corp.example", "-ext", "SAN=dns:ldap-test.corp.example", "-keystore", keyStore.getPath(), "-storetype", "JKS",
				"-storepass", "changeit", "-keypass", "changeit").inheritIO().start();
		assertEquals(0, keytool.waitFor());
		// The server presents the generated key under the alias given to keytool.
		final SSLUtil ssl = new SSLUtil(new KeyStoreKeyManager(keyStore, "changeit".toCharArray(), "JKS", "server"), null);
		final InMemoryDirectoryServerConfig cfg = new InMemoryDirectoryServerConfig("dc=example,dc=com");
		cfg.setListenerConfigs(InMemoryListenerConfig.createLDAPSConfig("ldaps", InetAddress.getLoopbackAddress(), 6362, ssl.createSSLServerSocketFactory(), null));
		final InMemoryDirectoryServer ds = new InMemoryDirectoryServer(cfg);
		// The base entry and the people unit have to exist before any entry below them can be
		// added.
		ds.add("dn: dc=example,dc=com", "objectClass: top", "objectClass: domain", "dc: example");
		ds.add("dn: ou=people,dc=example,dc=com", "objectClass: top", "objectClass: organizationalUnit", "ou: people");
		// The service user gets the same name and password as the constant that Child passes to
		// JcLdap, so the service bind inside JcLdap can succeed.
		ds.add("dn: uid=" + JcLdapServiceUser.BMW_LAAS_QQTPXG0.Username + ",ou=people,dc=example,dc=com", "objectClass: inetOrgPerson", "uid: " + JcLdapServiceUser.BMW_LAAS_QQTPXG0.Username,
				"cn: Service", "sn: Service", "userPassword: " + JcLdapServiceUser.BMW_LAAS_QQTPXG0.Password);
		ds.add("dn: uid=alice,ou=people,dc=example,dc=com", "objectClass: inetOrgPerson", "uid: alice", "cn: Alice", "sn: Smith", "mail: alice@example.com", "userPassword: secret");
		ds.startListening();
		// After the key store path come three user and password pairs: right password, wrong
		// password, and an unknown user. Each pair yields a FOUND or EX line followed by a NOEX
		// line.
		try (JcNetTestChild c = new JcNetTestChild(pDir, Child.class, keyStore.getPath(), "alice", "secret", "alice", "wrong", "bob", "secret")) {
			// The FOUND line carries the entry's distinguished name and its mail attribute, which
			// tryToAuthenticate was asked to return.
			assertEquals("uid=alice,ou=people,dc=example,dc=com mail: alice@example.com", c.expect("FOUND", 30_000));
			assertEquals("uid=alice,ou=people,dc=example,dc=com", c.expect("NOEX", 30_000));
			assertEquals("JcXInvalidPasswordException", c.expect("EX", 30_000));
			assertEquals("null", c.expect("NOEX", 30_000));
			assertEquals("JcXInvalidUsernameException", c.expect("EX", 30_000));
			assertEquals("null", c.expect("NOEX", 30_000));
			// Waits for the child to end, so that both children are never running at the same
			// time.
			c.waitForExit(10_000);
		}
		// a server certificate that the client does not trust ends the login
		try (JcNetTestChild c = new JcNetTestChild(pDir, Child.class, "-", "alice", "secret")) {
			// Passing "-" leaves the JDK's default trust store in place, which does not hold the
			// self-signed certificate. The handshake then fails as an IOException, and the noEx
			// call returns null.
			assertEquals("IOException", c.expect("EX", 30_000));
			assertEquals("null", c.expect("NOEX", 30_000));
			c.waitForExit(10_000);
		} finally {
			ds.shutDown(true);
		}
	}

	/** Child JVM: with the trust store of the first argument ("-": the JDK's own), tryToAuthenticate and tryToAuthenticate_noEx for each user/password pair of the others. */
	public static class Child {
		/**
		 * Stack traces go to standard error, and only the prefixed lines on standard output are
		 * read by the parent.
		 */
		public static void main(final String[] pArgs) {
			// The property must be set before the first TLS connection, because the default SSL
			// context reads it when it is first created.
			if (!"-".equals(pArgs[0])) System.setProperty("javax.net.ssl.trustStore", pArgs[0]);
			final JcLdap ldap = new JcLdap(JcLdapServer.BMW_LAAS_ACCEPTANCE_TEST, JcLdapServiceUser.BMW_LAAS_QQTPXG0);
			// Pairs start at index 1, and a trailing argument without a partner is ignored.
			for (int i = 1; i + 1 < pArgs.length; i += 2) {
				try {
					final SearchResult r = ldap.tryToAuthenticate(pArgs[i], pArgs[i + 1], JcLdapAttributeNames.MAIL);
					System.out.println("FOUND " + r.getNameInNamespace() + " " + r.getAttributes().get(JcLdapAttributeNames.MAIL));
				} catch (final Exception e) {
					e.printStackTrace();
					// Only the simple class name is printed, so the parent compares it without
					// depending on the message.
					System.out.println("EX " + e.getClass().getSimpleName());
				}
				// The noEx variant reports any failure as null instead of throwing.
				final SearchResult r = ldap.tryToAuthenticate_noEx(pArgs[i], pArgs[i + 1]);
				System.out.println("NOEX " + (r == null ? "null" : r.getNameInNamespace()));
			}
		}
	}
}
