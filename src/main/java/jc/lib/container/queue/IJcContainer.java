/*
 * Declares an iterable container whose add, set and remove operations each take one item, varargs
 * or an Iterable and report the outcome as a boolean.
 */
package jc.lib.container.queue;

public interface IJcContainer <T> extends Iterable<T> {

	boolean addItem (T pTestPerson);

	boolean addItems (@SuppressWarnings ("unchecked") T... pIterator);

	boolean addItems (Iterable<? extends T> pTmp);

	boolean setItem (T pTestPerson);

	boolean setItems (@SuppressWarnings ("unchecked") T... pTestCustomers);

	boolean setItems (Iterable<? extends T> pTestCustomers);

	boolean removeItem (T pChoice);

	/**
	 * Each removal and contains method has a twin with an Id suffix; the interface leaves how the
	 * two differ to implementations.
	 */
	boolean removeItemId (T pChoice);

	/**
	 * The flag pCompletely is passed through unchanged; its effect is decided by the implementing
	 * class.
	 */
	boolean removeItem (T pChoice, boolean pCompletely);

	boolean removeItemId (T pChoice, boolean pCompletely);

	boolean removeItems (@SuppressWarnings ("unchecked") T... pObjects);

	boolean removeItemsId (@SuppressWarnings ("unchecked") T... pObjects);

	boolean removeItems (Iterable<? extends T> pIterator);

	boolean removeItemsId (Iterable<? extends T> pIterator);

	boolean removeAllItems ();

	boolean contains (Object pPerson);

	boolean containsId (Object pSelf);

	int getItemCount ();

	<U>U[] toArray (U[] pIn);
	<U>U[] toArray (Class<U> pClass);

}
