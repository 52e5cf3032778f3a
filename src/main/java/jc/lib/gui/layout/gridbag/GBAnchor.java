/*
 * Maps nine compass-point anchors onto the int anchor values of GridBagConstraints.
 * GBConstraints.anchor reads that value through getConstraint and stores it in its anchor field.
 */
package jc.lib.gui.layout.gridbag;

import java.awt.GridBagConstraints;

/** Converts within {@link GridBagConstraints}
 *
 */
public enum GBAnchor {
	NORTH(GridBagConstraints.NORTH), SOUTH(GridBagConstraints.SOUTH), EAST(GridBagConstraints.EAST), WEST(GridBagConstraints.WEST), NORTHEAST(GridBagConstraints.NORTHEAST), NORTHWEST(GridBagConstraints.NORTHWEST), SOUTHEAST(GridBagConstraints.SOUTHEAST), SOUTHWEST(GridBagConstraints.SOUTHWEST), CENTER(GridBagConstraints.CENTER);
	/**
	 * Holds the GridBagConstraints anchor int for this constant.
	 */
	private int constraint;

	GBAnchor(final int gbConstraint) {
		this.constraint = gbConstraint;
	}

	public int getConstraint() {
		return this.constraint;
	}
}
