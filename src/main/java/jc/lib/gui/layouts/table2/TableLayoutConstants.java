/*
 * Alignment codes shared by both axes, plus negative special size values.
 */
package jc.lib.gui.layouts.table2;

public interface TableLayoutConstants {
	int LEFT = 0;
	int TOP = 0;
	int CENTER = 1;
	int FULL = 2;
	int BOTTOM = 3;
	int RIGHT = 3;

	double FILL = -1.0;
	double PREFERRED = -2.0;
	double MINIMUM = -3.0;

	/**
	 * Valid alignment codes span 0 through 3.
	 */
	int MIN_ALIGN = LEFT;
	int MAX_ALIGN = BOTTOM;

}
