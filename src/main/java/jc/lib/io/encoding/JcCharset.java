package jc.lib.io.encoding;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The character sets the library reads and writes; {@link #to()} gives the Java charset.
 */
public enum JcCharset {
	DEFAULT(Charset.defaultCharset()), //
	WINDOWS_1252(Charset.forName("windows-1252")), //
	LATIN1_ISO_8859_1(StandardCharsets.ISO_8859_1), //
	UTF_16LE_BOM(Charset.forName("x-UTF-16LE-BOM")), // UTF-16 little endian, with byte order mark
	UTF_16(StandardCharsets.UTF_16), //
	UTF_8(StandardCharsets.UTF_8);

	private final Charset mCharset;

	private JcCharset(final Charset pCharset) {
		this.mCharset = pCharset;
	}

	public Charset to() {
		return this.mCharset;
	}
}
