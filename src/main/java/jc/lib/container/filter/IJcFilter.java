package jc.lib.container.filter;

import jc.lib.container.queue.JcQueue;

public interface IJcFilter<T> {

	/** Iterate over pItems applying filter
	 * @param pItems
	 *
	 * @return each matching item
	 */
	JcQueue<T> filter(final Iterable<T> pItems);
}
