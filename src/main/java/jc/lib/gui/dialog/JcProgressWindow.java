/*
 * Shows a small modeless progress window, with an optional Stop button, that a worker drives by
 * calling update and polling isResumeOk. update is throttled so the panel changes at most once per
 * configured interval. The Stop button, stop, dispose and close all clear the volatile running
 * flag that the worker polls, and Stop also fires EVENT_STOP_CLICKED. Closeable lets
 * try-with-resources dispose the window.
 */
package jc.lib.gui.dialog;

import java.awt.BorderLayout;
import java.awt.Window;
import java.io.Closeable;

import javax.swing.JDialog;

import jc.lib.gui.controls.GJcButton;
import jc.lib.gui.controls.GJcProgressPanel;
import jc.lib.lang.thread.event.JcEvent;
import jc.lib.thread.JcThreads;

public class JcProgressWindow extends JDialog implements Closeable {
	private static final long serialVersionUID = -3228433342998559146L;
	public final JcEvent<JcProgressWindow> EVENT_STOP_CLICKED = new JcEvent<>();
	private final GJcProgressPanel panProg;
	/**
	 * Volatile because the Stop click writes it on the event thread while the worker reads it.
	 */
	private volatile boolean mRunning = true;
	/**
	 * Starts at 0, so the first update always passes the throttle.
	 */
	private long mLastUpdateMs;
	private long mUpdateDeltaMs = 100;


	public JcProgressWindow(String pTitle, Window pParentWindow, boolean pStoppable) {
		super(pParentWindow, ModalityType.TOOLKIT_MODAL);
		setTitle(pTitle);
		setResizable(false);
		setSize(800, 45);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setType(Type.UTILITY);
		// setModal(false) turns the toolkit-modal type given to super into modeless, so setVisible
		// below returns at once instead of blocking the caller.
		setModal(false);
		setLocationRelativeTo(pParentWindow);

		add(panProg = new GJcProgressPanel(), BorderLayout.CENTER);
		if (pStoppable) {
			add(new GJcButton("Stop") {
				private static final long serialVersionUID = 3352831466116846220L;
				@Override
				protected void action() {
					gBtnStop_Click();
				}
			}, BorderLayout.EAST);
		}
		setVisible(true);
	}

	protected void gBtnStop_Click() {
		stop();
		EVENT_STOP_CLICKED.trigger(this);
	}

	public void update(float pPercent, String pMessage) {
		final long now = System.currentTimeMillis();
		// With the 100 ms default, calls at 1000, 1050 and 1100 ms show the first and the third;
		// skipped updates are dropped, not deferred, so a final call may never appear.
		if (now - mLastUpdateMs < getUpdateDeltaMs()) {
			return;
		}
		mLastUpdateMs = now;

		panProg.update(pPercent, pMessage);
	}

	/**
	 * stops and disposes the window without joining anything
	 */
	public void disposeWindow() {
		stop();
		dispose();
	}

	public boolean isResumeOk() {
		return mRunning;
	}

	public void stop() {
		mRunning = false;
	}

	public long getUpdateDeltaMs() {
		return mUpdateDeltaMs;
	}

	public void setUpdateDeltaMs(long pUpdateDeltaMs) {
		this.mUpdateDeltaMs = pUpdateDeltaMs;
	}

	@Override
	public void dispose() {
		mRunning = false;
		super.dispose();
	}

	public static void main(String[] args) {
		// try-with-resources disposes the window both after 30 steps and on an early return after
		// Stop.
		try (final JcProgressWindow w = new JcProgressWindow("X", null, true);) {
			for (int c = 0; c < 30; c++) {
				JcThreads.sleep(100);
				if (!w.isResumeOk()) {
					return;
				}
				w.update(c / 30f, "xydsd " + c);
			}
		}
	}

	@Override
	public void close() {
		dispose();
	}
}
