/*
 * Reads a URLConnection's response body as bytes or as text, decoding the text with the charset
 * named in Content-Type, and sets a Basic Authorization header.
 */
package jc.lib.io.textencoded.http;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import jc.lib.io.bytes.buffer.JcByteBuffer;
import jc.lib.io.stream.JcUStream;

public class JcUUrlConnection {

	/**
	 * Returns the charset parameter with its original case and quotes kept. For "text/html;
	 * Charset=UTF-8" the trimmed part "Charset=UTF-8" matches case-insensitively and yields
	 * "UTF-8". It returns null when there is no content type or no charset parameter.
	 */
	public static String getEncoding(final URLConnection pUrlConnection) {
		final String contentType = pUrlConnection.getContentType();
		if (contentType == null)
			return null;
		if (!contentType.toLowerCase().contains("charset="))
			return null;
		final String[] params = contentType.split(";");
		for (String param : params) {
			param = param.trim();
			if (param.toLowerCase().startsWith("charset=")) {
				// A limit of 2 keeps any further '=' characters inside the value.
				final String[] args = param.split("=", 2);
				if (args.length >= 2) {
					final String ret = args[1];
					return ret;
				}
			}
		}
		return null;
	}

	/**
	 * Reads the whole response body of the connection.
	 */
	public static byte[] downloadData(final URLConnection pUrlConnection) throws IOException {
		// Both the response stream and the buffer are closed once the transfer ends.
		try (final InputStream is = pUrlConnection.getInputStream(); final JcByteBuffer bb = new JcByteBuffer()) {
			JcUStream.runTransfer(is, bb.getOutputStream());
			final byte[] ret = bb.getAllData();
			return ret;
		}
	}

	public static String downloadDataAsString(final URLConnection pUrlConnection) throws IOException {
		final byte[] data = JcUUrlConnection.downloadData(pUrlConnection);
		final String enc = JcUUrlConnection.getEncoding(pUrlConnection);
		// With no charset, decoding uses the platform default, and an unknown charset name throws
		// UnsupportedEncodingException.
		final String ret = enc == null ? new String(data) : new String(data, enc);
		return ret;
	}

	public static void applyBasicAuth(final URLConnection pConnection, final String pUsername, final char[] pPassword) {
		// For user "a" and password "b" the text "a:b" encodes to "YTpi".
		final String encoded = Base64.getEncoder().encodeToString((pUsername + ":" + new String(pPassword)).getBytes(StandardCharsets.UTF_8));
		pConnection.setRequestProperty("Authorization", "Basic " + encoded);
	}

}
