/*
 * Lets a class offer InputStream-style reading by supplying only getInputStream. Each default
 * method calls the method of the same name on whatever getInputStream returns at that moment, so
 * mark, reset and reads share one position only if it returns the same stream each time.
 */
package jc.lib.io.stream.basic;

import java.io.IOException;
import java.io.InputStream;

/**
 * An object that reads from an {@link InputStream}. The stream methods delegate to {@link #getInputStream()}.
 */
public interface JcInputStreamIf {

	/**
	 * Called anew by every default method; returning null makes each of them throw a
	 * NullPointerException.
	 */
	InputStream getInputStream();

	default int available() throws IOException { return getInputStream().available(); }
	default void close() throws IOException { getInputStream().close(); }
	default void mark(final int pReadlimit) { getInputStream().mark(pReadlimit); }
	default boolean markSupported() { return getInputStream().markSupported(); }
	default int read() throws IOException { return getInputStream().read(); }
	default int read(final byte[] pBuffer) throws IOException { return getInputStream().read(pBuffer); }
	default int read(final byte[] pBuffer, final int pOffset, final int pBytes) throws IOException { return getInputStream().read(pBuffer, pOffset, pBytes); }
	default void reset() throws IOException { getInputStream().reset(); }
	default long skip(final long pBytes) throws IOException { return getInputStream().skip(pBytes); }

}
