/*
 * Wraps a java.security.KeyStore of the platform default type that is tied to one file and one
 * password. The constructor loads the store from the file, and save() writes it back to the same
 * file with the same password. Most other methods pass straight through to the wrapped store. The
 * package-private mKeystore is shared with JcKeystoreEntry, and getEntries builds one of those per
 * alias; getCertificates and getCertificates_onlyValidX509 are built on that list. Setters and
 * deletes change only the in-memory store until save() or store is called.
 */
package jc.lib.encryption.keystore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.UnrecoverableEntryException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;

import jc.lib.collection.conversion.JcEnumerationToIterator;

public class JcKeyStore {
	/**
	 * Used by the one-argument constructor as the password for both loading and, through
	 * mPasswordCharArr, saving.
	 */
	public static final String	DEFAULT_PASSWORD	= "changeit";

	private final File			mKeystoreFile;
	/**
	 * Kept for the object's whole life so save() rewrites the file with the password it was opened
	 * with.
	 */
	private final char[]		mPasswordCharArr;
	/**
	 * Package-private so that JcKeystoreEntry can read and change the same store directly.
	 */
	final KeyStore				mKeystore;

	public JcKeyStore(File pKeystoreFile, String pPassword) throws KeyStoreException, NoSuchAlgorithmException, CertificateException, FileNotFoundException, IOException {
		mKeystoreFile = pKeystoreFile;
		// A null password fails here with a NullPointerException before any file is touched.
		mPasswordCharArr = pPassword.toCharArray();
		// The type comes from KeyStore.getDefaultType, so the file must be in a format that this
		// type can read.
		mKeystore = KeyStore.getInstance(KeyStore.getDefaultType());
		// The file must already exist: a missing file throws FileNotFoundException and no empty
		// store is created. Try-with-resources closes the stream even when load throws.
		try (FileInputStream fis = new FileInputStream(mKeystoreFile)) {
			mKeystore.load(fis, mPasswordCharArr);
		}
	}

	public JcKeyStore(File pKeystoreFile) throws KeyStoreException, NoSuchAlgorithmException, CertificateException, FileNotFoundException, IOException {
		this(pKeystoreFile, DEFAULT_PASSWORD);

	}

