/*
 * Walks an array front to back, acting as its own Iterable so one for-each pass can use it; a null
 * array counts as empty. main prints listings for two, one, zero and null elements.
 */
package jc.lib.container.collection.array;

import java.util.Iterator;

public class JcArrayIterator<T> implements Iterator<T>, Iterable<T> {
	private final T[] mItems;
	private int       mIndex = 0;

	@SafeVarargs
	public JcArrayIterator(T... pItems) {
		mItems = pItems;
	}

	@Override
	public Iterator<T> iterator() {
		// Returns itself, so the shared index means a second loop finds nothing left.
		return this;
	}

	@Override
	public boolean hasNext() {
		if (mItems == null || mIndex >= mItems.length)
			return false;
		return true;
	}

	@Override
	public T next() {
		return mItems[mIndex++];
	}

	public static void main(String[] args) {
		test(new JcArrayIterator<String>("Bier", "Schnaps"));
		test(new JcArrayIterator<String>("Schnaps"));
		test(new JcArrayIterator<String>());
		// A bare null becomes the array itself, so mItems is null.
		test(new JcArrayIterator<String>(null));
	}

	private static void test(JcArrayIterator<?> pJcArrayIterator) {
		System.out.println("Listing:");
		while (pJcArrayIterator.hasNext()) {
			final Object string = pJcArrayIterator.next();
			System.out.println("\t" + string);
		}
		System.out.println("Done.");
	}
}
