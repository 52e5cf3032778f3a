/*
 * Builds a new GridBagConstraints from an existing one, replacing only the fields whose argument
 * is non-null and copying the rest from the original. The short overload changes just column and
 * horizontal weight by routing through the full overload.
 */
package jc.lib.gui.layouts.gridbag;

import java.awt.GridBagConstraints;
import java.awt.Insets;

public class JcGridBagConstraints {

	public static GridBagConstraints derive(GridBagConstraints pOriginal, int pGridX, double pWeightX) {
		// pOriginal must be non-null here, because the nulls make every other field be read from
		// it.
		return derive( pOriginal, pGridX, null, null, null, pWeightX, null, null, null, null, null, null );
	}

	public static GridBagConstraints derive(GridBagConstraints pOriginal, Integer pgridx, Integer pgridy, Integer pgridwidth, Integer pgridheight, Double pweightx, Double pweighty, Integer panchor, Integer pfill, Insets pinsets, Integer pipadx, Integer pipady) {
		// Each null argument falls back to the original's field, and a non-null one is unboxed;
		// for example, pgridx=3 gives gridx 3 whatever the original held.
		final int gridx = pgridx == null ? pOriginal.gridx : pgridx;
		final int gridy = pgridy == null ? pOriginal.gridy : pgridy;
		final int gridwidth = pgridwidth == null ? pOriginal.gridwidth : pgridwidth;
		final int gridheight = pgridheight == null ? pOriginal.gridheight : pgridheight;
		final double weightx = pweightx == null ? pOriginal.weightx : pweightx;
		final double weighty = pweighty == null ? pOriginal.weighty : pweighty;
		final int anchor = panchor == null ? pOriginal.anchor : panchor;
		final int fill = pfill == null ? pOriginal.fill : pfill;
		final Insets insets = pinsets == null ? pOriginal.insets : pinsets;
		final int ipadx = pipadx == null ? pOriginal.ipadx : pipadx;
		final int ipady = pipady == null ? pOriginal.ipady : pipady;
		return new GridBagConstraints( gridx, gridy, gridwidth, gridheight, weightx, weighty, anchor, fill, insets, ipadx, ipady );
	}

}
