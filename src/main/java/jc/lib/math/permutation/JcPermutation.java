/*
 * Steps through every combination that picks one item per row, like an odometer. Callers fill rows
 * through addItemToRow at the current row index, then call resetPermutations. After that they
 * alternate getPermutation, which reads the current picks, and permutate, which advances them,
 * until permutate returns false. mIndices keeps one counter per row. getAmountOfPermutations gives
 * the expected count, and iterator wraps the same cycle.
 */
package jc.lib.math.permutation;

import java.util.Iterator;

import jc.lib.collection.array.JcAutoArray;

public class JcPermutation<T> implements Iterable<JcAutoArray<T>> {
	private final JcAutoArray<JcAutoArray<T>> mRows;
	private final JcAutoArray<Integer> mIndices;
	/**
	 * This is the row that the single-argument addItemToRow fills. Only the increment and set
	 * methods move it; adding items does not.
	 */
	private int mRowIndex;
	/**
	 * Caches the combination built by getPermutation; permutate clears it so that the next call
	 * rebuilds from the new counters.
	 */
	private JcAutoArray<T> mLastPermutation;

	public JcPermutation() {
		mRows = new JcAutoArray<>(10);
		mIndices = new JcAutoArray<>(10);
		mRowIndex = 0;
	}
	
	public void incrementRowIndex(int pAmount) {
		mRowIndex += pAmount;
	}
	public void incrementRowIndex() {
		incrementRowIndex(1);
	}
	
	public void setRowIndex(int pSlotIndex) {
		mRowIndex = pSlotIndex;
	}
	public int getRowIndex() {
		return mRowIndex;
	}

	private JcAutoArray<Integer> getIndices() {
		return mIndices;
	}

	private JcAutoArray<JcAutoArray<T>> getRows() {
		return mRows;
	}

	public void addItemToRow(T pItem, int pRowIndex) {
		JcAutoArray<T> row = mRows.get(pRowIndex);
		// Rows are created on first use, so row numbers may leave gaps, and permutate and
		// getPermutation skip those gaps.
		if (row == null) {
			row = new JcAutoArray<T>(1);
			mRows.set(pRowIndex, row);
		}
		row.add(pItem);
	}
	public void addItemToRow(T pItem) {
		addItemToRow(pItem, mRowIndex);
	}


	public void resetPermutations(){
		Integer val = Integer.valueOf(0);
		// Only rows that already exist get a zero counter. Counters still null are read as 0 by
		// permutateRow and getPermutation.
		for (int rowIndex=mRows.getMinIndex(); rowIndex<=mRows.getMaxIndex(); rowIndex++) {
			mIndices.set(rowIndex, val);
		}
	}

	public boolean permutate() {
		mLastPermutation = null;
		return permutateRow(0);
	}
	/**
	 * Row 0 steps first. When a counter passes the row's last item it wraps to 0 and carries into
	 * the next row. Carrying past the highest row returns false without writing the wrapped
	 * counters, so every counter stays on the final combination.
	 */
	private boolean permutateRow(int pRowIndex) {
		if (pRowIndex > mRows.getMaxIndex()) {
			return false;
		}

		// get row
		JcAutoArray<T> row = mRows.get(pRowIndex);
		if (row == null) {
			return permutateRow(pRowIndex+1);
		}

		// get index
		Integer counter = mIndices.get(pRowIndex);
		int oldValue = counter == null ? 0 : counter;

		// inc
		int newValue = oldValue + 1;

		// test for overflow
		if (newValue > row.getMaxIndex()) {
			newValue = 0;
			boolean ok = permutateRow(pRowIndex+1);
			if (!ok) {
				return false;
			}
		}
		
		mIndices.set(pRowIndex, Integer.valueOf(newValue));
		return true;
	}

	public JcAutoArray<T> getPermutation() {
		// Repeated calls return the same array object until permutate runs.
		if (mLastPermutation == null) {
			JcAutoArray<T> ret = new JcAutoArray<T>(mRows.getMaxIndex() + 1);

			for (int rowIndex=mRows.getMinIndex(); rowIndex<=mRows.getMaxIndex(); rowIndex++) {

				// get index
				Integer index = mIndices.get(rowIndex);
				if (index == null) {
					index = 0;
				}

				// get slot
				JcAutoArray<T> row = mRows.get(rowIndex);

				if (row == null) {
					// no slot here anyway.
				} else {
					T value = row.get(index);
					ret.set(rowIndex, value);
				}
			}
			mLastPermutation = ret;
		}
		return mLastPermutation;
	}

	public int getAmountOfPermutations() {
		int acc = 0;

		for (int rowIndex=mRows.getMinIndex(); rowIndex<=mRows.getMaxIndex(); rowIndex++) {
			JcAutoArray<T> row = mRows.get(rowIndex);
			if (row == null || row.getMinIndex() == -1 || row.getMaxIndex() == -1) { // -1 is minindex/maxindex when empty
				continue;
			}
			// acc stays 0 until the first non-empty row, so having no usable rows gives 0. Rows of
			// 3, 2 and 3 items give 1*3*2*3 = 18.
			acc = acc == 0 ? 1 : acc; // init
			int amount = row.getMaxIndex() - row.getMinIndex() + 1;
			acc *= amount;

		}

		return acc;
	}

	@Override
	public Iterator<JcAutoArray<T>> iterator() {
		return new JcPermutationIterator<T>(this);
	}

	/////////////////// TEST ///////////////////////////

	public static void main(String[] argv) {
		// Three rows of 3, 2 and 3 items give 18 combinations, with row 0 changing fastest. The
		// closing for-each loop repeats the walk through the iterator.
		JcPermutation<String> p = new JcPermutation<>();
		p.addItemToRow("Zenzi");
		p.addItemToRow("R\u00e4si");
		p.addItemToRow("Jockl");
		p.incrementRowIndex();
		p.addItemToRow("3");
		p.addItemToRow("5");
		p.incrementRowIndex();
		p.addItemToRow("Bier");
		p.addItemToRow("Schnaps");
		p.addItemToRow("Wein");


		System.out.println(" - - - DATA - - - ");
		System.out.println(p.getRows());
		System.out.println(" - - - INDICES - - - ");
		p.resetPermutations();
		System.out.println(p.getIndices());

		System.out.println(" - - - RUN - - - ");
		System.out.println("Permutations planned: " + p.getAmountOfPermutations());
		int i = 0;
		do {
			JcAutoArray<String> perm = p.getPermutation();

			System.out.println(i+"\t" + "INDICES=" + p.getIndices() + "\tDATA=" + perm);
			boolean hasNext = p.permutate();
			if (hasNext) {
				i++;
			} else {
				break;
			}
		} while (true);

		System.out.println("NO MORE!");

		System.out.println("\n\n\n");

		p.resetPermutations();

		for (JcAutoArray<String> a : p) {
			System.out.println("\t" + a);

		}

	}

}
