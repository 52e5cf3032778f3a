/*
 * Opens a test frame holding an empty JcCTable of strings for visual checking.
 */
package jc.lib.gui.controls.table.v2;

import jc.lib.gui.frames.JcTestFrame;

public class JcCTable_Test {

	public static void main(String[] args) {
		final JcTestFrame tf = new JcTestFrame(true);
		final JcCTable<String> table = new JcCTable<>();
		tf.add(table);
	}

}
