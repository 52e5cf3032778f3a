package jc.lib.container;

/**
 * Is told when items were added to or removed from an observed container.
 */
public interface JcContainerChangeListenerIF {

	enum JcContainerChangeListenerIFOperations {
		ITEM_ADDED, ITEM_REMOVED
	}

	void jcContainerChangeListenerIF_itemsChanged(JcContainerChangeListenerIFOperations pOperation);
}
