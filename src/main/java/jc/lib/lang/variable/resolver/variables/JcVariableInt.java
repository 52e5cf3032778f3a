/*
 * Integer variable; the text constructor calls JcUInt.parseR inside the lambda, so parse
 * exceptions become a wrong-format state instead of propagating.
 */
package jc.lib.lang.variable.resolver.variables;

import jc.lib.lang.variable.JcUInt;

public class JcVariableInt extends JcAVariable<Integer> {
    public JcVariableInt() {
        super();
    }

    public JcVariableInt(final Integer pValue) {
        super(pValue);
    }

    public JcVariableInt(final String pParamValue) {
        super(() -> JcUInt.parseR(pParamValue));
    }
}
