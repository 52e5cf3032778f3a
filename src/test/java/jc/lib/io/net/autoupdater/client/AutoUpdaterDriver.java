package jc.lib.io.net.autoupdater.client;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import jc.test.JcUSwingTest;

/**
 * Child-JVM main for AutoUpdaterTest; it answers "Yes" to the updater's question and prints "ASKED ..." for it.
 * "1 app version [app version ...]": AutoUpdater.checkForNewUpdate() for each pair, printing "RESULT ...".
 * "2": reads commands from stdin, "check app version" (AutoUpdater2.checkForNewUpdate) and "update" (runUpdate(false)).
 */
public class AutoUpdaterDriver {

	/**
	 * The option pane seen in the previous poll; read and written only on the EDT.
	 */
	private static JOptionPane sSeen;

	public static void main(final String[] pArgs) throws Exception {
		final Thread yes = new Thread(AutoUpdaterDriver::answerYes, "answer-yes");
		// A daemon thread, so it never holds the JVM open.
		yes.setDaemon(true);
		yes.start();
		if ("1".equals(pArgs[0])) {
			// Arguments after the mode come in name/version pairs; a trailing unpaired argument is
			// ignored.
			for (int i = 1; i + 1 < pArgs.length; i += 2) {
				System.out.println("RESULT " + new AutoUpdater(pArgs[i], Integer.parseInt(pArgs[i + 1])).checkForNewUpdate());
			}
			System.exit(0);
		}
		final BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		// "update" acts on the updater of the most recent "check", so a check must come first.
		AutoUpdater2 au = null;
		String line;
		while ((line = in.readLine()) != null) {
			final String[] cmd = line.split(" ");
			if ("check".equals(cmd[0])) {
				au = new AutoUpdater2(cmd[1], Integer.parseInt(cmd[2]), s -> System.out.println("STATUS " + s));
				System.out.println("RESULT " + au.checkForNewUpdate());
			} else if ("update".equals(cmd[0])) {
				System.out.println("RESULT " + au.runUpdate(false));
			}
		}
		System.exit(0);
	}

	private static void answerYes() {
		while (true) {
			JcUSwingTest.sleep(100);
			JcUSwingTest.onEdt(() -> {
				for (final java.awt.Window w : java.awt.Window.getWindows()) {
					if (!w.isShowing()) continue;
					final JOptionPane op = JcUSwingTest.find(w, JOptionPane.class, x -> true);
					final AbstractButton b = op == null ? null : JcUSwingTest.find(op, AbstractButton.class, x -> "Yes".equals(x.getText()));
					if (b == null) continue;
					// the pane resets its value when its SHOWN event arrives: answer only once it has been seen a poll before
					if (op != sSeen) {
						sSeen = op;
						continue;
					}
					// The message goes out on one line so the test's line-based expect receives
					// all of it.
					System.out.println("ASKED " + String.valueOf(op.getMessage()).replace('\n', ' '));
					b.doClick();
				}
			});
		}
	}
}
