/*
 * Base for tree entries; it holds a changeable string key, and each subclass says whether it is a
 * leaf.
 */
package jc.lib.container.collection.map;

abstract class JcTreeMapLink {

	private String mKey;

	public JcTreeMapLink(String pKey) {
		mKey = pKey;
	}

	public void setKey(String pKey) {
		mKey = pKey;
	}

	public String getKey() {
		return mKey;
	}

	public abstract boolean isLeaf();

}