	public void save() throws FileNotFoundException, IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
		// FileOutputStream replaces the contents of the file that was loaded in the constructor.
		try (FileOutputStream fos = new FileOutputStream(mKeystoreFile)) {
			mKeystore.store(fos, mPasswordCharArr);
		}
	}

	public final Provider getProvider() {
		return mKeystore.getProvider();
	}

	public final String getType() {
		return mKeystore.getType();
	}

	/**
	 * The key password is given per call and is separate from the store password held in
	 * mPasswordCharArr.
	 */
	public final Key getKey(String alias, char[] password) throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
		return mKeystore.getKey(alias, password);
	}

	public final Certificate[] getCertificateChain(String alias) throws KeyStoreException {
		return mKeystore.getCertificateChain(alias);
	}

	public final Certificate getCertificate(String alias) throws KeyStoreException {
		return mKeystore.getCertificate(alias);
	}

	public final Date getCreationDate(String alias) throws KeyStoreException {
		return mKeystore.getCreationDate(alias);
	}

	public final void setKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
		mKeystore.setKeyEntry(alias, key, password, chain);
	}

	public final void setKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
		mKeystore.setKeyEntry(alias, key, chain);
	}

	public final void setCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
		mKeystore.setCertificateEntry(alias, cert);
	}

	public final void deleteEntry(String alias) throws KeyStoreException {
		mKeystore.deleteEntry(alias);
	}

	public final Enumeration<String> aliases() throws KeyStoreException {
		return mKeystore.aliases();
	}

	public final boolean containsAlias(String alias) throws KeyStoreException {
		return mKeystore.containsAlias(alias);
	}

	public final int size() throws KeyStoreException {
		return mKeystore.size();
	}

	public final boolean isKeyEntry(String alias) throws KeyStoreException {
		return mKeystore.isKeyEntry(alias);
	}

	public final boolean isCertificateEntry(String alias) throws KeyStoreException {
		return mKeystore.isCertificateEntry(alias);
	}

	public final String getCertificateAlias(Certificate cert) throws KeyStoreException {
		return mKeystore.getCertificateAlias(cert);
	}

	/**
	 * Unlike save(), this writes to any stream with any password and leaves mKeystoreFile
	 * untouched.
	 */
	public final void store(OutputStream stream, char[] password) throws KeyStoreException, IOException, NoSuchAlgorithmException, CertificateException {
		mKeystore.store(stream, password);
	}

	public final void store(KeyStore.LoadStoreParameter param) throws KeyStoreException, IOException, NoSuchAlgorithmException, CertificateException {
		mKeystore.store(param);
	}

	/**
	 * Replaces the in-memory contents; a later save() writes them to mKeystoreFile with the
	 * constructor password, not with this one.
	 */
	public final void load(InputStream stream, char[] password) throws IOException, NoSuchAlgorithmException, CertificateException {
		mKeystore.load(stream, password);
	}

	public final void load(KeyStore.LoadStoreParameter param) throws IOException, NoSuchAlgorithmException, CertificateException {
		mKeystore.load(param);
	}

	public final KeyStore.Entry getEntry(String alias, KeyStore.ProtectionParameter protParam) throws NoSuchAlgorithmException, UnrecoverableEntryException, KeyStoreException {
		return mKeystore.getEntry(alias, protParam);
	}

	public final void setEntry(String alias, KeyStore.Entry entry, KeyStore.ProtectionParameter protParam) throws KeyStoreException {
		mKeystore.setEntry(alias, entry, protParam);
	}

	public final boolean entryInstanceOf(String alias, Class<? extends KeyStore.Entry> entryClass) throws KeyStoreException {
		return mKeystore.entryInstanceOf(alias, entryClass);
	}

	/**
	 * Takes the aliases at call time, in enumeration order. Each entry reads the store again on
	 * every call, so later changes show through, and an alias deleted afterwards makes its entry's
	 * getters return null.
	 */
	public ArrayList<JcKeystoreEntry> getEntries() throws KeyStoreException {
		final Enumeration<String> aliasesEnumeration = aliases();
		final JcEnumerationToIterator<String> aliasesIterator = new JcEnumerationToIterator<>(aliasesEnumeration);
		final ArrayList<JcKeystoreEntry> ret = new ArrayList<>();
		for (final String alias : aliasesIterator) {
			final JcKeystoreEntry e = new JcKeystoreEntry(this, alias);
			ret.add(e);
		}
		return ret;
	}

	/**
	 * Holds one element per alias, in the order of getEntries, so its size equals size(). An alias
	 * without a certificate adds null because KeyStore.getCertificate returns null for it.
	 */
	public ArrayList<Certificate> getCertificates() throws KeyStoreException {
		final ArrayList<JcKeystoreEntry> entries = getEntries();
		final ArrayList<Certificate> ret = new ArrayList<>(entries.size());
		for (final JcKeystoreEntry entry : entries) {
			final Certificate cert = entry.getCertificate();
			ret.add(cert);
		}
		return ret;
	}

	/**
	 * Leaves out aliases whose certificate is missing or is not X.509, and each skipped alias
	 * prints a line to System.err. "Valid" here means only the type check: expiry dates are not
	 * checked.
	 */
	public ArrayList<X509Certificate> getCertificates_onlyValidX509() throws KeyStoreException {
		final ArrayList<JcKeystoreEntry> entries = getEntries();
		final ArrayList<X509Certificate> ret = new ArrayList<>(entries.size());
		for (final JcKeystoreEntry entry : entries) {
			final X509Certificate cert = entry.getCertificateAsValidX509();
			if (cert != null)
				ret.add(cert);
		}
		return ret;
	}
}
