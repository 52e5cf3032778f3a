/*
 * Drives the library's dialogs from the test thread while each blocking call runs on its own
 * thread. Buttons, fields, labels and keys are worked through JcUSwingTest or direct events, and
 * the call's result is read only after the dialog was closed. Errors raised in these calls go into
 * one shared holder. Dialogs that save state, such as window bounds or a dialog's own bounds, are
 * opened a second time to see the saved value come back.
 */
package jc.lib.gui.dialog;

import static jc.test.JcUSwingTest.approve;
import static jc.test.JcUSwingTest.click;
import static jc.test.JcUSwingTest.find;
import static jc.test.JcUSwingTest.onEdt;
import static jc.test.JcUSwingTest.start;
import static jc.test.JcUSwingTest.waitFor;
import static jc.test.JcUSwingTest.waitForComponent;
import static jc.test.JcUSwingTest.waitForWindow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;
import java.util.stream.IntStream;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jc.lib.collection.list.JcList;
import jc.lib.gui.controls.list.GJcList;
import jc.lib.gui.dialog.date.JcDateChooserControl;
import jc.lib.gui.panel.JcCWindowBoundsPanel;
import jc.lib.gui.panel.JcCPasswordPanel;
import jc.lib.gui.window.dialog.JcEDialogResult;
import jc.lib.gui.window.dialog.JcGWindowBoundsDialog;
import jc.lib.gui.window.dialog.files.JcFileChooser;
import jc.lib.gui.window.dialog.images.JcGImageFormatsDialog;
import jc.lib.io.files.images.JcUImageFormats;
import jc.lib.lang.date.JcUDate;
import jc.test.JcUSwingTest;

/**
 * Drives the standard dialogs the way their callers use them: what is chosen or typed comes back, Cancel returns nothing.
 */
class JcDialogsTest {

	/**
	 * Temporary folder for the file chooser test.
	 */
	@TempDir
	Path mDir;

	/**
	 * Collects what the background calls throw.
	 */
	private final AtomicReference<Throwable> mError = new AtomicReference<>();

	/**
	 * Starts pCall away from the test thread, so a modal dialog does not block the test; the
	 * supplier hands out the call's result later.
	 */
	private <T> Supplier<T> call(final Callable<T> pCall) {
		return JcUSwingTest.call(pCall, this.mError);
	}

	private static void clickLabel(final Component pRoot, final String pText) {
		// The label is searched in pRoot's window, and the click is sent later because it may open
		// a modal dialog.
		mouseClickLater(waitFor(() -> find(SwingUtilities.getWindowAncestor(pRoot), JLabel.class, x -> pText.equals(x.getText())), pText), 1);
	}

	@Test
	void inputReturnsTypedTextAndCancelNull() {
		final Supplier<String> r = call(() -> JcInput.show("Name?", "preset"));
		final JOptionPane pane = waitForComponent(JOptionPane.class);
		final JTextField txt = find(pane, JTextField.class, x -> true);
		// The preset is shown as the starting text.
		assertEquals("preset", onEdt(() -> txt.getText()));
		onEdt(() -> txt.setText("Hans"));
		click(pane, "OK");
		assertEquals("Hans", r.get());

		final Supplier<String> r2 = call(() -> JcInput.show("Name?", "preset"));
		click(waitForComponent(JOptionPane.class), "Cancel");
		// Cancel yields null, not the preset.
		assertNull(r2.get());
	}

	@Test
	void confirmReturnsTheButtonPressed() {
		final String[] buttons = { "Yes", "No", "Cancel" };
		final JcEDialogResult[] expected = { JcEDialogResult.YES, JcEDialogResult.NO, JcEDialogResult.CANCEL };
		// Each round opens a new dialog, presses one button and expects the matching result.
		for (int i = 0; i < buttons.length; i++) {
			final Supplier<JcEDialogResult> r = call(() -> JcConfirm.show(null, "Sure?"));
			click(waitForComponent(JOptionPane.class), buttons[i]);
			assertEquals(expected[i], r.get());
		}
	}

