/*
 * Maps each library log level onto a java.util.logging Level; the number in each constant name
 * matches that Level's intValue, e.g. WARNING_900 for Level.WARNING.
 */
package jc.lib.logging;

import java.util.logging.Level;

public enum JcELogLevel {

	// ordered from highest to lowest java.util.logging level

	OFF_MAX      (Level.OFF     ),
	SEVERE_1000  (Level.SEVERE  ),
	WARNING_900  (Level.WARNING ),
	INFO_800     (Level.INFO    ),
	CONFIG_700   (Level.CONFIG  ),
	FINE_500     (Level.FINE    ),
	FINER_400    (Level.FINER   ),
	FINEST_300   (Level.FINEST  ),
	ALL_MIN      (Level.ALL     );


	private final Level mJavaUtilLogLevel;
	JcELogLevel (final Level pLogLevel) {
		this.mJavaUtilLogLevel = pLogLevel;
	}

	public Level getJavaUtilLogLevel () {
		return this.mJavaUtilLogLevel;
	}

	/**
	 * Delegates to Level.intValue, so OFF_MAX yields Integer.MAX_VALUE and ALL_MIN yields
	 * Integer.MIN_VALUE.
	 */
	public int intValue() {
		return this.mJavaUtilLogLevel.intValue();
	}

}
