/*
 * Shows a JcImmutableList to Swing as a read-only ListModel whose size and element lookups read
 * the list on each call, while data listeners are only kept in a queue.
 */
package jc.lib.container.collection;

import javax.swing.ListModel;
import javax.swing.event.ListDataListener;

import jc.lib.container.queue.JcQueue;

public class JcImmutableListListModel<T> implements ListModel<T> {
	private final JcQueue<ListDataListener>		mListeners	= new JcQueue<>();
	private final JcImmutableList<T>	mList;

	JcImmutableListListModel(JcImmutableList<T> pOriginal) {
		this.mList = pOriginal;
	}

	@Override
	public void addListDataListener(ListDataListener pL) {
		this.mListeners.addItem(pL);
	}

	@Override
	public void removeListDataListener(ListDataListener pL) {
		this.mListeners.removeItem(pL);
	}

	@Override
	@Deprecated
	public T getElementAt(int pIndex) {
		// Valid indexes run from 0 to getItemCount minus 1; with three items, an index of 3 or -1
		// throws IndexOutOfBoundsException.
		if (!(pIndex < 0 || this.mList.getItemCount() <= pIndex))
			return this.mList.get(pIndex);
		throw new IndexOutOfBoundsException();
	}

	@Override
	public int getSize() {
		return this.mList.getItemCount();
	}
}