	@Test
	void messageShowsTextAndCloses() {
		final Supplier<Object> r = call(() -> {
			// warn returns nothing, so the lambda returns null just to fit Callable.
			JcMessage.warn("Disk almost full", "Warning");
			return null;
		});
		final JOptionPane pane = waitForComponent(JOptionPane.class);
		assertEquals("Disk almost full", onEdt(() -> pane.getMessage()));
		assertEquals(JOptionPane.WARNING_MESSAGE, (int) onEdt(() -> pane.getMessageType()));
		click(pane, "OK");
		// Read only to wait for the call's end; the value is null.
		r.get();
	}

	@Test
	void listSelectFiltersAndReturnsPickOrNullOnCancel() {
		final JcList<String> data = new JcList<>();
		for (int i = 0; i < 10; i++) {
			data.addItem("a" + i);
		}
		final Supplier<String> r = call(() -> JcListSelectDialog.getSelectionItem(data, data.getItem(4), "Pick"));
		final JTextField filter = waitForComponent(JTextField.class);
		@SuppressWarnings("unchecked") final JList<Object> list = find(SwingUtilities.getWindowAncestor(filter), JList.class, x -> true);
		// The item passed in starts out selected.
		assertEquals("a4", onEdt(() -> list.getSelectedValue()));
		onEdt(() -> {
			filter.setText("a7");
			// The action event applies the filter, leaving only "a7".
			filter.postActionEvent();
		});
		assertEquals(1, (int) onEdt(() -> list.getModel().getSize()));
		onEdt(() -> list.setSelectedIndex(0));
		// The OK button is found through the filter's window.
		click(filter, "OK");
		assertEquals("a7", r.get());

		final Supplier<String> r2 = call(() -> JcListSelectDialog.getSelectionItem(data, data.getItem(4), "Pick"));
		click(waitForComponent(JTextField.class), "Cancel");
		assertNull(r2.get());
	}

	@Test
	void multiSelectAddsAllFilteredItemsAndEscapeReturnsNull() {
		final List<String> items = Arrays.asList("apple", "banana", "cherry", "avocado");
		final Supplier<JcList<String>> r = call(() -> JcItemMultiSelectDialog.getItems(null, "Fruits", items, Arrays.asList("banana")));
		final JTextField filter = waitForComponent(JTextField.class);
		onEdt(() -> filter.setText("a"));
		// "a" hides only cherry.
		clickLabel(filter, "All");
		click(filter, "OK");
		// "All" adds the visible (filtered) items to the selection kept before
		assertEquals(new HashSet<>(Arrays.asList("apple", "banana", "avocado")), new HashSet<>(r.get().getCollectionAdapter()));

		final Supplier<JcList<String>> r2 = call(() -> JcItemMultiSelectDialog.getItems(null, "Fruits", items, null));
		final JDialog d = (JDialog) SwingUtilities.getWindowAncestor(waitForComponent(JTextField.class));
		// Runs the Escape action bound on the root pane, which must close the dialog without a
		// result.
		onEdt(() -> d.getRootPane().getActionForKeyStroke(KeyStroke.getKeyStroke("ESCAPE")).actionPerformed(null));
		assertNull(r2.get());
	}

	@Test
	void imageFormatDialogReturnsSelectedFormat() {
		final Supplier<String> r = call(() -> JcGImageFormatsDialog.getImageFormat(null));
		@SuppressWarnings("unchecked") final GJcList<String> list = waitForComponent(GJcList.class);
		// The list must show the formats in the order of JcUImageFormats.getFormats.
		assertEquals(new ArrayList<>(JcUImageFormats.getFormats()), onEdt(() -> {
			final ListModel<String> shown = list.getGList().getModel();
			return IntStream.range(0, shown.getSize()).mapToObj(shown::getElementAt).toList();
		}), "listed in the collection's order");
		onEdt(() -> list.setSelectedItem("png"));
		click(list, "OK");
		assertEquals("png", r.get());

		final Supplier<String> r2 = call(() -> JcGImageFormatsDialog.getImageFormat(null));
		click(waitForComponent(GJcList.class), "Cancel");
		assertNull(r2.get());
	}

