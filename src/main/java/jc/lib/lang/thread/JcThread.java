package jc.lib.lang.thread;

import jc.lib.collection.tuples.JcPair;
import jc.lib.lang.thread.event.JcEvent;

/**
 * Wraps a task that runs once or, with auto loop, repeatedly. Only the thread stored in mThread
 * counts as registered, and a pass starts only while the running thread is registered.
 */
public class JcThread implements JcThreadIf {

	// ##################################################################################################################################################################################
	// ###### Members ###################################################################################################################################################################
	// ##################################################################################################################################################################################
	public final JcEvent<JcThread>			EVENT_THREAD_STARTED	= new JcEvent<>();								// called after thread has started and before task starts working
	public final JcEvent<JcThread>			EVENT_RUN_STARTED		= new JcEvent<>();								// called before each pass the task starts working on (e.g. before each loop / single shot)
	public final JcEvent<JcThread>			EVENT_RUN_ENDED			= new JcEvent<>();								// called after each pass the task has worked on (e.g. after each loop / single shot)
	public final JcEvent<JcThread>			EVENT_THREAD_ENDED		= new JcEvent<>();								// called after exiting the loop / task finished
	public final JcEvent<JcPair<JcThread, Throwable>>	EVENT_RUN_EXCEPTION	= new JcEvent<JcPair<JcThread, Throwable>>();	// called when an exception is thrown inside the task

	private final Runnable					mRunnable;										// if no runnable was given, this JcThread object is used as task
	private final String					mName;
	private final boolean					mAutoLoop;

	private volatile Thread					mThread;
	protected volatile JcThreadState		mThreadState;

	// ===== Constructors =============================================================================================================================================================
	/** If { pName } is null, the stack entry { pStackDepth } frames up is used as name */
	private JcThread(final Runnable pRunnable, final String pName, final boolean pAutoLoop, final boolean pAutoStart, final int pStackDepth) {
		// With no runnable, runRunnable() calls this object's own run() as the task.
		this.mRunnable = pRunnable != null ? pRunnable : this;
		// Depth 2 skips getHere, this constructor and the public constructor, so the default name
		// is the location of the code that created the object.
		this.mName = pName != null ? pName : "" + JcUThread.getHere(pStackDepth);
		this.mAutoLoop = pAutoLoop;
		this.mThreadState = JcThreadState.READY;
		// The thread starts before the constructor returns, so handlers added to the events
		// afterwards may miss the first EVENT_THREAD_STARTED.
		if (pAutoStart)
			runInNewThread();
	}

	public JcThread(final Runnable pRunnable, final String pName, final boolean pAutoLoop, final boolean pAutoStart) {
		this(pRunnable, pName, pAutoLoop, pAutoStart, 2);
	}

	/** { pRunnable } auto or single shot, not started */
	public JcThread(final Runnable pRunnable, final String pName, final boolean pAutoLoop) {
		this(pRunnable, pName, pAutoLoop, false, 2);
	}

	/** { pRunnable } auto or single shot, not started */
	public JcThread(final Runnable pRunnable, final boolean pAutoLoop) {
		this(pRunnable, null, pAutoLoop, false, 2);
	}

	/** { pRunnable } single shot, not started */
	public JcThread(final Runnable pRunnable, final String pName) {
		this(pRunnable, pName, false, false, 2);
	}

	/** { pRunnable } single shot, not started */
	public JcThread(final Runnable pRunnable) {
		this(pRunnable, null, false, false, 2);
	}

	/** This thread as task, single shot, not started */
	protected JcThread(final String pName) {
		this(null, pName, false, false, 2);
	}

	/** This thread as task, single shot, not started */
	protected JcThread() {
		this(null, null, false, false, 2);
	}

	// ===== Methods ==================================================================================================================================================================
	public JcThreadState getThreadState() {
		return this.mThreadState;
	}

	private boolean isRegisteredThread () {
		if (Thread.currentThread() == this.mThread)
			return true;
		return false;
	}

	/** Returns whether the calling thread is the one currently registered to run this thread. May be used in the task as isRegisteredThread() */
	public boolean mayRun() {
		return isRegisteredThread();
	}

	@Override
	public String toString () {
		return this.mName;
	}

	@Override
	public final synchronized Thread runInNewThread () {
		// Deregisters any earlier thread without interrupting or joining it. That thread finishes
		// its current pass and then leaves its loop.
		stop();
		// -- Start Thread ------------------------------
		this.mThread = new Thread(() -> {
			// Set inside the new thread, so getThreadState() may still report READY right after
			// runInNewThread returns.
			this.mThreadState = JcThreadState.RUNNING;
			try {
				this.EVENT_THREAD_STARTED.trigger(this);
				runInCurrentContext();
			} finally {
				this.EVENT_THREAD_ENDED.trigger(this);
			}
		}, this.mName);
		// -- Go!
		this.mThread.start();
		return this.mThread;
	}

	@Override
	public void run () {
		// During the loop it may be identified via { isRegisteredThread() }
		this.mThread = Thread.currentThread();
		runInCurrentContext();
		// Clears the registration, so mayRun() is false once the task has returned.
		stop();
	}

	@Override
	public synchronized void stop () {
		// Only deregisters. The running pass completes, and the loop exits at its next check.
		this.mThread = null;
	}

	@Override
	public void terminate () {
		// -- Trigger thread and finally be null
		final Thread t = this.mThread;
		stop(); // -> be null
		if (t == null) return;

		// notifyAll needs t's monitor. It wakes tasks waiting on the Thread object, and interrupt
		// wakes sleep and other waits.
		synchronized (t) {
			t.notifyAll();
			t.interrupt();
		}
	}

	private final void runInCurrentContext () {
		try {
			// Without auto loop this is the only pass. If the thread is not registered, no pass
			// runs, yet the state still becomes FINISHED.
			if (isRegisteredThread()) {
				runRunnable();
			}

			// -- Keep looping while auto loop is on and this thread is still the registered one
			while (this.mAutoLoop && isRegisteredThread()) {
				runRunnable();
			}

			this.mThreadState = JcThreadState.FINISHED;
		}
		// -- Thread exception
		catch (final Exception e) {
			this.mThreadState = JcThreadState.ENDED_AFTER_EXCEPTION;
			this.EVENT_RUN_EXCEPTION.trigger(new JcPair<>(this, e));
		}
	}

	private void runRunnable () {
		this.EVENT_RUN_STARTED.trigger(this);
		this.mRunnable.run();
		this.EVENT_RUN_ENDED.trigger(this);
	}

}
