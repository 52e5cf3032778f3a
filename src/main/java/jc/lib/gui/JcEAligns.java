/*
 * Maps each alignment to the int that SwingConstants uses for it.
 */
package jc.lib.gui;

import javax.swing.SwingConstants;

/**
 * Alignments with their {@link SwingConstants} code.
 */
public enum JcEAligns {
	CENTER(SwingConstants.CENTER), TOP(SwingConstants.TOP), LEFT(SwingConstants.LEFT),
	BOTTOM(SwingConstants.BOTTOM), RIGHT(SwingConstants.RIGHT),
	NORTH(SwingConstants.NORTH), NORTH_EAST(SwingConstants.NORTH_EAST), EAST(SwingConstants.EAST),
	SOUTH_EAST(SwingConstants.SOUTH_EAST), SOUTH(SwingConstants.SOUTH), SOUTH_WEST(SwingConstants.SOUTH_WEST),
	WEST(SwingConstants.WEST), NORTH_WEST(SwingConstants.NORTH_WEST),
	HORIZONTAL(SwingConstants.HORIZONTAL), VERTICAL(SwingConstants.VERTICAL),
	LEADING(SwingConstants.LEADING), TRAILING(SwingConstants.TRAILING),
	NEXT(SwingConstants.NEXT), PREVIOUS(SwingConstants.PREVIOUS);

	/**
	 * Codes are not unique. TOP and NORTH both carry 1, so a code cannot be mapped back to a
	 * single constant.
	 */
	public final int Code;

	JcEAligns(final int pCode) {
		Code = pCode;
	}
}
