/*
 * Three constants telling whether data is being loaded, being saved, or neither.
 */
package jc.lib.lang;

public enum JcELoadSaveState {
	LOADING,
	NORMAL,
	SAVING,
}
