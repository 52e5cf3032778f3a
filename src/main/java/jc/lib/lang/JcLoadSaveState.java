/*
 * Lists three states, loading, normal and saving, with no behavior attached.
 */
package jc.lib.lang;

public enum JcLoadSaveState {
	LOADING, NORMAL, SAVING,
}
