/*
 * Adapts a JcQueue to Swing's ListModel by reading the size and the items directly from the
 * wrapped queue, which is held by reference rather than copied.
 */
package jc.lib.container.queue;

import javax.swing.ListModel;
import javax.swing.event.ListDataListener;

public class JcQueueListModel <T> implements ListModel<T> {
	/**
	 * Registered listeners are kept in a separate JcQueue.
	 */
	private final JcQueue<ListDataListener> mListeners = new JcQueue<>();
	private final JcQueue<T> mList;

	JcQueueListModel(final JcQueue<T> pOriginal) {
		mList = pOriginal;			
	}
	@Override
	public void addListDataListener(final ListDataListener pL) {
		mListeners.addItem(pL);
	}
	@Override
	public void removeListDataListener (final ListDataListener pL) {
		mListeners.removeItem(pL);
	}

	@Override
	@Deprecated
	public T getElementAt(final int pIndex) {
		if (pIndex < 0 || mList.getItemCount()< pIndex)
			throw new IndexOutOfBoundsException();
		int index=0;
		// Walks the queue from its start and counts, so a lookup takes time that grows with the
		// index; for example, index 2 returns the third item.
		for (final T t : mList) {
			if (index++ == pIndex)
				return t;				
		}
		return null;
	}

	@Override
	public int getSize() {
		return mList.getItemCount();
	}

}
