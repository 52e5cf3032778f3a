/*
 * Wraps a single root tree node, created with a null key at construction.
 */
package jc.lib.container.collection.map;

@Deprecated
public class JcTreeMap<T> {

	private final JcTreeMapNode<T> mRoot;


	public void put(String pKey, T pItem) {

	}

	public JcTreeMap() {
		mRoot = new JcTreeMapNode<>(null);

	}

}
