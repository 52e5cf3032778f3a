package jc.lib.container.collection;

import jc.lib.container.queue.IJcContainer;

/**
 * Implementations have the option to become inmutable and or locked.
 */
public interface IJcSecurableContainer <T> extends IJcContainer<T>{
	void setLocked(boolean pLocked);

	/** disallows unlocking forever */
	void setImmutableAndLocked();

	/** Whether any kind of modification to this container is disallowed. */
	boolean isImmutable();

	boolean isLocked();
}
