/*
 * JcSet whose default constructor wraps a new HashSet, while the other constructor wraps any given
 * Set.
 */
package jc.lib.collection.set;

import java.util.HashSet;
import java.util.Set;

public class JcHashSet<T> extends JcSet<T> {
	public JcHashSet() {
		super(new HashSet<T>());
	}

	public JcHashSet(Set<T> pWrapSet) {
		super(pWrapSet);
	}
}
