/*
 * Float variable; the text constructor runs JcUFloat.parseR inside the lambda, so a thrown parse
 * failure is stored as wrong format, not rethrown.
 */
package jc.lib.lang.variable.resolver.variables;

import jc.lib.lang.variable.JcUFloat;

public class JcVariableFloat extends JcAVariable<Float> {
    public JcVariableFloat() {
        super();
    }

    public JcVariableFloat(final Float pValue) {
        super(pValue);
    }

    public JcVariableFloat(final String pParamValue) {
        super(() -> JcUFloat.parseR(pParamValue));
    }
}
