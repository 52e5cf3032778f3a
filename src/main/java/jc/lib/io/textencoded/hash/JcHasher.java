/*
 * Computes a file's digest by streaming it through MessageDigest in 64 KiB chunks, reports
 * progress after each chunk, then hex-encodes the result. EhashMode maps each mode to the
 * algorithm name handed to MessageDigest.getInstance.
 */
package jc.lib.io.textencoded.hash;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import jc.lib.observer.JcProgressListenerIf;

public class JcHasher {

	public enum EhashMode {
		MD5("MD5");

		public final String Algorithm;
		EhashMode(final String pAlgorithm) {
			Algorithm = pAlgorithm;
		}
	}

	private JcHasher() {}

	/**
	 * @param pListener optional, is told the bytes hashed so far
	 * @return the file's hash as lower case hex string
	 */
	public static String getFileHash(final File pFile, final EhashMode pMode, final JcProgressListenerIf<File> pListener) throws IOException {
		final MessageDigest md;
		try {
			md = MessageDigest.getInstance(pMode.Algorithm);
		} catch (final NoSuchAlgorithmException e) {
			// An unknown algorithm is rethrown as IOException, so callers handle a single
			// exception type.
			throw new IOException(e);
		}
		// The length is taken before reading, so if the file changes meanwhile, the final done
		// value can differ from total.
		final long total = pFile.length();
		long done = 0;
		try (FileInputStream fis = new FileInputStream(pFile)) {
			final byte[] buf = new byte[64 * 1024];
			int len;
			while ((len = fis.read(buf)) != -1) {
				md.update(buf, 0, len);
				done += len;
				if (pListener != null) pListener.update(done, total);
			}
		}
		final StringBuilder sb = new StringBuilder();
		// Each byte is masked to 0 to 255 and written as two lowercase hex digits, e.g. -1 gives
		// "ff" and 10 gives "0a"; MD5's 16 bytes give 32 characters.
		for (final byte b : md.digest()) sb.append(String.format("%02x", Integer.valueOf(b & 0xff)));
		return sb.toString();
	}
}
