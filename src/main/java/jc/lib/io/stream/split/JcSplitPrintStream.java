/*
 * Passes each write and flush on to every print stream currently registered. The copy-on-write set
 * lets streams be added or removed while another thread writes, and a loop in progress keeps the
 * set it started with. Adding the same stream twice registers it once.
 */
package jc.lib.io.stream.split;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Output stream that writes everything to each of its registered print streams.
 */
public class JcSplitPrintStream extends OutputStream {

	private final CopyOnWriteArraySet<PrintStream> mStreams = new CopyOnWriteArraySet<>();

	public void addPrintStream(final PrintStream pStream) {
		this.mStreams.add(pStream);
	}

	public void removePrintStream(final PrintStream pStream) {
		this.mStreams.remove(pStream);
	}

	@Override
	public void write(final int pByte) throws IOException {
		// PrintStream.write does not throw IOException; it sets an error flag read via checkError,
		// so one failing target does not stop the rest.
		for (final PrintStream s : this.mStreams) {
			s.write(pByte);
		}
	}

	@Override
	public void write(final byte[] pBytes, final int pOffset, final int pLength) throws IOException {
		for (final PrintStream s : this.mStreams) {
			s.write(pBytes, pOffset, pLength);
		}
	}

	@Override
	public void flush() throws IOException {
		for (final PrintStream s : this.mStreams) {
			s.flush();
		}
	}
}
