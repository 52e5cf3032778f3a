/*
 * Checks the JcMenu family: the nested menu built by JcMenu_Test.main, the copy of it in the
 * context menu, RingSelector's entries, and the codes that a hand-built JcMenu reports to its
 * callback. Helpers read a menu's direct children on the event thread, and an after-each step
 * disposes every window.
 */
package jc.lib.gui.menu;

import static jc.test.JcUSwingTest.onEdt;
import static jc.test.JcUSwingTest.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import jc.lib.io.JcUTestOutput;
import jc.test.JcUSwingTest;

class JcMenuTest {

	@AfterEach
	void disposeAll() {
		onEdt(() -> {
			for (final Window w : Window.getWindows()) w.dispose();
		});
	}

	/**
	 * Lists the texts of the direct children, writing - for anything that is not a menu item, such
	 * as a separator.
	 */
	private static List<String> texts(final JMenu pMenu) {
		final ArrayList<String> ret = new ArrayList<>();
		for (final Component c : pMenu.getMenuComponents()) ret.add(c instanceof JMenuItem ? ((JMenuItem) c).getText() : "-");
		return ret;
	}

	/**
	 * Searches direct children only and returns null when none matches.
	 */
	private static JMenu submenu(final JMenu pMenu, final String pText) {
		for (final Component c : pMenu.getMenuComponents()) {
			if (c instanceof JMenu && pText.equals(((JMenu) c).getText())) return (JMenu) c;
		}
		return null;
	}

	private static JMenuItem item(final JMenu pMenu, final String pText) {
		for (final Component c : pMenu.getMenuComponents()) {
			if (c instanceof JMenuItem && pText.equals(((JMenuItem) c).getText())) return (JMenuItem) c;
		}
		return null;
	}

	@Test
	void menuTestMainNestsLevelsAndItsContextMenuReportsTheCode() throws Exception {
		final AtomicReference<Throwable> error = new AtomicReference<>();
		JcUSwingTest.start(() -> JcMenu_Test.main(new String[0]), error).join(JcUSwingTest.TIMEOUT_MS);
		assertNull(error.get());
		final JcMenu<?> menu = JcUSwingTest.waitForComponent(JcMenu.class, m -> "Test-Menu".equals(m.getText()));
		assertEquals(List.of("Hello", "-", "World", "-", "Subs-1", "Subs-2", "Subs-3", "a", "b", "c"), onEdt(() -> texts(menu)));
		assertEquals(List.of("Subs-1-a", "Subs-1-b"), onEdt(() -> texts(submenu(menu, "Subs-1"))));
		// Subs-3 exists but holds no entries.
		assertEquals(List.of(), onEdt(() -> texts(submenu(menu, "Subs-3"))));

		// right click on "Bier" opens the context menu, which holds a copy of the menu
		final JButton bier = JcUSwingTest.waitForComponent(JButton.class, b -> "Bier".equals(b.getText()));
		// A right-button press flagged as a popup trigger, dispatched straight to the button.
		onEdt(() -> bier.dispatchEvent(new MouseEvent(bier, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, MouseEvent.BUTTON3)));
		final JPopupMenu popup = JcUSwingTest.waitForComponent(JcPopupMenu.class, p -> p.isVisible());
		final JcMenu<?> copy = JcUSwingTest.find(popup, JcMenu.class, m -> "Test-Menu".equals(m.getText()));
		final JMenuItem subs2b = onEdt(() -> item(submenu(copy, "Subs-2"), "Subs-2-b"));

		// The item's action prints its code, so System.out and System.err are captured while it is
		// clicked.
		final String out = JcUTestOutput.capture(() -> onEdt(() -> subs2b.doClick()));
		assertEquals(true, out.contains("Action: 8"), out);
	}

	@Test
	void ringSelectorMainShowsItsEntries() {
		// No error reference is passed and the thread is not joined; the test only waits for the
		// selector to show.
		JcUSwingTest.start(() -> RingSelector.main(new String[0]), null);
		final RingSelector ring = JcUSwingTest.waitForComponent(RingSelector.class, r -> r.isShowing());
		final List<String> entries = onEdt(() -> {
			final ArrayList<String> ret = new ArrayList<>();
			// The cast requires every child of the selector to be a JMenuItem.
			for (final Component c : ring.getComponents()) ret.add(((JMenuItem) c).getText());
			return ret;
		});
		assertEquals(List.of("Peter", "Hans", "Zenzi"), entries);
	}

	@Test
	void menuReportsTheCodeOfTheChosenNestedItem() {
		final List<Integer> codes = new ArrayList<>();
		final JcMenu<Integer> menu = onEdt(() -> {
			final JcMenu<Integer> m = new JcMenu<>(codes::add, "m");
			m.addMenuItem(1, "one", null);
			// PUSH makes this entry the submenu sub, and the items after it go into that submenu
			// until addMenuLevelPop returns to the top level; populateMenu then builds the Swing
			// items.
			m.addMenuItem(2, "sub", JcMenu.IntendationChange.PUSH);
			m.addMenuItem(3, "three", null);
			m.addMenuLevelPop();
			m.addMenuItem(4, "four", null);
			m.populateMenu();
			return m;
		});
		assertEquals(List.of("one", "sub", "four"), onEdt(() -> texts(menu)));
		onEdt(() -> item(submenu(menu, "sub"), "three").doClick());
		onEdt(() -> item(menu, "four").doClick());
		// Each click passes its item's code to codes::add, in click order.
		assertEquals(List.of(3, 4), codes);
	}
}
