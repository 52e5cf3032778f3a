/*
 * A tree link that carries one item next to its key and always reports itself as a leaf.
 */
package jc.lib.container.collection.map;

class JcTreeMapLeaf<T> extends JcTreeMapLink {

	// item
	private final T mItem;

	public JcTreeMapLeaf(String pKey, T pItem) {
		super(pKey);
		mItem = pItem;
	}

	public T getItem() {
		return mItem;
	}

	@Override
	public boolean isLeaf() {
		return true;
	}

}
