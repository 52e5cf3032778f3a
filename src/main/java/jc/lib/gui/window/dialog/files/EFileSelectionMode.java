/*
 * Enum that maps each of the three file-selection choices to the matching JFileChooser mode
 * constant, read back through getModeIntValue.
 */
package jc.lib.gui.window.dialog.files;

import javax.swing.JFileChooser;

public enum EFileSelectionMode {
	FILES_ONLY(		JFileChooser.FILES_ONLY				),		// 0
	DIRECTORIES_ONLY(	JFileChooser.DIRECTORIES_ONLY		), 		// 1
	FILES_AND_DIRECTORIES(		JFileChooser.FILES_AND_DIRECTORIES	);		// 2
	
	private final int mMode;
	
	EFileSelectionMode(int pMode) { mMode = pMode; }
	public int getModeIntValue() { return this.mMode; }
	
}
