/*
 * Tests JcUFileComparer through its interactive main and its static methods. main asks for two
 * files with choosers, prints the result and remembers the paths in JcSettings under "file1" and
 * "file2". compare returns -1 for equal content and otherwise the 1-based position of the first
 * difference, and throws for missing files. areFilesEqual answers false for a missing file.
 */
package jc.lib.io.files.comparer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JFileChooser;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jc.lib.io.JcUTestOutput;
import jc.lib.session.JcSettings;
import jc.test.JcUSwingTest;

class JcUFileComparerTest {

	@TempDir Path mDir;
	private File file(final String pName, final String pText) throws Exception {
		final File f = mDir.resolve(pName).toFile();
		Files.write(f.toPath(), pText.getBytes());
		return f;
	}

	/** runs the main, answering its file choosers with pFiles (null cancels), and returns what it printed */
	private static String runMain(final File... pFiles) throws Exception {
		return JcUTestOutput.capture(() -> {
			final AtomicReference<Throwable> err = new AtomicReference<>();
			final Thread t = JcUSwingTest.start(() -> JcUFileComparer.main(new String[0]), err);
			JFileChooser last = null;
			for (final File f : pFiles) {
				final JFileChooser prev = last;
				// Each chooser is awaited until it differs from the one just answered, so a
				// chooser still closing is not answered twice.
				final JFileChooser fc = JcUSwingTest.waitForComponent(JFileChooser.class, c -> c != prev);
				// cancelSelection runs on the event dispatch thread, as Swing components expect.
				if (f == null) JcUSwingTest.onEdt(fc::cancelSelection);
				else JcUSwingTest.approve(fc, f);
				last = fc;
			}
			t.join(JcUSwingTest.TIMEOUT_MS);
			assertFalse(t.isAlive());
			assertNull(err.get());
			// Waiting for all windows to close keeps one run's dialogs from being found by the
			// next runMain call.
			JcUSwingTest.waitForNoWindow();
		});
	}

	@Test void mainComparesTwoChosenFilesAndRemembersThem() throws Throwable {
		final JcSettings s = new JcSettings(JcUFileComparer.class);
		// The stored paths are removed first, so the later checks see only what this run saved.
		s.remove("file1");
		s.remove("file2");
		final File a = file("a.txt", "same content");
		final File b = file("b.txt", "same content");
		assertTrue(runMain(a, b).contains("The two files have the same content"));
		assertEquals(a.getAbsolutePath(), s.loadString("file1", null));
		assertEquals(b.getAbsolutePath(), s.loadString("file2", null));

		final File c = file("c.txt", "same cOntent");
		// "same content" and "same cOntent" first differ at the 7th character, so positions count
		// from 1.
		assertTrue(runMain(a, c).contains("Files are different at pos 7"));
		// Only the second file changed between runs, and "file2" now holds c's path.
		assertEquals(c.getAbsolutePath(), s.loadString("file2", null));
	}

	@Test void cancellingTheChooserEndsWithoutResult() throws Throwable {
		// The cast makes null a single array element, so the first chooser is cancelled; no null
		// array is passed.
		final String out = runMain((File) null);
		assertFalse(out.contains("Files are different") || out.contains("same content"), out);
	}

	@Test void comparesContentsByPosition() throws Exception {
		final File a = file("a", "abc");
		assertEquals(-1, JcUFileComparer.compare(a, file("b", "abc")));
		// "abc" and "abcd" first differ at the fourth byte, which only one file has, so compare
		// gives 4; against an empty file the first byte already differs, giving 1.
		assertEquals(4, JcUFileComparer.compare(a, file("c", "abcd")));
		assertEquals(1, JcUFileComparer.compare(a, file("d", "")));
		assertTrue(JcUFileComparer.areFilesEqual(a.toString(), mDir.resolve("b").toString()));
		assertFalse(JcUFileComparer.areFilesEqual(a, file("e", "abd")));
		// areFilesEqual answers false for a missing file, while compare throws
		// FileNotFoundException in missingFileIsAnError.
		assertFalse(JcUFileComparer.areFilesEqual(a, mDir.resolve("missing").toFile()));
	}

	@Test void missingFileIsAnError() {
		assertThrows(FileNotFoundException.class, () -> JcUFileComparer.compare(mDir.resolve("x").toFile(), mDir.resolve("y").toFile()));
	}
}
