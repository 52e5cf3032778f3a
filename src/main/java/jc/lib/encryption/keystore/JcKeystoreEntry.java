/*
 * Acts as a handle on one alias in a JcKeyStore. It holds the parent and the alias, and each
 * method forwards to the parent's KeyStore with that alias. Nothing is cached, so every call sees
 * the store's current state, including changes made through other handles or the parent.
 */
package jc.lib.encryption.keystore;

import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Date;

public class JcKeystoreEntry {

	private final JcKeyStore	mParent;
	private final String		mAlias;

	/**
	 * Package-private, so entries are created inside this package, as getEntries does. The alias
	 * is not checked against the store.
	 */
	JcKeystoreEntry(JcKeyStore pParent, final String pAlias) {
		mParent = pParent;
		mAlias = pAlias;
	}

	public String getAlias() {
		return mAlias;
	}

	public final Key getKey(char[] password) throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
		return mParent.mKeystore.getKey(mAlias, password);
	}

	public final Certificate[] getCertificateChain() throws KeyStoreException {
		return mParent.mKeystore.getCertificateChain(mAlias);
	}

	public final Certificate getCertificate() throws KeyStoreException {
		return mParent.mKeystore.getCertificate(mAlias);
	}
	public final X509Certificate getCertificateAsValidX509() throws KeyStoreException {
		// A null certificate fails the instanceof test too, so a missing certificate and a
		// non-X.509 one both end in the stderr message and a null result, not an exception.
		final Certificate tmp=mParent.mKeystore.getCertificate(mAlias);
		if(!(tmp instanceof X509Certificate)) {
			// toString is not overridden, so the message shows Object's class-and-hash form, not
			// the alias.
			System.err.println(this + " is not a valid " + X509Certificate.class.getName()+"!");
			return null;
		}
		final X509Certificate ret=(X509Certificate)tmp;
		return ret;
	}

	public final Date getCreationDate() throws KeyStoreException {
		return mParent.mKeystore.getCreationDate(mAlias);
	}

	/**
	 * Replaces any entry already under this alias; the handle stays usable afterwards.
	 */
	public final void setKeyEntry(Key key, char[] password, Certificate[] chain) throws KeyStoreException {
		mParent.mKeystore.setKeyEntry(mAlias, key, password, chain);
	}

	public final void setKeyEntry(byte[] key, Certificate[] chain) throws KeyStoreException {
		mParent.mKeystore.setKeyEntry(mAlias, key, chain);
	}

	public final void setCertificateEntry(Certificate cert) throws KeyStoreException {
		mParent.mKeystore.setCertificateEntry(mAlias, cert);
	}

	/**
	 * Afterwards this handle still exists, but getCertificate returns null and isKeyEntry returns
	 * false.
	 */
	public final void deleteEntry() throws KeyStoreException {
		mParent.mKeystore.deleteEntry(mAlias);
	}

	public final boolean isKeyEntry() throws KeyStoreException {
		return mParent.mKeystore.isKeyEntry(mAlias);
	}

	public final boolean isCertificateEntry() throws KeyStoreException {
		return mParent.mKeystore.isCertificateEntry(mAlias);
	}

	public final KeyStore.Entry getEntry(KeyStore.ProtectionParameter protParam) throws NoSuchAlgorithmException, UnrecoverableEntryException, KeyStoreException {
		return mParent.mKeystore.getEntry(mAlias, protParam);
	}

	public final void setEntry(KeyStore.Entry entry, KeyStore.ProtectionParameter protParam) throws KeyStoreException {
		mParent.mKeystore.setEntry(mAlias, entry, protParam);
	}

	public final boolean entryInstanceOf(Class<? extends KeyStore.Entry> entryClass) throws KeyStoreException {
		return mParent.mKeystore.entryInstanceOf(mAlias, entryClass);
	}

}
