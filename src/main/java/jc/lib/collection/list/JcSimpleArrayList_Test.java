/*
 * Stress-checks JcSimpleArrayList against java.util.ArrayList by loading both with the same ten
 * million random Integers. It then compares their sizes and the values at each index, and finally
 * checks that for-each iteration over the simple list yields the same values as its own getItem,
 * in order. The first mismatch throws a RuntimeException with a German message; if none occurs, it
 * prints success and the elapsed milliseconds.
 */
package jc.lib.collection.list;

import java.util.ArrayList;

public class JcSimpleArrayList_Test {

	public static void main(final String[] args) {
		test1_failsafe();
		System.out.println("All Tests Successful!");
	}

	private static void test1_failsafe() {
		final long startMs = System.currentTimeMillis();
		final JcSimpleArrayList<Integer> s = new JcSimpleArrayList<>();
		final ArrayList<Integer> a = new ArrayList<>();

		final int TRIALS = 10_000_000;
		System.out.println(new StringBuilder()
			.append("Trials: ")
			.append(TRIALS)
		.toString());
		System.out.println("Loading arraylists...");
		for (int i=0; i<TRIALS; i++) {
			// Math.random() is in [0, 1), so each value lies between 0 and Integer.MAX_VALUE - 1.
			// The same boxed object goes into both lists.
			final Integer val = (int)(Math.random() * Integer.MAX_VALUE);
			s.addItem(val);
			a.add(val);
		}
		System.out.println("Tests...");

		if (s.getItemCount() != a.size()) {
			throw new RuntimeException("Falsche Listengröße!");
		}

		System.out.println("Test 1...");
		for (int i=0; i<s.getItemCount(); i++) {
			final Integer sVal = s.getItem(i);
			final Integer aVal = a.get(i);
			if (sVal != aVal) {
				throw new RuntimeException(new StringBuilder()
					.append("Test 1: Fehler an pos ")
					.append(i)
					.append(": sVal=")
					.append(sVal)
					.append(" <-> aVal=")
					.append(aVal)
				.toString());
			}
		}

		System.out.println("Test 2...");

		int counter = 0;
		for (final Integer sVal : s) {
			// This pass compares the iterator against getItem of the same list s, not against the
			// ArrayList, so it checks iteration order only.
			final Integer aVal = s.getItem(counter++);
			if (sVal != aVal) {
				throw new RuntimeException(new StringBuilder()
						.append("Test 2: Fehler an pos ")
						.append(counter)
						.append(": sVal=")
						.append(sVal)
						.append(" <-> aVal=")
						.append(aVal)
					.toString());
			}
		}
		System.out.println("Simple Test Successful!");
		final long durationMs = System.currentTimeMillis() - startMs;
		System.out.println(new StringBuilder()
			.append("Duration: ")
			.append(durationMs)
			.append("ms")
		.toString());
	}

}
