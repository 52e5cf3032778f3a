package jc.lib.debug;

import jc.lib.java.JcRuntime_Parameters;

/**
 * Debug switches: whether the program runs in debug mode (started with {@link JcRuntime_Parameters#DEBUG})
 * and a one-shot "halt here next time" flag to put a breakpoint on.
 */
public final class JcUDebug {

	private static volatile boolean sNextHaltEnabled = false;

	private JcUDebug() {}

	public static boolean isEnabled() {
		return JcRuntime_Parameters.isDebugMode();
	}

	public static boolean isNextHaltEnabled() {
		return sNextHaltEnabled;
	}

	public static void setNextHaltEnabled() {
		sNextHaltEnabled = true;
	}

	public static void setNextHaltDisabled() {
		sNextHaltEnabled = false;
	}

}
