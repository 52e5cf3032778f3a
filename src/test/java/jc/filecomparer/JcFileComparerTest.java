package jc.filecomparer;

import static jc.test.JcUSwingTest.onEdt;
import static jc.test.JcUSwingTest.start;
import static jc.test.JcUSwingTest.waitForComponent;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jc.test.JcUSwingTest;

class JcFileComparerTest {

	@TempDir
	Path mDir;

	private final AtomicReference<Throwable> mError = new AtomicReference<>();

	private File write(final String pName, final byte[] pBytes) throws IOException {
		return Files.write(this.mDir.resolve(pName), pBytes).toFile();
	}

	/** Starts the program and picks the two files in its two file choosers. */
	private Thread startAndChoose(final File pFile1, final File pFile2) {
		final Thread t = start(() -> JcFileComparer.main(new String[0]), this.mError);
		final JFileChooser first = waitForComponent(JFileChooser.class);
		JcUSwingTest.approve(first, pFile1);
		JcUSwingTest.approve(waitForComponent(JFileChooser.class, c -> c != first), pFile2);
		return t;
	}

	/** Waits for the program's message box, closes it and returns its text. */
	private static String closeMessage() {
		final JOptionPane pane = waitForComponent(JOptionPane.class);
		final String msg = String.valueOf(onEdt(pane::getMessage));
		JcUSwingTest.click(pane, "OK");
		return msg;
	}

	private void assertEnds(final Thread pThread) throws InterruptedException {
		pThread.join(JcUSwingTest.TIMEOUT_MS);
		assertFalse(pThread.isAlive());
		assertNull(this.mError.get());
	}

	@Test
	void equalFilesAreReportedTheSame() throws Exception {
		final Thread t = startAndChoose(write("a.bin", new byte[] { 1, 2, 3 }), write("b.bin", new byte[] { 1, 2, 3 }));
		assertEquals("Both files have the same content!", closeMessage());
		assertEnds(t);
	}

	@Test
	void differingFilesShowAtMostTenPositions() throws Exception {
		final byte[] a = new byte[300_000]; // two blocks of the program's 200 KB
		final byte[] b = new byte[300_000];
		for (int i = 0; i < 12; i++) {
			b[i * 5] = 1;
		}
		b[250_000] = 1;
		final Thread t = startAndChoose(write("a.bin", a), write("b.bin", b));
		final String msg = closeMessage();
		assertTrue(msg.startsWith("Files are different:\n"), msg);
		assertTrue(msg.contains("Pos 6:<0/\u0000><1/\u0001>"), msg);
		assertEquals(10, msg.split("Pos ", -1).length - 1, msg);
		assertTrue(msg.contains("Pos 46:") && !msg.contains("Pos 51:") && !msg.contains("Pos 250001:"), msg);
		assertEnds(t);
	}

	/** Answers the program's question about the different file sizes. */
	private static void answerSizeQuestion(final String pAnswer) {
		final JOptionPane question = waitForComponent(JOptionPane.class);
		assertTrue(String.valueOf(onEdt(question::getMessage)).contains("Continue? Y/N"));
		final JTextField answer = JcUSwingTest.find(question, JTextField.class, f -> true);
		onEdt(() -> answer.setText(pAnswer));
		JcUSwingTest.click(question, "OK");
	}

	@Test
	void answeringNoToDifferentSizesAborts() throws Exception {
		final Thread t = startAndChoose(write("a.bin", new byte[] { 1, 2, 3 }), write("b.bin", new byte[] { 1, 2 }));
		answerSizeQuestion("n");
		assertEnds(t);
	}

	@Test
	void fileThatIsAPrefixOfTheOtherIsNotReportedTheSame() throws Exception {
		final Thread t = startAndChoose(write("a.bin", new byte[] { 1, 2, 3 }), write("b.bin", new byte[] { 1, 2 }));
		answerSizeQuestion("y");
		assertTrue(closeMessage().startsWith("Files are different:"));
		assertEnds(t);
	}
}
