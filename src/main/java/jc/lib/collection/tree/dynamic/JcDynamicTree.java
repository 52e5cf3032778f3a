package jc.lib.collection.tree.dynamic;

import java.util.HashMap;

/**
 * A tree built from (item, parent) pairs in any order: a parent may be added after its children.
 * Items are told apart by equals()/hashCode(); null may be an item (e.g. the root).
 */
public class JcDynamicTree<T> {
	private final HashMap<T, JcDynamicNode<T>>	mNodes	= new HashMap<>();
	private JcDynamicNode<T>					mRootNode;

	public void setRootItem(final T pRootItem) {
		mRootNode = getNode(pRootItem);
	}

	public JcDynamicNode<T> getRootNode() {
		return mRootNode;
	}

	/** Adds pItem as last child of pParent */
	public void addItem(final T pItem, final T pParent) {
		getNode(pParent).addChild(getNode(pItem));
	}

	private JcDynamicNode<T> getNode(final T pItem) {
		return mNodes.computeIfAbsent(pItem, k -> new JcDynamicNode<>(k));
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		if (mRootNode != null) mRootNode.appendTo(sb, 0);
		return sb.toString();
	}
}
