/*
 * Adapts a JcList to Swing's ListModel: size and elements are read from the wrapped list, which
 * the constructor keeps by reference, while listeners are kept in their own list.
 */
package jc.lib.collection.list;

import javax.swing.ListModel;
import javax.swing.event.ListDataListener;

/**wraps this list in a list model
 */
public class JcListModel<T> implements ListModel<T>{
	private final JcList<ListDataListener> mListeners = new JcList<>();
	private final JcList<T> mList;

	JcListModel(final JcList<T> pOriginal) {
		mList = pOriginal;
	}

	@Override
	public void addListDataListener(final ListDataListener l) {
		mListeners.addItem(l);
	}

	@Override
	public void removeListDataListener(final ListDataListener l) {
		mListeners.removeItem(l);
	}

	@Override
	@Deprecated
	public T getElementAt(final int pIndex) {
		if(pIndex < 0 || mList.getItemCount() < pIndex)
			throw new IndexOutOfBoundsException();
		// Finds the element by walking the list's iterator and counting positions, so each lookup
		// costs time proportional to the index.
		int index = 0;
		for(var i : mList)
			if(index++ == pIndex) {
				final T ret = i;
				return ret;
			}
		return null;
	}

	@Override public int getSize() { return mList.getItemCount(); }
}
