/*
 * JcQueue subtype that only adds a serialization version identifier.
 */
package jc.lib.container.collection;

import jc.lib.container.queue.JcQueue;

public class JcPermaSaveList<T> extends JcQueue<T> {
	private static final long serialVersionUID = -2926336285442813067L;

	
	
}
