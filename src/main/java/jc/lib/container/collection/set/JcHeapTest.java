/*
 * Manual check of JcHeap that prints the compareTo sign for less, equal and greater Integers, then
 * dumps the tree after each of 50 random inserts.
 */
package jc.lib.container.collection.set;

public class JcHeapTest {
	public static void main(String[] args) {

		System.out.println(" * * * START * * * ");

		System.out.println("1 comp 2: " + new Integer(1).compareTo(new Integer(2)));
		System.out.println("2 comp 2: " + new Integer(2).compareTo(new Integer(2)));
		System.out.println("3 comp 2: " + new Integer(3).compareTo(new Integer(2)));


		// A capacity of 10 forces resizes to 20, 40 and 80 during the 50 inserts.
		final JcHeap<Integer> heap = new JcHeap<>(10);

		final int SIZE = 50;

		for (int c=0; c<SIZE; c++) {

			final int val = (int) (Math.random()*SIZE);
			final Integer i = new Integer(val);
			heap.addItem(i);
			System.out.println(heap);

		}

		System.out.println(" * * * END * * * ");

	}
}
