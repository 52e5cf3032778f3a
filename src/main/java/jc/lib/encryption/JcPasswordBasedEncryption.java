/*
 * Turns a password into a Base64 text and back, using AES-GCM with a 128-bit key that PBKDF2
 * (HMAC-SHA256, 65536 rounds) derives from a pass phrase and a fresh random salt. The encrypt
 * method builds the text and the decrypt method takes it apart in the same layout: 16 salt bytes,
 * then 12 IV bytes, then the cipher text with the GCM tag. Both methods call createKey with the
 * salt they write or read, so the same pass phrase gives back the same key.
 */
package jc.lib.encryption;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts a password with a key derived (PBKDF2) from a pass phrase, e.g. the user name.
 * The text form is Base64 of salt, IV and AES-GCM cipher text.
 */
public class JcPasswordBasedEncryption {

	/**
	 * The salt and IV lengths fix the offsets the decrypt method reads from.
	 */
	private static final int	SALT_BYTES	= 16;
	private static final int	IV_BYTES	= 12;
	private static final int	ITERATIONS	= 65536;

	private JcPasswordBasedEncryption() {}

	public static String encryptPasswordToString2(final String pPassPhrase, final char[] pPassword) throws GeneralSecurityException {
		final SecureRandom rnd = new SecureRandom();
		final byte[] salt = new byte[SALT_BYTES];
		final byte[] iv = new byte[IV_BYTES];
		rnd.nextBytes(salt);
		rnd.nextBytes(iv);
		// The password is encoded as UTF-8 from the char array. The encoder's backing array can be
		// longer than its limit, so only the first limit bytes are copied.
		final ByteBuffer plainBuf = StandardCharsets.UTF_8.encode(CharBuffer.wrap(pPassword));
		final byte[] plain = Arrays.copyOf(plainBuf.array(), plainBuf.limit());
		final Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
		c.init(Cipher.ENCRYPT_MODE, createKey(pPassPhrase, salt), new GCMParameterSpec(128, iv));
		final byte[] enc = c.doFinal(plain);
		Arrays.fill(plain, (byte) 0);
		// A 5-byte password gives 16 + 12 + 5 + 16 (tag) = 49 bytes, which is 68 Base64
		// characters.
		final ByteBuffer out = ByteBuffer.allocate(salt.length + iv.length + enc.length).put(salt).put(iv).put(enc);
		return Base64.getEncoder().encodeToString(out.array());
	}

	public static char[] decryptPasswordToCharArray2(final String pPassPhrase, final String pEncrypted) throws GeneralSecurityException {
		final byte[] all = Base64.getDecoder().decode(pEncrypted);
		// Inputs shorter than salt plus IV are rejected here. A missing or wrong tag, for example
		// from a different pass phrase, makes doFinal throw.
		if (all.length < SALT_BYTES + IV_BYTES) throw new GeneralSecurityException("Encrypted text too short!");
		final byte[] salt = Arrays.copyOfRange(all, 0, SALT_BYTES);
		final byte[] iv = Arrays.copyOfRange(all, SALT_BYTES, SALT_BYTES + IV_BYTES);
		final Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
		c.init(Cipher.DECRYPT_MODE, createKey(pPassPhrase, salt), new GCMParameterSpec(128, iv));
		// Decrypts in place from offset 28 to the end, without copying the cipher text first.
		final byte[] plain = c.doFinal(all, SALT_BYTES + IV_BYTES, all.length - SALT_BYTES - IV_BYTES);
		final CharBuffer cb = StandardCharsets.UTF_8.decode(ByteBuffer.wrap(plain));
		Arrays.fill(plain, (byte) 0);
		return Arrays.copyOf(cb.array(), cb.limit());
	}

	private static SecretKey createKey(final String pPassPhrase, final byte[] pSalt) throws GeneralSecurityException {
		// The derived key is 128 bits, which matches AES-128.
		final PBEKeySpec spec = new PBEKeySpec(String.valueOf(pPassPhrase).toCharArray(), pSalt, ITERATIONS, 128);
		final byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
		spec.clearPassword();
		return new SecretKeySpec(key, "AES");
	}
}
