package jc.lib.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;

/**
 * Reads text lines from a stream byte by byte, so nothing behind the line is consumed (console, sockets).
 */
public class JcReader {

	private static JcReader	sConsole	= null;

	private final InputStream	mInputStream;

	public JcReader(final InputStream pInputStream) {
		this.mInputStream = pInputStream;
	}

	/** @return the next line without its line end ("\n" or "\r\n"), or null at the end of the stream */
	public String readLine() throws IOException {
		final ByteArrayOutputStream line = new ByteArrayOutputStream();
		int b;
		while ((b = this.mInputStream.read()) != -1 && b != '\n') {
			line.write(b);
		}
		if (b == -1 && line.size() == 0) return null;
		final String ret = new String(line.toByteArray(), Charset.defaultCharset());
		return ret.endsWith("\r") ? ret.substring(0, ret.length() - 1) : ret;
	}

	/** @return the next line typed on the console (System.in), or null at its end */
	public static synchronized String readLine_simple() {
		if (sConsole == null) sConsole = new JcReader(System.in);
		try {
			return sConsole.readLine();
		} catch (final IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
