/*
 * Exercises JcByteBuffer as a pipe. Data written through getOutputStream in chunks is read back
 * through independent input streams. A buffer set to block makes its reader wait until the writer
 * finishes. A closed buffer rejects further writes, and the size argument must be positive.
 */
package jc.lib.io.bytes.buffer;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

import jc.lib.lang.exception.io.JcXStreamClosedException;

class JcByteBufferTest {

	private static final byte[] DATA = { 1, 2, 3, 4, 5, 6, 7, 8, 9, -1 };

	@Test void bytesWrittenToTheOutputStreamAreReadFromInputStreams() throws Exception {
		// Writes of 6 and 4 bytes against a size argument of 4 check that data larger than that
		// size still comes back whole from getAllData.
		final JcByteBuffer buf = new JcByteBuffer(4);
		buf.getOutputStream().write(DATA, 0, 6);
		buf.getOutputStream().write(DATA, 6, 4);
		assertEquals(10, buf.getTotalBytes());
		assertArrayEquals(DATA, buf.getAllData());
		final JcByteBufferInputStream in1 = buf.createInputStream();
		final byte[] part = new byte[7];
		assertEquals(7, in1.read(part));
		// After 7 of the 10 bytes, 3 remain; skipping 2 leaves only the last byte, -1, which
		// read() returns as the unsigned 255 before end of stream gives -1.
		assertEquals(3, in1.available());
		in1.skip(2);
		assertEquals(255, in1.read());
		assertEquals(-1, in1.read());
		assertArrayEquals(DATA, buf.createInputStream().readAllBytes()); // every stream reads from the start
	}

	@Test void blockingReaderWaitsForWriter() throws Exception {
		final JcByteBuffer buf = new JcByteBuffer(3);
		// The reader thread starts on an empty buffer; with blocking on, its readAllBytes must
		// wait for data rather than finish with nothing.
		buf.setBlockReadOnEmpty();
		final AtomicReference<byte[]> read = new AtomicReference<>();
		final Thread reader = new Thread(() -> {
			try (InputStream in = buf.createInputStream()) {
				read.set(in.readAllBytes());
			} catch (final Exception e) {
				read.set(null);
			}
		});
		reader.start();
		// The sleep lets the reader reach the empty buffer before any data is written.
		Thread.sleep(100);
		buf.readFromStream(new ByteArrayInputStream(DATA)); // marks the buffer as completed at the end
		// The 5 s limit on join makes a reader that never wakes fail the assertion, with read
		// still null, instead of hanging the run.
		reader.join(5000);
		assertArrayEquals(DATA, read.get());
	}

	@Test void readFromStreamStopsAtMaxAndClosedBufferRefusesWrites() throws Exception {
		final JcByteBuffer buf = new JcByteBuffer();
		// With a limit of 5, only the first 5 of the 10 bytes are copied, and that count is
		// returned.
		assertEquals(5, buf.readFromStream(new ByteArrayInputStream(DATA), 5));
		assertEquals(5, buf.getTotalBytes());
		buf.close();
		assertThrows(JcXStreamClosedException.class, () -> buf.getOutputStream().write(1));
		assertThrows(IllegalArgumentException.class, () -> new JcByteBuffer(0));
	}
}
