package jc.lib.io.files;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicReference;
import java.util.prefs.Preferences;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jc.test.JcUSwingTest;

class JcRepositoryTest {

	@TempDir Path mDir;

	@BeforeEach void forgetLocation() throws Exception {
		Preferences.userNodeForPackage(JcRepository.class).clear();
	}

	private static void choose(final JFileChooser pChooser, final File pDir) {
		JcUSwingTest.onEdt(() -> {
			pChooser.setSelectedFile(pDir);
			pChooser.approveSelection();
		});
	}

	@Test void mainAsksForAFolderAndRemembersTheNewOne() throws Throwable {
		final File first = mDir.resolve("first").toFile();
		final File second = mDir.resolve("second").toFile();
		assertTrue(first.mkdir() && second.mkdir());
		final PrintStream old = System.out;
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			final AtomicReference<Throwable> err = new AtomicReference<>();
			final Thread t = JcUSwingTest.start(() -> JcRepository.main(new String[0]), err);
			final JOptionPane confirm = JcUSwingTest.waitForComponent(JOptionPane.class);
			assertTrue(String.valueOf(confirm.getMessage()).startsWith("No repository location selected."));
			JcUSwingTest.click(confirm, "Yes");
			final JFileChooser fc1 = JcUSwingTest.waitForComponent(JFileChooser.class);
			assertEquals(JFileChooser.DIRECTORIES_ONLY, fc1.getFileSelectionMode());
			choose(fc1, first);
			final JFileChooser fc2 = JcUSwingTest.waitForComponent(JFileChooser.class, c -> c != fc1);
			choose(fc2, second);
			t.join(JcUSwingTest.TIMEOUT_MS);
			assertFalse(t.isAlive());
			if (err.get() != null) throw err.get();
		} finally {
			System.setOut(old);
		}
		assertTrue(out.toString().contains("Old Location: " + first), out.toString());
		assertTrue(out.toString().contains("New Location: " + second), out.toString());
		assertEquals(second, new JcRepository(JcRepository.class).getLocationDir());
	}

	@Test void decliningGivesNoLocation() throws Throwable {
		final AtomicReference<File> ret = new AtomicReference<>(mDir.toFile());
		final Thread t = JcUSwingTest.start(() -> ret.set(new JcRepository(JcRepository.class, "sub").getLocationDir()), null);
		JcUSwingTest.click(JcUSwingTest.waitForComponent(JOptionPane.class), "No");
		t.join(JcUSwingTest.TIMEOUT_MS);
		assertNull(ret.get());
		JcUSwingTest.waitForNoWindow();
	}
}
