/*
 * Holds a string as given or marked missing; it does no parsing, so it never reports a wrong
 * format.
 */
package jc.lib.lang.variable.resolver.variables;

public class JcVariableString extends JcAVariable<String> {
    public JcVariableString() {
        super();
    }

    public JcVariableString(final String pValue) {
        super(pValue);
    }
}
