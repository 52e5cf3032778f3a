/*
 * Wraps a LinkedList as a queue-style collection that reports changes to listeners. Most mutating
 * calls delegate to the inner list and fire notify_added or notify_removed only when that call
 * reports a change or returns an item. Single-item operations pass the affected item to the
 * listener call. Bulk operations such as addAll, removeAll and retainAll pass null instead of
 * listing items, and clear fires on every call. Reads such as element, peek, contains and iterator
 * fire nothing.
 */
package jc.lib.container.collection.queue;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import jc.lib.container.collection.AJcCollection;
import jc.lib.lang.exception.handling.JcUExceptionHandler;

@Deprecated
public class JcLinkedBlockingList<T> extends AJcCollection<T> implements IJcQueue<T> {

	/**
	 * Demo that adds five strings and reads them back by index through get, printing "0: a"
	 * through "4: e".
	 */
	public static void main(String[] args) {

		JcLinkedBlockingList<String> l = new JcLinkedBlockingList<>();
		l.add("a");
		l.add("b");
		l.add("c");
		l.add("d");
		l.add("e");

		for (int c=0; c<l.size(); c++) {
			String string = l.get(c);
			System.out.println(c+": " + string);
		}



	}

	/**
	 * Backing storage for every item; all reads and writes delegate here, and clones get their own
	 * list through the copy constructor.
	 */
	private final LinkedList<T> mList = new LinkedList<>();



	public JcLinkedBlockingList() {
	}
	/**
	 * Items are copied into the new inner list, so later changes to pCollection do not show here;
	 * no listener is notified because none can be registered yet.
	 */
	public JcLinkedBlockingList(Collection<T> pCollection) {
		this.mList.addAll(pCollection);
	}
	/**
	 * Copies the items through the Collection constructor, then optionally appends the source's
	 * listeners, so a full clone reports to the same listeners as the original.
	 */
	public JcLinkedBlockingList(JcLinkedBlockingList<T> pOther, boolean pCopyListeners) {
		this(pOther.mList);

		if (pCopyListeners) {
			mListenerList.addItems(pOther.mListenerList);
		}

	}

	/**
	 * Copies all items into a new list, listeners will not be copied.
	 */
	@Override
	public JcLinkedBlockingList<T> cloneData() {
		return new JcLinkedBlockingList<>(this, false);
	}

	/**
	 * Copies all items and all listeners into a new list.
	 */
	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public JcLinkedBlockingList<T> cloneFull() {
		return new JcLinkedBlockingList(this, true);
	}


	@Override
	public boolean add(T pItem) {

		boolean ret = mList.add(pItem);
		// Listeners hear only about additions the inner list accepted; LinkedList.add accepts any
		// item, including null and duplicates.
		if (ret) notify_added(pItem);

		return ret;
	}

	@Override
	public boolean addItem(T pItem) {
		return add(pItem);
	}
	@Override
	public boolean addItems(T... pItems) {
		return add_slow(pItems);
	}

	@Override
	public boolean addItems(Iterable<? extends T> pItems) {
		//FIXME implement iterable for adding!
		@SuppressWarnings("unchecked")
		Collection<T> tmp = (Collection<T>) pItems;
		return addAll(tmp);
	}


	@Override
	public boolean addAll(Collection<? extends T> pC) {
		boolean ret = mList.addAll(pC);
		// A bulk add sends a single notification with null rather than one per item, so listeners
		// must read null as "several items changed".
		if (ret) notify_added(null);
		return ret;
	}


	@Override
	public boolean setItem(T pItem) {
		// TODO EVENT
		removeAllItems();
		return addItem(pItem);
	}

	@Override
	public boolean setItems(T... pItems) {
		// TODO EVENT
		removeAllItems();
		return addItems(pItems);
	}

	@Override
	public boolean setItems(Iterable<? extends T> pItems) {
		// TODO EVENT
		removeAllItems();
		return addItems(pItems);
	}

	@Override
	public boolean containsId(Object pKey) {
		// Uses the same equals-based lookup as contains; no separate id comparison happens here.
		return mList.contains(pKey);
	}



	@Override
	public boolean contains(Object pKey) {
		return mList.contains(pKey);
	}

	@Override
	public Iterator<T> iterator() {
		return mList.iterator();
	}

	@Override
	public void clear() {
		mList.clear();
		// Notifies with null even when the list was already empty, unlike the other removal
		// methods, which fire only on an actual change.
		notify_removed(null);
	}

