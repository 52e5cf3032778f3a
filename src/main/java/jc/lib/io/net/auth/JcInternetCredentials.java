/*
 * Holds a proxy's type, host, port, username and password in final fields, with persistence in the
 * user preferences tree and conversion to a java.net.Proxy. Preferences are keyed by the package
 * of a master class plus a sub-node name. The loading constructor keeps both, so that save() and
 * cloneWithNewPassword can reuse them, while the public five-value constructor leaves them null.
 * The password is written only as the output of JcPasswordBasedEncryption, which is given the
 * username too. createProxy also installs a JVM-wide default Authenticator when a username and
 * password are present.
 */
package jc.lib.io.net.auth;

import java.net.Authenticator;
import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.Proxy;
import java.net.Proxy.Type;
import java.net.SocketAddress;
import java.util.prefs.Preferences;

import jc.lib.encryption.JcPasswordBasedEncryption;
import jc.lib.lang.JcUArray;
import jc.lib.lang.string.JcUString;

public class JcInternetCredentials {

	/**
	 * Any failure, such as a null master class or an unknown type name, yields null instead of an
	 * exception.
	 */
	public static JcInternetCredentials load_noEx(final Class<?> aMasterClass, final String aPrefSubId) {
		try {
			return new JcInternetCredentials(aMasterClass, aPrefSubId);
		} catch (Exception e) {
			return null;
		}
	}

	public final Type		mType;
	public final String		mHost;
	public final int		mPort;
	public final String		mUsername;
	public final char[]		mUserPassword;
	private final Class<?> mMasterClass;
	private final String mPrefSubId;

	private JcInternetCredentials(Class<?> aMasterClass, String aPrefSubId, final Type pType, final String pHost, final int pPort, final String pUsername, char[] pPassword) {
		this.mMasterClass = aMasterClass;
		this.mPrefSubId = aPrefSubId;
		this.mType = pType;
		this.mHost = pHost;
		this.mPort = pPort;
		this.mUsername = pUsername;
		this.mUserPassword = pPassword;
	}

	public JcInternetCredentials(final Type pType, final String pHost, final int pPort, final String pUsername, char[] pPassword) {
		this(null, null, pType, pHost, pPort, pUsername, pPassword);
	}

	/**
	 * Absent keys fall back to DIRECT, a placeholder host, port 80 and user anonymous; a missing
	 * password key gives a null password rather than an empty one.
	 */
	public JcInternetCredentials(Class<?> aMasterClass, String aPrefSubId) throws Exception {
		this.mMasterClass = aMasterClass;
		this.mPrefSubId = aPrefSubId;
		final Preferences p = Preferences.userNodeForPackage(this.mMasterClass).node(aPrefSubId);

		this.mType = Type.valueOf(p.get("type", Type.DIRECT.name())); // $codepro.audit.disable stringLiterals
		this.mHost = p.get("address", "proxy.example"); // $codepro.audit.disable stringLiterals
		this.mPort = Integer.parseInt(p.get("port", "80")); // $codepro.audit.disable stringLiterals
		this.mUsername = p.get("username", "anonymous"); // $codepro.audit.disable stringLiterals
		final String encpw = p.get("userpassword", null);
		// The username read above is passed together with the stored text, matching the pair that
		// save hands to encryption.
		this.mUserPassword = encpw == null ? null : JcPasswordBasedEncryption.decryptPasswordToCharArray2(this.mUsername, encpw);
	}

	public boolean save(final Class<?> aMasterClass, final String aPrefSubId) {
		// Only the class is checked up front; any later failure, such as a null value passed to
		// put, is caught and reported as false.
		if (aMasterClass == null) throw new IllegalArgumentException("Parameter pMasterClass must not be null!");
		try {
			final Preferences p = Preferences.userNodeForPackage(aMasterClass).node(aPrefSubId);
			p.put("type", this.mType.name()); // $codepro.audit.disable stringLiterals
			p.put("address", this.mHost); // $codepro.audit.disable stringLiterals
			p.putInt("port", this.mPort); // $codepro.audit.disable stringLiterals
			p.put("username", this.mUsername); // $codepro.audit.disable stringLiterals
			p.put("userpassword", JcPasswordBasedEncryption.encryptPasswordToString2(this.mUsername, this.mUserPassword)); // $codepro.audit.disable stringLiterals
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public boolean save() {
		return save(mMasterClass, mPrefSubId);
	}

	/**
	 * Keeps the preference location, so save() on the copy writes to the same node.
	 */
	public JcInternetCredentials cloneWithNewPassword(char[] aNewPassword) {
		return new JcInternetCredentials(this.mMasterClass, this.mPrefSubId, this.mType, this.mHost, this.mPort, this.mUsername, aNewPassword);
	}

	public Proxy createProxy() {
		// The InetSocketAddress constructor tries to resolve the host, even for DIRECT, where the
		// address goes unused.
		final SocketAddress sa = new InetSocketAddress(this.mHost, this.mPort);
		final Proxy ret = this.mType == Type.DIRECT ? Proxy.NO_PROXY : new Proxy(this.mType, sa);

		// Authenticator.setDefault is process-wide, so the last proxy created with credentials
		// answers every later authentication request in the JVM.
		if (JcUString.isValid(this.mUsername) && JcUArray.isValid(this.mUserPassword)) {
			final Authenticator auth = new Authenticator() {
				@Override
				protected PasswordAuthentication getPasswordAuthentication() {
					return new PasswordAuthentication(JcInternetCredentials.this.mUsername, JcInternetCredentials.this.mUserPassword);
				}
			};
			Authenticator.setDefault(auth);
		}
		return ret;
	}

}
