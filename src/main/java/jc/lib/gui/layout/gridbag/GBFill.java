/*
 * Pairs each GridBagConstraints fill mode with weights that GBConstraints.fill applies. Each
 * stretched axis gets weight 1 and the others get 0. NONE carries null so it leaves weights
 * untouched.
 */
package jc.lib.gui.layout.gridbag;

import java.awt.GridBagConstraints;

public enum GBFill {
	NONE(GridBagConstraints.NONE),
	HORIZONTAL(GridBagConstraints.HORIZONTAL, 1, 0),
	VERTICAL(GridBagConstraints.VERTICAL, 0, 1),
	BOTH(GridBagConstraints.BOTH, 1, 1);
	public final int Constraint;
	/**
	 * The weights are boxed Integers so null can mean "leave the weight as it is".
	 */
	public final Integer WeightX;
	public final Integer WeightY;

	GBFill(final int gbConstraint, final int pWeightX, final int pWeightY) {
		this.Constraint = gbConstraint;
		this.WeightX = pWeightX;
		this.WeightY = pWeightY;
	}

	GBFill(final int gbConstraint) {
		this.Constraint = gbConstraint;
		this.WeightX = null;
		this.WeightY = null;
	}
}
