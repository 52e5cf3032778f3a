package jc.lib.io.textencoded.utf;

import java.io.DataInput;
import java.io.IOException;
import java.io.InputStream;

import jc.lib.io.stream.basic.JcInputStreamS;

/**
 * Reading of UTF text: lines and Java's modified UTF-8 strings.
 */
public class JcUUtf {

	private JcUUtf() {}

	/** @see JcInputStreamS#readLine(InputStream) */
	@SuppressWarnings("deprecation")
	public static String readLine(final InputStream pIS) throws IOException {
		return JcInputStreamS.readLine(pIS);
	}

	/** Reads a string in modified UTF-8, prefixed by its length, as written by {@link java.io.DataOutput#writeUTF(String)}. */
	public static String readUTF(final DataInput pIS) throws IOException {
		return JcInputStreamS.readUTF(pIS);
	}
}
