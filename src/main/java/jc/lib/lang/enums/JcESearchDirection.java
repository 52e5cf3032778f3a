/*
 * Narrows a 2D search direction to a 1D one, and UP and DOWN map to null.
 */
package jc.lib.lang.enums;

/** Direction for 1D Array searches
*/
public enum JcESearchDirection {
	LEFT
,	RIGHT
;

	public static JcESearchDirection of(final JcESearchDirection2D pDirection2D) {
		switch (pDirection2D) {
			case LEFT:	return LEFT;
			case RIGHT:	return RIGHT;
			default:
				return null;
		}
	}
}
