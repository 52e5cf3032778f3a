/*
 * A queue kept as a singly linked chain of JcQueueNode objects behind a permanent head node, with
 * a tail reference and an element count kept in step. Items are appended at the tail, and removals
 * unlink matches found either by equals or by reference identity. Index access through get reuses
 * a cursor that remembers the last node visited. Each removal, and clearing, resets that cursor,
 * because node positions after the removed node shift. Iteration starts at the head node through
 * JcQueueIterator.
 */
package jc.lib.container.queue;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.ListModel;

@Deprecated
public class JcQueue<T> implements IJcContainer<T>, Serializable {
	@SuppressWarnings ("unused")
	private static final long serialVersionUID = 8601912095361715200L;

	/**
	 * Prints the two items once through the iterator and once through get, then exits.
	 */
	public static void main(String[] args) {
		JcQueue<String> q = new JcQueue<>();
		q.addItem("a");
		q.addItem("b");
		for (String s : q)
			System.out.println(s);
		for (int c=0; c < q.getItemCount(); c++)
			System.out.println(q.get(c));
		System.exit(0);

		// Applies random adds (about 40%) and removals of existing items to both a LinkedList and
		// this queue, then compares the two sequences element by element.
		LinkedList<String> l = new LinkedList<>();
		JcQueue<String> q1 = new JcQueue<>();
		for (int r=0; r < 1000; r++) {
			System.out.print("Run " + r + ":");
			int value = (int)(Math.random() * 50);
			String obj = "item" + value;

			if (Math.random() < 0.4) {
				System.out.print("\tAdd");
				l.add(obj);
				q1.addItem(obj);
			}
			else if (l.size() > 0) {
				int rndIndex = (int)(Math.random() * l.size());
				String o = l.get(rndIndex);
				System.out.print("\tRemove");
				l.remove(o);
				boolean ok = q1.removeItem(o);
				if (!ok) {
					System.err.println("Item " + o + " not removed!");
					System.err.print("Items: <");
					for (String s : q1)
						System.err.print(s + ",");
					System.err.println(">");
				}
			}
			boolean equal = true;
			Iterator<String> li = l.iterator();
			Iterator<String> qi = q1.iterator();
			for (; equal && li.hasNext() && qi.hasNext();) {
				String lItem = li.next();
				String qItem = qi.next();
				// Reference comparison works here because both containers receive the same String
				// objects.
				if (lItem != qItem) {
					equal = false;
					break;
				}
			}
			if (!equal)
				System.out.print("\t\t\t\tBAD!");
			else
				System.out.print("\tOK " + q1.getItemCount() + "-" + l.size());
			System.out.println();
		}

	}

	/**
	 * Head node whose item is always null and is never counted; real items start at mFirst.next.
	 */
	private final JcQueueNode<T> mFirst = new JcQueueNode<T>(null);
	/**
	 * Points back to mFirst when the queue is empty, so addItem can append without an empty check.
	 */
	private JcQueueNode<T> mLast;
	private int mCount;

	/**
	 * Cursor for get: mGetNode is the node at index mGetIndex, and -1 means the head node.
	 */
	private int mGetIndex = -1;
	private JcQueueNode<T> mGetNode = mFirst;

	public JcQueue () {
		// Sets mLast and the cursor, so the other constructors chain to this one before adding
		// anything.
		removeAllItems ();
	}

	public JcQueue (final JcQueue<T> pOriginal) {
		this ();
		addItems (pOriginal);
	}

	public JcQueue (final Iterable<T> pIterable ) {
		this ();
		addItems (pIterable);
	}

	@SafeVarargs
	public JcQueue(T... pItems) {
		this ();
		addItems (pItems);
	}

	public JcQueueListModel<T> getListModel () {
		return new JcQueueListModel<> (this);
	}
	public ListModel <Object> getListModelObject () {
		return (ListModel <Object>)getListModel ();
	}

