/*
 * Values for a cell's align attribute, which TableCell writes through ElementOptions.
 */
package jc.lib.format.html.enums;

public enum TableCellAlign {
	LEFT, RIGHT, CENTER, JUSTIFY, CHAR;
}
