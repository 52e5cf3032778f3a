/*
 * Min-heap of Comparable items in a growable array, ordered by compareTo so the smallest item sits
 * at slot 0. addItem stores the new item at the end and swaps it with its parent while it compares
 * smaller, printing each step to standard output. toString prints the raw array, then lays the
 * live items out row by row as tree levels.
 */
package jc.lib.container.collection.set;

import jc.lib.lang.string.JcStringBuilder;

public class JcHeap<T extends Comparable<T>>{


	/**
	 * Slots 0 to mItemCount-1 hold the heap, and slot i has its children at 2i+1 and 2i+2.
	 */
	private T[] mItems;
	private int mItemCount=0;


	public JcHeap(int pStartCapacity) {
		@SuppressWarnings("unchecked")
		T[] tmp = (T[]) new Comparable[pStartCapacity];

		mItems = tmp;

	}

	private void checkResize() {
		// Grows only when full, by doubling; a start capacity of 10 becomes 20 on the 11th add.
		if (mItems.length <= mItemCount) {
			int newSize = mItems.length * 2;
			@SuppressWarnings("unchecked")
			T[] tmp = (T[]) new Comparable[newSize];
			if (mItems!=null)
				System.arraycopy(mItems, 0, tmp, 0, mItemCount);
			mItems = tmp;
		}
	}

	/**
	 * Integer division makes children 3 and 4 both map to parent 1.
	 */
	private static int getParentIndex(int pCurrentIndex) { return (pCurrentIndex-1)/2; }
	private static int getLeftChildIndex(int pCurrentIndex) { return 2*pCurrentIndex + 1; }
	private static int getRightChildIndex(int pCurrentIndex) { return 2*pCurrentIndex + 2; }

	public void addItem(T pItem) {
		checkResize();
		System.out.println("\nInserting " + pItem);
		T current = pItem;
		int currentIndex = this.mItemCount;
		this.mItems[currentIndex] = current;
		this.mItemCount++;

		while (currentIndex>0) {
			int parentIndex = getParentIndex(currentIndex);
			T parent = mItems[parentIndex];

			System.out.print("Checking cur:"+current +" vs par:"+ parent+" => " + current.compareTo(parent)+"/");
			// An equal item stops the climb, so a duplicate stays below its equal parent.
			if (current.compareTo(parent) >= 0) {
				System.out.println("break");
				break;
			} else {
				System.out.println("swap");
				System.out.println("Swapping with parent: " + parent);
				T tmp = mItems[parentIndex];
				mItems[parentIndex] = this.mItems[currentIndex];
				mItems[currentIndex] = tmp;
				currentIndex = parentIndex;
				current = mItems[currentIndex];
			}
		}
	}




	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();

		sb.append("\nTree View:\n");

        // The floor of log2 of the count, so 7 items give height 2; it is the first row's indent
        // and drops by one per row.
        int height = (int) (Math.log(mItemCount) / Math.log(2));
		sb.append("count=" + mItemCount + " height=" + height);
		int next = 1;
		sb.append("\n[");
		sb.append(JcStringBuilder.buildFromArray(", ", mItems));
		sb.append("]");

		for (int c=0; c<mItemCount; c++) {

			// Starts a new row at slots 0, 1, 3, 7 and so on, the first slot of each level, since
			// next doubles from 1 after each row break.
			if (c+2 > next) {
				sb.append("\n");
				for (int d=0; d<height; d++)
					sb.append("\t");
				height--;
				next*=2;
			}

			sb.append("<"+mItems[c]+">\t");

		}

		sb.append("\n");

		return sb.toString();
	}



}
