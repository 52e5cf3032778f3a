/*
 * Covers JcUFile's secure save and file compare, JcTemporarySaveFile, JcFileFinder and
 * JcFileUpdateChecker. JcTemporarySaveFile writes to a side file and swaps it in on close.
 * JcFileFinder searches directories recursively. JcFileUpdateChecker polls watched files and fires
 * UPDATE and EXIT events. Every test works inside a JUnit temporary directory through the write
 * helper, so nothing outside it is touched.
 */
package jc.lib.io.files;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jc.lib.collection.list.JcList;
import jc.lib.io.files.JcFileUpdateChecker.UpdateCheckMode;
import jc.lib.io.files.finder.JcFileFinder;
import jc.lib.lang.JcUFile;

class JcFileOperationsTest {

	@TempDir Path mDir;

	/**
	 * Creates parent directories first so names like "sub/deeper/c.log" work; text is stored as
	 * UTF-8.
	 */
	private File write(final String pName, final String pText) throws IOException {
		final File f = mDir.resolve(pName).toFile();
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), pText.getBytes(StandardCharsets.UTF_8));
		return f;
	}

	private static String read(final File pFile) throws IOException {
		return new String(Files.readAllBytes(pFile.toPath()), StandardCharsets.UTF_8);
	}

	@Test void secureSaveKeepsPreviousVersionAsOld() throws Exception {
		final File f = mDir.resolve("data.txt").toFile();
		// A null result from runSecureSave means success; the second save must move the first
		// version to the ".old" name and leave no ".temp" file behind.
		assertNull(JcUFile.runSecureSave(f, "v1"));
		assertNull(JcUFile.runSecureSave(f, "v2"));
		assertEquals("v2", read(f));
		assertEquals("v1", read(new File(f + ".old")));
		assertFalse(new File(f + ".temp").exists());
	}

	@Test void failedSecureSaveLeavesFilesUntouched() throws Exception {
		final File f = write("data.txt", "v1");
		// The writer lambda throws, and runSecureSave returns the exception instead of throwing
		// it; the file keeps "v1" and no ".old" copy appears.
		final Exception e = JcUFile.runSecureSave(f, t -> { throw new IOException("disk full"); });
		assertEquals("disk full", e.getMessage());
		assertEquals("v1", read(f));
		assertFalse(new File(f + ".old").exists());
	}

	@Test void fileThatIsAPrefixOfTheOtherDiffersAfterItsEnd() throws Exception {
		final File longer = write("a.txt", "abc");
		final File shorter = write("b.txt", "ab");
		// The shorter file ends after 2 bytes; the expected value 3 is the same for both argument
		// orders, so the result does not depend on which file is longer.
		assertEquals(3, JcUFile.compareFiles(longer, shorter, 1));
		assertEquals(3, JcUFile.compareFiles(shorter, longer, 1));
	}

	@Test void temporarySaveFileReplacesTargetOnClose() throws Exception {
		final File f = write("doc.txt", "old");
		final JcTemporarySaveFile t;
		try (JcTemporarySaveFile tsf = new JcTemporarySaveFile(f); FileOutputStream fos = tsf.openFOS()) {
			t = tsf;
			fos.write("new".getBytes(StandardCharsets.UTF_8));
			// A second openFOS on the same instance must fail, and the target still holds "old"
			// until the try block closes.
			assertThrows(IllegalStateException.class, tsf::openFOS);
			assertEquals("old", read(f));
		}
		// After close, the target has the new text, the old text lives in a backup named after the
		// file plus a time stamp and ".bak", and the temporary file is gone.
		assertEquals("new", read(f));
		assertEquals("old", read(t.getBackupFile()));
		assertTrue(t.getBackupFile().getName().matches("doc\\.txt\\.\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d\\.bak"));
		assertFalse(t.getTemporaryFile().exists());
		// The constructor refuses a target that does not exist.
		assertThrows(IOException.class, () -> new JcTemporarySaveFile(mDir.resolve("missing").toFile()));
	}

	@Test void fileFinderFindsFilesAndContentInSubdirectories() throws Exception {
		write("a.txt", "nothing");
		write("sub/b.txt", "a NEEDLE here");
		write("sub/deeper/c.log", "needle");
		final AtomicInteger updates = new AtomicInteger();
		// Three files lie at depths 0, 1 and 2; the listener runs once per found file, so updates
		// ends at 3.
		final JcList<File> files = JcFileFinder.findInDir(mDir.toString(), true, l -> updates.incrementAndGet());
		final HashSet<String> names = new HashSet<>();
		for (final File f : files) names.add(f.getName());
		assertEquals(new HashSet<>(java.util.Arrays.asList("a.txt", "b.txt", "c.log")), names);
		assertEquals(3, updates.get());
		// With false the expected count rises from 3 to 5, matching the three files plus the two
		// subdirectories.
		assertEquals(5, JcFileFinder.findInDir(mDir.toFile(), false).getItemCount());
		// b.txt holds "NEEDLE" and c.log holds "needle"; with false both match, with true only
		// c.log does, so the flag decides whether case matters.
		assertEquals(2, JcFileFinder.findContentInDir(mDir.toFile(), "needle", false).getItemCount());
		assertEquals(1, JcFileFinder.findContentInDir(mDir.toFile(), "needle", true).getItemCount());
		// A missing directory yields an empty list rather than an error.
		assertEquals(0, JcFileFinder.findInDir(mDir.resolve("missing").toString(), true).getItemCount());
	}

	@Test void updateCheckerSignalsChangedFile() throws Exception {
		final File f = write("watched.txt", "1");
		final JcFileUpdateChecker c = new JcFileUpdateChecker();
		final ArrayBlockingQueue<Object> events = new ArrayBlockingQueue<>(10);
		c.UPDATE.addListener(events::add);
		c.EXIT.addListener(events::add);
		try {
			// Polling every 50 ms keeps the test short; the finally block sets 0, which must stop
			// the checker and fire EXIT with the checker itself as the event.
			c.setUpdateCheckMs(50);
			c.addFile(f, UpdateCheckMode.INSTANT);
			// Waits past the first cycle so the checker has recorded the starting time stamp; an
			// unchanged file must raise no event.
			Thread.sleep(c.getUpdateCheckMs() + 6500); // first cycle after the default interval notes the time stamp
			assertNull(events.poll());
			// Even an older time stamp counts as a change, and the UPDATE event carries the file.
			assertTrue(f.setLastModified(f.lastModified() - 10_000));
			assertEquals(f, events.poll(5, TimeUnit.SECONDS));
			Thread.sleep(300);
			// 300 ms spans about six 50 ms cycles, so an empty queue shows one change yields one
			// event.
			assertNull(events.poll()); // signalled once per change
		} finally {
			c.setUpdateCheckMs(0);
		}
		assertEquals(c, events.poll(5, TimeUnit.SECONDS));
	}
}
