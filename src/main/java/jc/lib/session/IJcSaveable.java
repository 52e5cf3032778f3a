/*
 * Saves state to settings, and the namespaced overload by default drops the sub-namespace.
 */
package jc.lib.session;

public interface IJcSaveable {
	public void save(JcSettings pOptions);
	public default void save(JcSettings pOptions, final String pSubNamespace) {
		save(pOptions);
	}
}
