package jc.test;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

/**
 * Test helper: starts a program's main in its own thread and drives its real Swing windows.
 */
public final class JcUSwingTest {

	public static final long TIMEOUT_MS = 10_000;

	private JcUSwingTest() {}

	public interface ThrowingRunnable {
		void run() throws Throwable;
	}

	/** Starts pRunnable (typically a main) in a daemon thread; the returned thread's error is in pError. */
	public static Thread start(final ThrowingRunnable pRunnable, final AtomicReference<Throwable> pError) {
		final Thread t = new Thread(() -> {
			try {
				pRunnable.run();
			} catch (final Throwable e) {
				// A null pError discards the exception.
				if (pError != null) pError.set(e);
			}
		}, "main-under-test");
		// As a daemon, a main that never returns does not keep the test JVM alive.
		t.setDaemon(true);
		t.start();
		return t;
	}

	/**
	 * Runs pCall (typically one that shows a modal dialog) in its own thread; the returned supplier waits for its end,
	 * fails if it is still running or threw (into pError), and returns its result.
	 */
	public static <T> Supplier<T> call(final Callable<T> pCall, final AtomicReference<Throwable> pError) {
		final AtomicReference<T> ret = new AtomicReference<>();
		// pError must not be null here, because the returned supplier reads it.
		final Thread t = start(() -> ret.set(pCall.call()), pError);
		return () -> {
			try {
				// The bounded join makes a dialog left open fail the test instead of hanging it.
				t.join(TIMEOUT_MS);
			} catch (final InterruptedException e) {
				throw new AssertionError(e);
			}
			if (t.isAlive()) throw new AssertionError("call still running");
			if (pError.get() != null) throw new AssertionError(pError.get());
			return ret.get();
		};
	}

	public static <T> T waitFor(final Supplier<T> pSupplier, final String pWhat) {
		// The wait polls every 50 ms for at most TIMEOUT_MS, which is about 200 tries.
		final long end = System.currentTimeMillis() + TIMEOUT_MS;
		while (System.currentTimeMillis() < end) {
			// The supplier runs on the event dispatch thread because Swing components are read
			// there.
			final T t = onEdt(pSupplier);
			// Boolean.FALSE means "not yet", so yes/no checks can be polled; any other non-null
			// value ends the wait.
			if (t != null && !Boolean.FALSE.equals(t)) return t;
			sleep(50);
		}
		throw new AssertionError("Timed out waiting for " + pWhat);
	}

	public static <T> T onEdt(final Supplier<T> pSupplier) {
		// This is run directly, because invokeAndWait called from the event dispatch thread
		// throws.
		if (SwingUtilities.isEventDispatchThread()) return pSupplier.get();
		final AtomicReference<T> ret = new AtomicReference<>();
		try {
			SwingUtilities.invokeAndWait(() -> ret.set(pSupplier.get()));
		} catch (final Exception e) {
			throw new RuntimeException(e);
		}
		return ret.get();
	}

	public static void onEdt(final Runnable pRunnable) {
		onEdt(() -> {
			pRunnable.run();
			return null;
		});
	}

	/** Waits for a showing window that holds a component of pType matching pFilter, and returns that component. */
	public static <T extends Component> T waitForComponent(final Class<T> pType, final Predicate<T> pFilter) {
		return waitFor(() -> {
			for (final Window w : Window.getWindows()) {
				// Windows that have been hidden or disposed can still be listed, so only showing
				// ones are searched.
				if (!w.isShowing()) continue;
				final T t = find(w, pType, pFilter);
				if (t != null) return t;
			}
			return null;
		}, pType.getSimpleName());
	}

	public static <T extends Component> T waitForComponent(final Class<T> pType) {
		return waitForComponent(pType, c -> true);
	}

	public static <T extends Component> T find(final Component pRoot, final Class<T> pType, final Predicate<T> pFilter) {
		final List<T> all = findAll(pRoot, pType);
		for (final T t : all) {
			if (pFilter.test(t)) return t;
		}
		return null;
	}

	public static <T extends Component> List<T> findAll(final Component pRoot, final Class<T> pType) {
		final ArrayList<T> ret = new ArrayList<>();
		collect(pRoot, pType, ret);
		return ret;
	}

	private static <T extends Component> void collect(final Component pComp, final Class<T> pType, final List<T> pList) {
		if (pType.isInstance(pComp)) pList.add(pType.cast(pComp));
		if (pComp instanceof Container) {
			for (final Component c : ((Container) pComp).getComponents()) {
				collect(c, pType, pList);
			}
		}
		// Owned windows such as dialogs are not child components, so they are searched separately.
		if (pComp instanceof Window) {
			for (final Window w : ((Window) pComp).getOwnedWindows()) {
				collect(w, pType, pList);
			}
		}
	}

	/** Waits for a showing window of pType. */
	public static <T extends Window> T waitForWindow(final Class<T> pType) {
		return waitFor(() -> {
			for (final Window w : Window.getWindows()) {
				if (pType.isInstance(w) && w.isShowing()) return pType.cast(w);
			}
			return null;
		}, pType.getSimpleName());
	}

	/** Selects pFiles in the showing file chooser (several: a multiple selection) and approves it. */
	public static void approve(final JFileChooser pChooser, final File... pFiles) {
		onEdt(() -> {
			if (pFiles.length == 1) pChooser.setSelectedFile(pFiles[0]);
			else pChooser.setSelectedFiles(pFiles);
			pChooser.approveSelection();
		});
	}

	/** Presses the showing button whose text is pText in the showing window that holds pAnyComponent. */
	public static void click(final Component pAnyComponent, final String pText) {
		// If the component is not in a window, the search starts at the component itself.
		final Window w = onEdt(() -> SwingUtilities.getWindowAncestor(pAnyComponent));
		// The button must be showing, so a button with the same text that is hidden is never
		// pressed.
		final AbstractButton b = waitFor(() -> find(w == null ? pAnyComponent : w, AbstractButton.class, x -> pText.equals(x.getText()) && x.isShowing()), "button " + pText);
		onEdt(() -> b.doClick());
	}

	/** Waits until no window is showing any more. */
	public static void waitForNoWindow() {
		waitFor(() -> {
			for (final Window w : Window.getWindows()) {
				if (w.isShowing()) return Boolean.FALSE;
			}
			return Boolean.TRUE;
		}, "all windows closed");
	}

	public static void sleep(final long pMs) {
		try {
			Thread.sleep(pMs);
		} catch (final InterruptedException e) {
			// The interrupt flag is restored so callers can see it; the sleep only ends early.
			Thread.currentThread().interrupt();
		}
	}
}
