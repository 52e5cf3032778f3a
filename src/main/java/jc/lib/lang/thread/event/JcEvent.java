package jc.lib.lang.thread.event;

import java.util.concurrent.CopyOnWriteArrayList;

import jc.lib.lang.JcULambda.JcLambda_T;

/**
 * An event that controls, lists and threads trigger; its listeners get the triggering item.
 */
public class JcEvent<T> {

	private final CopyOnWriteArrayList<JcLambda_T<T>> mListeners = new CopyOnWriteArrayList<>();

	public JcEvent() {}

	/** @param pOriginal its listeners are taken over; may be null */
	public JcEvent(final JcEvent<T> pOriginal) {
		if (pOriginal != null) this.mListeners.addAll(pOriginal.mListeners);
	}

	public void addListener(final JcLambda_T<T> pListener) {
		this.mListeners.add(pListener);
	}

	public void trigger(final T pItem) {
		for (final JcLambda_T<T> l : this.mListeners) {
			l.run(pItem);
		}
	}

	public void triggerInOwnThread(final T pItem) {
		final Thread t = new Thread(() -> trigger(pItem), "JcEvent.trigger");
		t.setDaemon(true);
		t.start();
	}
}
