/*
 * Drives JcRepository through its Swing dialogs using JcUSwingTest. With no stored location it
 * asks whether to choose one and opens a directory-only chooser. The choice is stored in the user
 * preferences node of its package. Those preferences are cleared before each test, so every run
 * starts without a location.
 */
package jc.lib.io.files;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicReference;
import java.util.prefs.Preferences;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jc.lib.io.JcUTestOutput;
import jc.test.JcUSwingTest;

class JcRepositoryTest {

	@TempDir Path mDir;

	@BeforeEach void forgetLocation() throws Exception {
		// Clearing this node removes the remembered location, so the first dialog is the "No
		// repository location selected." question.
		Preferences.userNodeForPackage(JcRepository.class).clear();
	}

	@Test void mainAsksForAFolderAndRemembersTheNewOne() throws Throwable {
		final File first = mDir.resolve("first").toFile();
		final File second = mDir.resolve("second").toFile();
		assertTrue(first.mkdir() && second.mkdir());
		final String out = JcUTestOutput.capture(() -> {
			final AtomicReference<Throwable> err = new AtomicReference<>();
			// main runs on its own thread because it blocks in modal dialogs; its errors land in
			// err and are checked after join.
			final Thread t = JcUSwingTest.start(() -> JcRepository.main(new String[0]), err);
			final JOptionPane confirm = JcUSwingTest.waitForComponent(JOptionPane.class);
			assertTrue(String.valueOf(confirm.getMessage()).startsWith("No repository location selected."));
			JcUSwingTest.click(confirm, "Yes");
			final JFileChooser fc1 = JcUSwingTest.waitForComponent(JFileChooser.class);
			assertEquals(JFileChooser.DIRECTORIES_ONLY, fc1.getFileSelectionMode());
			JcUSwingTest.approve(fc1, first);
			// The second chooser is told apart from the first by identity, since both are
			// JFileChooser instances.
			final JFileChooser fc2 = JcUSwingTest.waitForComponent(JFileChooser.class, c -> c != fc1);
			JcUSwingTest.approve(fc2, second);
			t.join(JcUSwingTest.TIMEOUT_MS);
			assertFalse(t.isAlive());
			assertNull(err.get());
		});
		assertTrue(out.contains("Old Location: " + first), out);
		assertTrue(out.contains("New Location: " + second), out);
		// A fresh JcRepository reads the stored value, showing the second folder was persisted.
		assertEquals(second, new JcRepository(JcRepository.class).getLocationDir());
	}

	@Test void decliningGivesNoLocation() throws Throwable {
		final AtomicReference<File> ret = new AtomicReference<>(mDir.toFile());
		// ret starts non-null, so the later assertNull proves getLocationDir really returned null
		// after "No".
		final Thread t = JcUSwingTest.start(() -> ret.set(new JcRepository(JcRepository.class, "sub").getLocationDir()), null);
		JcUSwingTest.click(JcUSwingTest.waitForComponent(JOptionPane.class), "No");
		t.join(JcUSwingTest.TIMEOUT_MS);
		assertNull(ret.get());
		// Makes sure the dialog has closed before the next test looks for windows.
		JcUSwingTest.waitForNoWindow();
	}
}
