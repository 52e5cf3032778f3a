/*
 * Loads state from settings, and the namespaced overload by default ignores the sub-namespace and
 * delegates.
 */
package jc.lib.session;

public interface IJcLoadable {
	public void load(JcSettings pOptions, final Object pDefault);
	public default void load(JcSettings pOptions, final String pSubNamespace, final Object pDefault) {
		load(pOptions, pDefault);
	}
}
