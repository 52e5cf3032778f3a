/*
 * Double variable; the text constructor runs JcUDouble.parseR inside the lambda, so a thrown parse
 * failure is stored as wrong format, not rethrown.
 */
package jc.lib.lang.variable.resolver.variables;

import jc.lib.lang.variable.JcUDouble;

public class JcVariableDouble extends JcAVariable<Double> {
    public JcVariableDouble() {
        super();
    }

    public JcVariableDouble(final Double pValue) {
        super(pValue);
    }

    public JcVariableDouble(final String pParamValue) {
        super(() -> JcUDouble.parseR(pParamValue));
    }
}
