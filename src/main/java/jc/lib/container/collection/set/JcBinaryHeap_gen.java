/*
 * Keeps caller-supplied nodes in an array-backed binary heap ordered by the hashCode of each
 * node's value. It acts as a min-heap or, when mIsMaxHeap is set, a max-heap. Each node records
 * its own array slot in index, and up and down update it on every move, so setValue can re-sift a
 * node in place after its value changes. add appends at mSize and sifts up. pop moves the last
 * node into the root and sifts down.
 */
package jc.lib.container.collection.set;

public class JcBinaryHeap_gen<T extends Comparable<T>> {
	/**
	 * The heap rewrites index whenever it moves a node, so one node placed in two heaps would have
	 * its slot overwritten by both.
	 */
	public static class Node<T> {
		@SuppressWarnings("javadoc")
		T value;
		int index;

		public Node(T pValue) {
			value = pValue;
		}

	}

	public int mSize=0;
	private Node<T>[] mNodes;
	/**
	 * XORing each hash comparison with this flag flips the test, turning the min-heap checks into
	 * max-heap checks.
	 */
	private final boolean mIsMaxHeap;

	public JcBinaryHeap_gen() {
		this(16, false);
	}

	@SuppressWarnings("unchecked")
	public JcBinaryHeap_gen(int pCapacity, boolean pIsMaxHeap) {
		mIsMaxHeap = pIsMaxHeap;
		mNodes = new Node[pCapacity];
	}

	/**
	 * Adds a value to the heap.
	 */
	public Node<T> add(Node<T> node) {
		if (mSize == mNodes.length) {
			// Doubles capacity when full; for example, the default 16 slots become 32 on the 17th
			// add.
			Node[] newNodes = new Node[mSize << 1];
			System.arraycopy(mNodes, 0, newNodes, 0, mSize);
			mNodes = newNodes;
		}
		node.index = mSize;
		mNodes[mSize] = node;
		up(mSize++);
		return node;
	}

	/**
	 * Removes the top value from the heap and returns it.
	 */
	public Node<T> pop() {
		Node[] nodes = mNodes; // The top node is always at index 0.
		Node<T> popped = nodes[0];
		// Requires mSize > 0, because on an empty heap the decrement gives -1 and the array access
		// throws. Otherwise the last node fills the root slot before sifting down.
		nodes[0] = nodes[--mSize];
		nodes[mSize] = null; // Exposed for GC.
		// When the popped node was the only one, slot 0 has just been cleared and there is nothing
		// to sift.
		if (mSize > 0) {
			down(0);
		}
		return popped;
	}

	/**
	 * Changes the value of a node in the heap and moves the node to restore the heap order.
	 * Values are ordered by their hash codes.
	 */
	public void setValue(Node<T> pNode, T pValue) {
		T oldValue = pNode.value;
		pNode.value = pValue;
		// `<` binds tighter than `^`, so this is (new < old) XOR mIsMaxHeap. In a min-heap, a
		// smaller hash moves the node toward the root; otherwise it moves toward the leaves.
		if (pValue.hashCode() < oldValue.hashCode() ^ mIsMaxHeap) {
			up(pNode.index);
		} else {
			down(pNode.index);
		}
	}

	/**
	 * Sifts with a hole: parents that rank behind the node shift down one level, and the node is
	 * written once at its final slot.
	 */
	private void up(int pIndex) {
		int index = pIndex;
		Node[] nodes = mNodes;
		Node<T> node = nodes[index];
		T value = node.value;
		for (int parentIndex; index > 0; index = parentIndex) {
			// Subtraction binds tighter than the shift, so this is (index-1)>>1; for example,
			// slots 5 and 6 both have parent 2.
			parentIndex = index - 1 >> 1;
			Node<T> parent = nodes[parentIndex];
			if (!(value.hashCode() < parent.value.hashCode() ^ mIsMaxHeap)) {
				break;
			}
			nodes[index] = parent;
			parent.index = index;
		}
		nodes[index] = node;
		node.index = index;
	}

	private void down(int pIndex) {
		int index = pIndex;
		Node[] nodes = mNodes;
		int size = mSize;

		Node<T> node = nodes[index];
		T value = node.value;

		while (true) {
			int leftIndex = 1 + (index << 1);
			if (leftIndex >= size) {
				break;
			}
			int rightIndex = leftIndex + 1;
			Node<T> leftNode = nodes[leftIndex];
			T leftValue = leftNode.value;
			Node<T> rightNode;
			// Hashes are held as long so that a missing right child can use a sentinel outside the
			// int range, which always makes the left child win the comparison.
			long rightValue;
			if (rightIndex >= size) {
				rightNode = null;
				rightValue = mIsMaxHeap ? Long.MIN_VALUE : Long.MAX_VALUE;
			} else {
				rightNode = nodes[rightIndex];
				rightValue = rightNode.value.hashCode();
			}

			if (leftValue.hashCode() < rightValue ^ mIsMaxHeap) {
				// In a min-heap, a left child that is a different object with a hash less than or
				// equal to the node's moves up; in a max-heap, only a greater hash moves up.
				if (!(leftValue != value && !(leftValue.hashCode() > value.hashCode() ^ mIsMaxHeap))) {
					break;
				}
				nodes[index] = leftNode;
				leftNode.index = index;
				index = leftIndex;
			} else {
				// The right child moves up only when its hash differs from the node's and ranks
				// strictly ahead of it.
				if (rightValue != value.hashCode() && !(rightValue > value.hashCode() ^ mIsMaxHeap)) {
					nodes[index] = rightNode;
					rightNode.index = index;
					index = rightIndex;
				} else {
					break;
				}
			}
		}
		nodes[index] = node;
		node.index = index;
	}

	@Override
	public String toString() {
		if (mSize == 0) {
			return "[]";
		}
		// Prints only the live slots; Node has no toString of its own, so each entry shows the
		// default Object form.
		Object[] nodes = mNodes;
		StringBuilder buffer = new StringBuilder(32);
		buffer.append('[');
		buffer.append(nodes[0]);
		for (int i = 1; i < mSize; i++) {
			buffer.append(", ");
			buffer.append(nodes[i]);
		}
		buffer.append(']');
		return buffer.toString();
	}
}
