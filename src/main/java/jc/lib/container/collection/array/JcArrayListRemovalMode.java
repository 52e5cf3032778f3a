package jc.lib.container.collection.array;

public enum JcArrayListRemovalMode
{
	/** Swap/overwrite the item with the last item of the list. (needs constant O(1) time [1x assignment]) */
	FAST,
	/** Re-copy all following items to the front, forget about the last copied position in the array. (needs linear O(n) time [n assignments]) */
	KEEP_ORDER;
}
