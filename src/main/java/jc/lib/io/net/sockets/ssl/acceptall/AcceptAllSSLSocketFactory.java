/*
 * Builds TLS client sockets whose handshakes accept any certificate chain the peer sends. The
 * constructor sets up a TLS SSLContext with the nested trust manager and keeps that context's
 * socket factory, and every SSLSocketFactory method forwards to it. applyTo puts this class's name
 * into a JNDI environment table under the LDAP socket factory key. The LDAP provider then obtains
 * an instance through the static getDefault, which builds a new factory, and so a new SSLContext,
 * on each call.
 */
package jc.lib.io.net.sockets.ssl.acceptall;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Hashtable;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509ExtendedTrustManager;

/**
 * SSL socket factory that trusts every certificate and host name (no CA check).
 * JNDI's LDAP provider creates it through {@link #getDefault()} once {@link #applyTo(Hashtable)} named it in the environment.
 */
public class AcceptAllSSLSocketFactory extends SSLSocketFactory {

	/**
	 * Standard JNDI LDAP property that names the class the provider uses to create its sockets.
	 */
	public static final String JNDI_SOCKET_FACTORY = "java.naming.ldap.factory.socket";

	public static void applyTo(final Hashtable<Object, Object> pEnv) {
		// Only the class name is stored, not an instance; the provider loads the class and calls
		// getDefault itself.
		pEnv.put(JNDI_SOCKET_FACTORY, AcceptAllSSLSocketFactory.class.getName());
	}

	/** Called by JNDI. */
	public static SocketFactory getDefault() {
		return new AcceptAllSSLSocketFactory();
	}

	/**
	 * Set once in the constructor; all socket creation and cipher suite queries go through it.
	 */
	private final SSLSocketFactory mFactory;

	public AcceptAllSSLSocketFactory() {
		try {
			final SSLContext ctx = SSLContext.getInstance("TLS");
			// Null key managers mean no client certificate is offered; the SecureRandom supplies
			// the handshake's randomness.
			ctx.init(null, new TrustManager[] { new AcceptAllTrustManager() }, new SecureRandom());
			mFactory = ctx.getSocketFactory();
		} catch (final GeneralSecurityException e) {
			// A missing TLS algorithm or failed init becomes an unchecked exception, so the
			// constructor and getDefault need no throws clause.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Cipher suites are those of the wrapped TLS factory, unchanged.
	 */
	@Override public String[] getDefaultCipherSuites() { return mFactory.getDefaultCipherSuites(); }
	@Override public String[] getSupportedCipherSuites() { return mFactory.getSupportedCipherSuites(); }
	@Override public Socket createSocket() throws IOException { return mFactory.createSocket(); }
	/**
	 * Layers TLS over an already connected socket; pAutoClose decides whether closing the TLS
	 * socket closes pSocket too.
	 */
	@Override public Socket createSocket(final Socket pSocket, final String pHost, final int pPort, final boolean pAutoClose) throws IOException { return mFactory.createSocket(pSocket, pHost, pPort, pAutoClose); }
	@Override public Socket createSocket(final String pHost, final int pPort) throws IOException { return mFactory.createSocket(pHost, pPort); }
	@Override public Socket createSocket(final String pHost, final int pPort, final InetAddress pLocalHost, final int pLocalPort) throws IOException { return mFactory.createSocket(pHost, pPort, pLocalHost, pLocalPort); }
	@Override public Socket createSocket(final InetAddress pHost, final int pPort) throws IOException { return mFactory.createSocket(pHost, pPort); }
	@Override public Socket createSocket(final InetAddress pAddress, final int pPort, final InetAddress pLocalAddress, final int pLocalPort) throws IOException { return mFactory.createSocket(pAddress, pPort, pLocalAddress, pLocalPort); }

	// extended trust manager, so that no host name check is added on top
	private static class AcceptAllTrustManager extends X509ExtendedTrustManager {
		/**
		 * Each check returns without throwing, which the TLS layer takes as acceptance of the
		 * chain.
		 */
		@Override public void checkClientTrusted(final X509Certificate[] pChain, final String pAuthType) {/* accept all */}
		@Override public void checkServerTrusted(final X509Certificate[] pChain, final String pAuthType) {/* accept all */}
		@Override public void checkClientTrusted(final X509Certificate[] pChain, final String pAuthType, final Socket pSocket) {/* accept all */}
		@Override public void checkServerTrusted(final X509Certificate[] pChain, final String pAuthType, final Socket pSocket) {/* accept all */}
		@Override public void checkClientTrusted(final X509Certificate[] pChain, final String pAuthType, final SSLEngine pEngine) {/* accept all */}
		@Override public void checkServerTrusted(final X509Certificate[] pChain, final String pAuthType, final SSLEngine pEngine) {/* accept all */}
		/**
		 * An empty array names no issuer as accepted, so a server asking for a client certificate
		 * gets no issuer hints.
		 */
		@Override public X509Certificate[] getAcceptedIssuers() { return new X509Certificate[0]; }
	}
}
