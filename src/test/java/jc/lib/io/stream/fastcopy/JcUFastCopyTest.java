/*
 * Copies a 300,000-byte random file with JcUFastCopy and checks three things: the copied bytes,
 * the final progress count and how errors are reported. One test uses two absolute paths under the
 * same temp directory. The other uses a relative source path, which isOnSameDrive rejects, so both
 * answers of that check are covered. Progress and errors arrive only through the callback, and
 * helper copy blocks until the copy thread is done.
 */
package jc.lib.io.stream.fastcopy;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JcUFastCopyTest {

	@TempDir Path mDir;

	private byte[] source() throws Exception {
		final byte[] data = new byte[300_000];
		// The fixed seed 7 makes the file content identical on every run.
		new Random(7).nextBytes(data);
		Files.write(mDir.resolve("src.bin"), data);
		return data;
	}

	/**
	 * The callback keeps the latest done count and the last exception passed to it, returning true
	 * on every call.
	 */
	private static void copy(final File pSource, final File pSink, final AtomicLong pDone, final AtomicReference<Exception> pError) {
		final JcUFastCopy.CopyThread t = JcUFastCopy.copy(pSource, pSink, (r, w, done, total, e) -> {
			pDone.set(done);
			if (e != null) pError.set(e);
			return true;
		});
		// waitFor has to report true before the results are checked.
		assertTrue(t.waitFor());
	}

	@Test void copiesOnTheSameDrive() throws Exception {
		final byte[] data = source();
		final File sink = mDir.resolve("sink.bin").toFile();
		assertTrue(JcUFastCopy.isOnSameDrive(mDir.resolve("src.bin").toFile(), sink));
		final AtomicLong done = new AtomicLong();
		final AtomicReference<Exception> err = new AtomicReference<>();
		copy(mDir.resolve("src.bin").toFile(), sink, done, err);
		assertNull(err.get());
		// After the last callback, the done count equals the file length.
		assertEquals(data.length, done.get());
		assertArrayEquals(data, Files.readAllBytes(sink.toPath()));
	}

	@Test void copiesBetweenDrivesThroughThePacketQueue() throws Exception {
		final byte[] data = source();
		// a relative path has no root, so it counts as another drive
		final File relSource = Paths.get("").toAbsolutePath().relativize(mDir.resolve("src.bin")).toFile();
		final File sink = mDir.resolve("sink.bin").toFile();
		assertFalse(JcUFastCopy.isOnSameDrive(relSource, sink));
		final AtomicLong done = new AtomicLong();
		final AtomicReference<Exception> err = new AtomicReference<>();
		copy(relSource, sink, done, err);
		assertNull(err.get());
		assertEquals(data.length, done.get());
		assertArrayEquals(data, Files.readAllBytes(sink.toPath()));
	}

	@Test void missingSourceIsReported() {
		final AtomicReference<Exception> err = new AtomicReference<>();
		copy(mDir.resolve("missing").toFile(), mDir.resolve("sink").toFile(), new AtomicLong(), err);
		// A missing source does not throw here; it reaches the callback as a
		// FileNotFoundException.
		assertTrue(err.get() instanceof java.io.FileNotFoundException);
	}
}
