/*
 * Names the two removal modes a list may use: FAST and KEEP_ORDER.
 */
package jc.lib.collection.list;

public enum JcListRemovalMode {
	FAST
	,KEEP_ORDER;;
}