	/** Waits for a showing window of type pType. */
	/** Clicks pComp pCount times at once, later on the EDT (the click may open a modal dialog). */
	private static void mouseClickLater(final Component pComp, final int pCount) {
		// invokeLater keeps the test thread free if the click opens a modal dialog; pCount 2 makes
		// it a double click.
		SwingUtilities.invokeLater(() -> pComp.dispatchEvent(new MouseEvent(pComp, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, pCount, false, MouseEvent.BUTTON1)));
	}

	@Test
	void progressWindowMainStopsOnStop() throws Exception {
		final long start = System.currentTimeMillis();
		final Thread t = start(() -> JcProgressWindow.main(new String[0]), this.mError);
		final JcProgressWindow w = waitForWindow(JcProgressWindow.class);
		click(w.getContentPane(), "Stop");
		t.join(JcUSwingTest.TIMEOUT_MS);
		assertFalse(t.isAlive());
		// Stop must end main well before its 3 s run; 2500 ms leaves room for slow machines.
		assertTrue(System.currentTimeMillis() - start < 2500, "main ran its full 3 s despite Stop");
		// After Stop the window is disposed.
		assertFalse(onEdt(() -> w.isDisplayable()));
	}

	@Test
	void dateChooserReturnsPickedDayAndCancelKeepsIt() {
		final Locale locale = Locale.getDefault(); // the control switches the default locale
		try {
			// The control is made on the EDT, as Swing needs.
			final JcDateChooserControl<Object> ctl = onEdt(() -> new JcDateChooserControl<>(null, " days", true));
			final int year = JcUDate.getCurrentYear();
			// The day labels carry their date in ISO form (yyyy-MM-dd) as tool tip, which
			// LocalDate.toString also yields.
			final String day1 = LocalDate.of(year, 3, 14).toString();
			final String day2 = LocalDate.of(year, 3, 15).toString();

			// A double click opens the date chooser.
			mouseClickLater(ctl, 2);
			final JLabel l1 = waitForComponent(JLabel.class, l -> day1.equals(l.getToolTipText()));
			final JLabel l2 = waitForComponent(JLabel.class, l -> day2.equals(l.getToolTipText()));
			mouseClickLater(l1, 1);
			mouseClickLater(l2, 1); // only one day may be chosen: the last one wins
			click(l2, "OK");
			// The value is set after the dialog closes, so it is polled.
			waitFor(() -> ctl.getValues().size() == 1 && day2.equals(ctl.getValues().get(0).toString()), "day picked");
			assertEquals(day2, onEdt(() -> ctl.getText()));

			mouseClickLater(ctl, 2);
			final JLabel l3 = waitForComponent(JLabel.class, l -> day1.equals(l.getToolTipText()));
			mouseClickLater(l3, 1);
			// Cancel after picking March 14 must leave March 15 in place.
			click(l3, "Cancel");
			JcUSwingTest.waitForNoWindow();
			assertEquals(day2, onEdt(() -> ctl.getText()));
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	void windowBoundsPanelTakesAndSavesBoundsOfItsDialog() {
		final Rectangle chosen = new Rectangle(40, 50, 300, 200);
		final JcCWindowBoundsPanel pan = onEdt(() -> new JcCWindowBoundsPanel("test"));
		// A double click opens the bounds dialog.
		mouseClickLater(pan, 2);
		final JcGWindowBoundsDialog d = waitForWindow(JcGWindowBoundsDialog.class);
		JcUSwingTest.sleep(300); // the window system may still place the dialog it just showed
		onEdt(() -> d.setBounds(chosen));
		waitFor(() -> chosen.equals(d.getBounds()), "dialog at the chosen bounds");
		click(d.getContentPane(), "OK");
		// OK stores the dialog's bounds and takes a screenshot image.
		waitFor(() -> chosen.equals(pan.getMonitorLocation()) && pan.getImage() != null, "bounds and screenshot taken");
		// A new panel with the same name reads the saved bounds back.
		assertEquals(chosen, onEdt(() -> new JcCWindowBoundsPanel("test").getMonitorLocation()));

		mouseClickLater(pan, 2);
		final JcGWindowBoundsDialog d2 = waitForWindow(JcGWindowBoundsDialog.class);
		onEdt(() -> d2.setBounds(10, 10, 100, 100));
		// Cancel drops the 100 x 100 bounds, so the panel keeps the chosen ones.
		click(d2.getContentPane(), "Cancel");
		JcUSwingTest.waitForNoWindow();
		assertEquals(chosen, onEdt(() -> pan.getMonitorLocation()));
	}

	@Test
	void passwordPanelReturnsPasswordOrNull() {
		// The two calls differ only in their last flag.
		final Supplier<char[]> r = call(() -> JcCPasswordPanel.showDialog(null, "Login", "<html>Password</html>", false));
		final JPasswordField pw = waitForComponent(JPasswordField.class);
		onEdt(() -> pw.setText("geheim"));
		click(pw, "OK");
		// The password comes back as a char array.
		assertEquals("geheim", new String(r.get()));

		final Supplier<char[]> r2 = call(() -> JcCPasswordPanel.showDialog(null, "Login", "<html>Password</html>", true));
		click(waitForComponent(JPasswordField.class), "Cancel");
		assertNull(r2.get());
	}

	@Test
	void fileChooserSingleMultipleAndFolder() throws Exception {
		final File a = Files.write(this.mDir.resolve("a.txt"), new byte[] { 1 }).toFile();
		final File b = Files.write(this.mDir.resolve("b.txt"), new byte[] { 2 }).toFile();
		final File sub = Files.createDirectory(this.mDir.resolve("sub")).toFile();

		final Supplier<File> single = call(() -> JcFileChooser.getFile(this.mDir.toFile()));
		final JFileChooser c1 = waitForComponent(JFileChooser.class);
		// The chooser starts in the folder passed in.
		assertEquals(this.mDir.toFile(), onEdt(() -> c1.getCurrentDirectory()));
		approve(c1, a);
		assertEquals(a, single.get());

		final Supplier<File[]> multi = call(() -> JcFileChooser.getFiles(this.mDir.toFile()));
		// The predicate skips the chooser of the earlier call, so the wait finds the new one.
		final JFileChooser c2 = waitForComponent(JFileChooser.class, c -> c != c1);
		assertTrue(onEdt(() -> c2.isMultiSelectionEnabled()));
		approve(c2, a, b);
		assertEquals(Arrays.asList(a, b), Arrays.asList(multi.get()));

		final Supplier<File> dir = call(() -> JcFileChooser.getDirectory(this.mDir.toFile()));
		final JFileChooser c3 = waitForComponent(JFileChooser.class, c -> c != c1 && c != c2);
		// getDirectory allows only folders.
		assertEquals(JFileChooser.DIRECTORIES_ONLY, (int) onEdt(() -> c3.getFileSelectionMode()));
		approve(c3, sub);
		assertEquals(sub, dir.get());

		final Supplier<File> cancelled = call(() -> JcFileChooser.getFile(this.mDir.toFile()));
		final JFileChooser c4 = waitForComponent(JFileChooser.class, c -> c != c1 && c != c2 && c != c3);
		// Cancelling the chooser yields null.
		onEdt(c4::cancelSelection);
		assertNull(cancelled.get());
	}

	@Test
	void savingDialogWithOwnerRestoresItsBounds() {
		final JFrame owner = onEdt(() -> new JFrame());
		try {
			onEdt(() -> {
				// The first dialog is placed and disposed, which must store its bounds.
				final JcSavingDialog d = new JcSavingDialog(owner);
				d.setBounds(70, 80, 330, 220);
				d.dispose();
			});
			assertEquals(new Rectangle(70, 80, 330, 220), onEdt(() -> {
				// A new dialog with the same owner must start at the stored bounds.
				final JcSavingDialog d = new JcSavingDialog(owner);
				d.dispose();
				return d.getBounds();
			}));
		} finally {
			// The owner frame is disposed even if the check fails.
			onEdt(owner::dispose);
		}
	}
}
