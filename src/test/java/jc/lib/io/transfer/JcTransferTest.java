/*
 * Copies random files with JcFileTransfer and JcBufferedFileTransfer. It checks the bytes, that
 * FINISH is the last progress event, and that a move run in a background thread deletes its
 * source. Both constructors fail at once when the source is missing.
 */
package jc.lib.io.transfer;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Random;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jc.lib.io.transfer.JcTransfer.Emode;
import jc.lib.io.transfer.bufferedfile.JcBufferedFileTransfer;
import jc.lib.observer.JcProgessType;
import jc.lib.observer.JcProgressListenerIf;

class JcTransferTest {

	@TempDir Path mDir;
	private final ArrayList<JcProgessType> mEvents = new ArrayList<>();
	/**
	 * Records only the event type, in arrival order.
	 */
	private final JcProgressListenerIf<Object> mListener = (pType, pValue, pMax, pItem) -> mEvents.add(pType);

	private byte[] source(final int pBytes) throws Exception {
		final byte[] data = new byte[pBytes];
		new Random(42).nextBytes(data);
		Files.write(mDir.resolve("src.bin"), data);
		return data;
	}

	@Test void fileTransferCopiesAFileAndClosesItsChannels() throws Exception {
		// Three full 1 MB blocks plus 17 bytes make a partial fourth block.
		final byte[] data = source(3 * 1024 * 1024 + 17);
		final File target = mDir.resolve("copy.bin").toFile();
		final JcFileTransfer t = new JcFileTransfer(mDir.resolve("src.bin").toFile(), target, mListener);
		t.run();
		assertArrayEquals(data, Files.readAllBytes(target.toPath()));
		assertEquals(JcProgessType.FINISH, mEvents.get(mEvents.size() - 1));
		assertTrue(mEvents.size() >= 5); // start, 4 blocks of at most 1 MB, finish
		// The channels are read straight from the fields to prove run closed them.
		assertFalse(t.mSource.isOpen() || t.mTarget.isOpen());
	}

	@Test void bufferedFileTransferCopiesAndMoves() throws Exception {
		final byte[] data = source(100_000);
		final File src = mDir.resolve("src.bin").toFile();
		final File copy = mDir.resolve("copy.bin").toFile();
		new JcBufferedFileTransfer(src, copy, mListener, Emode.COPY).run();
		assertArrayEquals(data, Files.readAllBytes(copy.toPath()));
		assertEquals(JcProgessType.FINISH, mEvents.get(mEvents.size() - 1));

		final File moved = mDir.resolve("moved.bin").toFile();
		// The listener may be null; runInNewThread returns the started thread, which is joined for
		// up to 5 seconds.
		final Thread t = new JcBufferedFileTransfer(copy, moved, null, Emode.MOVE).runInNewThread();
		t.join(5000);
		assertArrayEquals(data, Files.readAllBytes(moved.toPath()));
		// A move leaves nothing at the source path.
		assertFalse(copy.exists());
	}

	@Test void missingSourceFails() {
		final File missing = mDir.resolve("missing").toFile();
		final File target = mDir.resolve("t").toFile();
		// The source is opened in the constructor, so a missing file fails before run.
		assertThrows(FileNotFoundException.class, () -> new JcFileTransfer(missing, target, null));
		assertThrows(FileNotFoundException.class, () -> new JcBufferedFileTransfer(missing, target, null, Emode.COPY));
	}
}