	@Override
	public boolean containsAll(Collection<?> pC) {
		return mList.containsAll(pC);
	}

	@Override
	public boolean isEmpty() {
		return mList.isEmpty();
	}


	@Override
	public boolean remove(Object pO) {

		boolean ret = mList.remove(pO);
		if (ret) {
			// The cast is unchecked, and listeners receive pO as given rather than the equal
			// instance that was stored.
			@SuppressWarnings("unchecked")
			T item = (T) pO;
			notify_removed(item);
		}

		return ret;
	}


	@Override
	public boolean removeAll(Collection<?> pC) {
		boolean ret = mList.removeAll(pC);
		// Like addAll, a bulk removal reports once with null, and only if at least one element was
		// dropped.
		if (ret) notify_removed(null);
		return ret;
	}

	@Override
	public boolean retainAll(Collection<?> pC) {
		boolean ret = mList.retainAll(pC);
		if (ret) notify_removed(null);
		return ret;
	}

	@Override
	public int size() {
		return mList.size();
	}

	@Override
	public Object[] toArray() {
		//TODO TOARRAY wrong way.? it should be U instead of object?
		return mList.toArray();
	}

	@Override
	public <T2> T2[] toArray(T2[] pA) {
		return mList.toArray(pA);
	}




	/*
	 * QUEUE
	 */

	/**
	 * Returns current data, but does not remove the element
	 *
	 * @throws NoSuchElementException
	 */

	@Override
	public T element() {
		return mList.element();
	}

	@Override
	public boolean offer(T pE) {

		boolean ret = mList.offer(pE);
		// LinkedList.offer returns true because the list is unbounded, so each offered item is
		// announced.
		if (ret) notify_added(pE);

		return ret;
	}

	@Override
	public T peek() {
		return mList.peek();
	}

	@Override
	public T poll() {
		T ret = mList.poll();
		// A null from poll means the list was empty, so nothing is announced; a stored null item
		// is removed without any notification.
		if (ret != null) notify_removed(ret);
		return ret;
	}

	@Override
	public T remove() {
		// Uses poll, so an empty list yields null instead of an exception, and no notification is
		// sent.
		T ret = mList.poll();
		if (ret != null) notify_removed(ret);
		return ret;
	}



	@Deprecated
	public T get(int pIndex) {
		return get_slow(pIndex);
	}

	/*
	 * UNSUPPORTED
	 */

	@Override
	public boolean removeItemId(T pItem) {
		// The explicit throw after the handler call ensures the method never returns normally,
		// whatever the handler does.
		JcUExceptionHandler.throwNotImplemented();
		throw new IllegalStateException("No implemented yet!");
	}

	@Override
	public boolean removeItem(T pItem) {
		JcUExceptionHandler.throwNotImplemented();
		throw new IllegalStateException("No implemented yet!");
	}

	@Override
	public boolean removeItemId(T pItem, boolean pCompletely) {
		JcUExceptionHandler.throwNotImplemented();
		throw new IllegalStateException("No implemented yet!");
	}

	@Override
	public boolean removeItem(T pItem, boolean pCompletely) {
		JcUExceptionHandler.throwNotImplemented();
		throw new IllegalStateException("No implemented yet!");
	}

	@Override
	public boolean removeItemsId(T... pItems) {
		JcUExceptionHandler.throwNotImplemented();
		throw new IllegalStateException("No implemented yet!");
	}

	@Override
	public boolean removeItems(T... pItems) {
		JcUExceptionHandler.throwNotImplemented();
		throw new IllegalStateException("No implemented yet!");
	}

	@Override
	public boolean removeItems(Iterable<? extends T> pItems) {
		JcUExceptionHandler.throwNotImplemented();
		throw new IllegalStateException("No implemented yet!");
	}

	@Override
	public boolean removeItemsId(Iterable<? extends T> pItems) {
		JcUExceptionHandler.throwNotImplemented();
		throw new IllegalStateException("No implemented yet!");
	}

	@Override
	public boolean removeAllItems() {
		JcUExceptionHandler.throwNotImplemented();
		throw new IllegalStateException("No implemented yet!");
	}

	@Override
	public int getItemCount() {
		JcUExceptionHandler.throwNotImplemented();
		throw new IllegalStateException("No implemented yet!");
	}

	@Override
	public <U> U[] toArray(Class<U> pClassInArray) {
		JcUExceptionHandler.throwNotImplemented();
		throw new IllegalStateException("No implemented yet!");
	}




}
