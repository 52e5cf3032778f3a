/*
 * Starts the size-counter program, picks two temporary files in its file chooser and checks that
 * its message box totals their sizes in bytes, KB and MB.
 */
package jc.filecomparer;

import static jc.test.JcUSwingTest.onEdt;
import static jc.test.JcUSwingTest.start;
import static jc.test.JcUSwingTest.waitForComponent;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jc.test.JcUSwingTest;

class JcFileSizeCounterTest {

	@Test
	void totalsTheChosenFiles(@TempDir final Path pDir) throws Exception {
		final File a = Files.write(pDir.resolve("a.bin"), new byte[2048]).toFile();
		final File b = Files.write(pDir.resolve("b.bin"), new byte[1024 * 1024]).toFile();
		final Thread t = start(() -> JcFileSizeCounter.main(new String[0]), null);
		final JFileChooser chooser = waitForComponent(JFileChooser.class);
		JcUSwingTest.approve(chooser, a, b);
		final JOptionPane pane = waitForComponent(JOptionPane.class);
		// 2048 + 1048576 = 1050624 bytes; 1050624 / 1024 = 1026 KB; 1050624 / 1048576 is about
		// 1.002, shown as 1 MB.
		assertEquals("File size of 2 files totals\n1050624 Bytes\n1026 KB\n1 MB", onEdt(pane::getMessage));
		JcUSwingTest.click(pane, "OK");
		// Waits for the program thread so it does not run on into the next test.
		t.join(JcUSwingTest.TIMEOUT_MS);
	}
}
