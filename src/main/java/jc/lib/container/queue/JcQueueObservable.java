/*
 * Extends JcQueue so that successful adds and removals notify registered change listeners. Single
 * adds send ITEM_ADDED when they succeed and mSendChange is set. Bulk adds clear that flag while
 * the base class works, then send one notice for the whole batch. Removals send ITEM_REMOVED
 * whenever the base call reports success.
 */
package jc.lib.container.queue;

import jc.lib.container.JcContainerChangeListenerIF;

public class JcQueueObservable <T> extends JcQueue <T> {
	
	private static final long serialVersionUID = 846236710450270073L;
	
	private final JcQueue <JcContainerChangeListenerIF> mListener = new JcQueue <> ();
	/**
	 * Set to true except while a bulk add is in progress, so that any call the base class makes to
	 * the overridden addItem during the batch sends no notice.
	 */
	private boolean mSendChange = true;
		
	public JcQueueObservable () {
		super ();		
	}
	public JcQueueObservable (final JcContainerChangeListenerIF pListener) {
		super ();		
		addListener (pListener);
	}
	public void addListener (final JcContainerChangeListenerIF pListener) {
		mListener.addItem (pListener);
	}
	public void removeListener (final JcContainerChangeListenerIF pListener) {
		mListener.removeItem (pListener);
	}

	@Override
	public boolean addItem (final T pItem) {
		final boolean ret = super.addItem (pItem);
		// Notifies only when the base call reports success and no bulk add is in progress.
		if (ret &&mSendChange)
			notify_added ();
		return ret;
	}
	@Override
	public boolean addItemUnique (final T pItem) {
		final boolean ret = super.addItemUnique (pItem);
		return ret;		
	}
	@Override
	public boolean addItemUniqueId (final T pItem) {
		final boolean ret = super.addItemUniqueId (pItem);
		return ret;		
	}
	@Override
	public boolean addItems (final Iterable <? extends T> pItems) {
		try {
			// Clears the flag so the batch sends a single ITEM_ADDED when it succeeds; the finally
			// block sets it back even if the base call throws.
			mSendChange = false;
			final boolean ret = super.addItems (pItems);
			if (ret)
				notify_added ();
			return ret;
		} finally {
			mSendChange = true;
		}
	}	
	@Override
	public boolean addItems (final T... pItems) {
		try {
			mSendChange = false;
			final boolean ret = super.addItems (pItems);
			if (ret)
				notify_added ();
			return ret;
		} finally {
			mSendChange = true;
		}
	}
	@Override
	public boolean addItemsUnique (final JcQueue <T> pTmp) {
		try {
			mSendChange = false;
			final boolean ret = super.addItemsUnique (pTmp);
			if (ret)
				notify_added ();
			return ret;
		} finally {
			mSendChange = true;
		}
	}
	@Override
	public boolean addItemsUniqueId (final JcQueue <T> pTmp) {
		try {
			mSendChange = false;
			final boolean ret = super.addItemsUniqueId (pTmp);
			if (ret)
				notify_added ();
			return ret;
		} finally {
			mSendChange = true;
		}
	}
	@Override
	public boolean removeItemId (final T pItem) {
		// Removals do not check mSendChange and notify only on success.
		final boolean ret = super.removeItemId (pItem);
		if (ret)
			notify_removed ();
		return ret;
	}
	@Override
	public boolean removeItem (final T pItem) {
		final boolean ret = super.removeItem (pItem);
		if (ret)
			notify_removed ();
		return ret;
	}	
	@Override
	public boolean removeAllItems () {
		final boolean ret = super.removeAllItems ();
		if (ret)
			notify_removed ();
		return ret;
	}

	/**
	 * Every listener receives the same operation code with no indication of which item changed;
	 * the same holds for notify_removed.
	 */
	private void notify_added () {
		for (final JcContainerChangeListenerIF l: mListener)
			l.jcContainerChangeListenerIF_itemsChanged (JcContainerChangeListenerIF.JcContainerChangeListenerIFOperations.ITEM_ADDED);
	}
	private void notify_removed () {
		for (final JcContainerChangeListenerIF l: mListener)
			l.jcContainerChangeListenerIF_itemsChanged (JcContainerChangeListenerIF.JcContainerChangeListenerIFOperations.ITEM_REMOVED);
	}
}
