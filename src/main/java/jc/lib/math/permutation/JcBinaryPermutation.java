/*
 * Builds pRows rows, each offering false then true, giving 2^pRows combinations.
 */
package jc.lib.math.permutation;

public class JcBinaryPermutation extends JcPermutation<Boolean> {

	public JcBinaryPermutation(int pRows) {
		for (int i = 0; i < pRows; i++) {
			addRow();
		}
	}

	private void addRow() {
		addItemToRow(Boolean.FALSE);
		addItemToRow(Boolean.TRUE);
		incrementRowIndex();
	}

}
