package jc.lib.collection.tree.dynamic;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a {@link JcDynamicTree}: holds one item and its child nodes in the order they were added.
 */
public class JcDynamicNode<T> {
	private final T							mItem;
	private final ArrayList<JcDynamicNode<T>>	mChildren	= new ArrayList<>();

	JcDynamicNode(final T pItem) {
		mItem = pItem;
	}

	public T getItem() {
		return mItem;
	}

	public List<JcDynamicNode<T>> getChildren() {
		return mChildren;
	}

	void addChild(final JcDynamicNode<T> pChild) {
		mChildren.add(pChild);
	}

	void appendTo(final StringBuilder pSB, final int pDepth) {
		for (int i = 0; i < pDepth; i++) {
			pSB.append('\t');
		}
		pSB.append(mItem).append('\n');
		for (final JcDynamicNode<T> child : mChildren) {
			child.appendTo(pSB, pDepth + 1);
		}
	}
}
