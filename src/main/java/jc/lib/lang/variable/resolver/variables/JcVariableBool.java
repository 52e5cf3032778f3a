/*
 * Boolean variable; the text constructor parses through JcUBool.parseR inside the lambda, so a
 * thrown failure is recorded as wrong format rather than escaping.
 */
package jc.lib.lang.variable.resolver.variables;

import jc.lib.lang.variable.JcUBool;

public class JcVariableBool extends JcAVariable<Boolean> {
    public JcVariableBool() {
        super();
    }

    public JcVariableBool(final Boolean pValue) {
        super(pValue);
    }

    public JcVariableBool(final String pParamValue) {
        super(() -> JcUBool.parseR(pParamValue));
    }
}
