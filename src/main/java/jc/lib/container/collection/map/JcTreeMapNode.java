/*
 * An inner tree link holding a fixed array of 256 slots, all null at the start; it is never a
 * leaf.
 */
package jc.lib.container.collection.map;

class JcTreeMapNode<T> extends JcTreeMapLink {

	// list of leafs and nodes
	private final T[] mList;

	public JcTreeMapNode(String pKey) {
		super(pKey);
		mList = (T[]) new Object[256];
	}

	@Override
	public boolean isLeaf() {
		return false;
	}

}
