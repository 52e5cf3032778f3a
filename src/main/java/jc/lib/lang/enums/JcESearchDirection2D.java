/*
 * Widens a 1D search direction to its 2D counterpart, and a null argument fails at the switch with
 * NullPointerException.
 */
package jc.lib.lang.enums;

/** Direction for 2D Array searches
*/
public enum JcESearchDirection2D {
	LEFT
,	RIGHT
,	UP
,	DOWN
;

	public static JcESearchDirection2D of(final JcESearchDirection pDirection1D) {
		switch (pDirection1D) {
			case LEFT:	return LEFT;
			case RIGHT:	return RIGHT;
			default:
				return null;
		}
	}
}
