/*
 * Builds pRows rows, each offering FALSE, DEFAULT and TRUE in that order, giving 3^pRows
 * combinations.
 */
package jc.lib.math.permutation;

import jc.lib.lang.JcETriState;

public class JcTernaryPermutation extends JcPermutation<JcETriState> {
	public JcTernaryPermutation(int pRows) {
		for (int i = 0; i < pRows; i++) {
			addRow();
		}
	}
	private void addRow() {
		this.addItemToRow(JcETriState.FALSE);
		this.addItemToRow(JcETriState.DEFAULT);
		this.addItemToRow(JcETriState.TRUE);
		incrementRowIndex();
	}
}