	public boolean addItemUnique (final T pItem) {
		// Linear scan using equals; a null element is never reported as contained, so a null item
		// is always appended.
		if (!contains (pItem))
			return addItem (pItem);
		else
			return false;
	}
	public boolean addItemUniqueId (final T pItem) {
		if (!containsId (pItem))
			return addItem (pItem);
		else
			return false;
	}
	public boolean addItemsUnique (final JcQueue<T> pTmp) {
		boolean changed = false;
		for (final T p : pTmp)
			changed |= addItemUnique (p);
		return changed;
	}
	public boolean addItemsUniqueId (final JcQueue<T> pTmp) {
		boolean changed = false;
		for (final T p : pTmp)
			changed |= addItemUniqueId (p);
		return changed;
	}
	@Override
	public boolean addItem (final T pItem) {
		final JcQueueNode<T> node = new JcQueueNode<T>(pItem);
		mLast.next = node;
		mLast = node;
		mCount++;
		return true;
	}
	@Override
	public boolean addItems (@SuppressWarnings ("unchecked") final T... pItems) {
		// Returns false for a null or empty array, otherwise true.
		if (pItems == null || pItems.length < 1)
			return false;
		for (final T t : pItems)
			addItem (t);
		return true;
	}
	@Override
	public boolean addItems (final Iterable<? extends T> pItems) {
		if (pItems == null)
			return false;
		// Stays false for an empty iterable, so the result reports whether anything was appended.
		boolean changed = false;
		for (final T t : pItems) {
			addItem (t);
			changed = true;
		}
		return changed;
	}
	@Override
	public boolean setItem (final T pItem) {
		removeAllItems ();
		return addItem (pItem);
	}
	@Override
	public boolean setItems (@SuppressWarnings ("unchecked") final T... pItems) {
		removeAllItems ();
		return addItems (pItems);
	}
	@Override
	public boolean setItems (final Iterable<? extends T> pItems) {
		removeAllItems ();
		return addItems (pItems);
	}
	@Override
	public boolean removeItemId (final T pItem) {
		return removeItemId (pItem, false);
	}
	@Override	
	public boolean removeItem (final T pItem) {		
		return removeItem (pItem, false);
	}
	@Override
	public boolean removeItemId (final T pItem, final boolean pCompletely) {
		JcQueueNode<T> previous = mFirst;
		boolean changed = false;
		for (;;) {
			final JcQueueNode<T> current = previous.next;
			if (current==null)
				return changed;
			System.out.println("\t\t\t\t\t\t\t\t" + current.item+"-"+pItem + ":" + (current.item==pItem));
			// Matches by reference (==), not equals.
			if (current.item == pItem) {
				if (current == mLast)
					mLast = previous;
				previous.next = current.next;

				changed = true;
				mCount--;
				mGetIndex = -1;
				mGetNode = mFirst;

				if (pCompletely)
					continue;
				else return true;
			}

			previous = current;
		}
	}
	@Override
	public boolean removeItem (final T pItem, final boolean pCompletely) {
		JcQueueNode<T> previous = mFirst;
		boolean changed = false;
		for (;;) {
			final JcQueueNode<T> current = previous.next;
			if (current==null)
				return changed;
			// Null matches null; otherwise the stored item's equals decides.
			if ((current.item==null && pItem==null) || (current.item != null && current.item.equals (pItem))) {
				// When the tail is removed, mLast moves back to the previous node so later appends
				// still link to the chain.
				if (current == mLast)
					mLast = previous;
				previous.next = current.next;

				changed = true;
				mCount--;
				mGetIndex = -1;
				mGetNode = mFirst;

				// Keeping previous unchanged makes current.next the next candidate, so adjacent
				// matches are removed too. For example, removing "a" completely from a, a, b
				// removes both a's while previous stays at the head.
				if (pCompletely)
					continue;
				else return true;
			}

			previous = current;
		}
	}
	@Override
	public boolean removeItemsId (@SuppressWarnings ("unchecked") final T... pItems) {
		if (pItems == null)
			return false;
		boolean changed = false;
		for (final T t : pItems)
			changed |= removeItemId (t);
		return changed;
	}
	@Override
	public boolean removeItems (@SuppressWarnings ("unchecked") final T... pItems) {
		if (pItems == null)
			return false;
		boolean changed = false;
		for (final T t : pItems)
			changed |= removeItem (t);
		return changed;
	}
	public boolean removeItemsCompletely (final JcQueue<T> pItems) {
		if (pItems == null)
			return false;
		boolean changed = false;
		for (final T t : pItems)
			changed |= removeItem (t, true);
		return changed;
	}
	@Override
	public boolean removeItemsId (final Iterable<? extends T> pItems) {
		if (pItems == null)
			return false;
		boolean changed = false;
		for (final T t : pItems)
			changed |= removeItemId (t);
		return changed;
	}
	@Override
	public boolean removeItems (final Iterable<? extends T> pItems) {
		if (pItems == null)
			return false;
		boolean changed = false;
		for (final T t : pItems)
			changed |= removeItem (t);
		return changed;
	}
	@Override
	public boolean removeAllItems () {
		// Reports whether anything was actually removed.
		boolean changed = mCount != 0;

		mLast = mFirst;
		mFirst.next = null;
		mCount = 0;
		mGetIndex = -1;
		mGetNode = mFirst;

		return changed;
	}
	@Override
	public int getItemCount () {
		return mCount;
	}
	@Override
	public Iterator<T> iterator () {
		return new JcQueueIterator<T>(mFirst);
	}
	@SuppressWarnings ("unchecked")
	@Override
	public <U> U[] toArray (final U[] pArray) {
		// Reuses pArray when it can hold every item; otherwise it allocates an array of the same
		// component type sized exactly mCount.
		final Object[] ret = pArray.length >= mCount ? pArray : (U[])Array.newInstance (pArray.getClass ().getComponentType (), mCount);
		int index=0;
		for (final T t : this)
			ret[index++] = t;
		// Every slot past the items is cleared. For example, a length-5 array holding 2 items gets
		// nulls at indices 2 to 4.
		if (ret.length > mCount) {
			for (int c=mCount;c<ret.length;c++)
				ret[c]=null;
			return (U[]) ret;
		}
		return (U[]) ret;
	}
	@SuppressWarnings ("unchecked")
	@Override
	public <U> U[] toArray (final Class<U> pClassInArray) {
		final U[] ret = (U[]) Array.newInstance(pClassInArray, mCount);
		return toArray (ret);
	}
	/**
	 * The new queue holds the same element references; the elements themselves are not copied.
	 */
	public JcQueue<T> cloneFlat () {
		return new JcQueue<> (this);
	}
	@Override
	public boolean containsId (final Object pOther) {
		for (final T t : this)
			if (t == pOther)
				return true;
		return false;
	}
	@Override
	public boolean contains (final Object pOther) {
		for (final T t : this)
			if (t != null && t.equals (pOther))
				return true;
		return false;
	}
	@Override
	public String toString () {
		final String APP = ", ";
		final StringBuilder sb = new StringBuilder();
		for (final T t : this) {
			sb.append(t+APP);
		}
		// Drops the trailing separator, turning "a, b, " into "a, b". An empty queue yields "".
		if (sb.length() >= APP.length())
			sb.setLength (sb.length()-APP.length());
		return sb.toString();
	}
	/**
	 * Expects a non-empty queue, because mFirst.next is null when it is empty.
	 */
	public T getFirst() {
		return mFirst.next.item;
	}
	public T get (final int pIndex) {
		// Only the upper bound is checked here.
		if (pIndex >= mCount)
			throw new ArrayIndexOutOfBoundsException ("Has "+mCount+" wants "+pIndex);

		JcQueueNode<T> iterNode;
		// The walk goes only forward. For example, get(1) after get(3) restarts at the head node
		// (index -1) and advances two nodes, while get(2) after get(0) advances two nodes from the
		// cached cursor.
		if (mGetIndex > pIndex) {
			// restart from the head sentinel, which sits before index 0
			iterNode = mFirst;
			mGetIndex=-1;
		}
		else
			iterNode = mGetNode;
		while (mGetIndex<pIndex) {
			mGetIndex++;
			iterNode = iterNode.next;
		}
		// Saving the node makes ascending index loops cost one step per call.
		mGetNode = iterNode;
		return mGetNode.item;		
	}
	public ArrayList<T> toArrayList(){
		final ArrayList<T> ret = new ArrayList<> (mCount);
		for (final T t : this)
			ret.add (t);
		return ret;
	}
}
