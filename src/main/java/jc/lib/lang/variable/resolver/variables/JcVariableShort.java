/*
 * Short variable; the text constructor runs JcUShort.parseR inside the lambda, so a thrown parse
 * failure is stored as wrong format, not rethrown.
 */
package jc.lib.lang.variable.resolver.variables;

import jc.lib.lang.variable.JcUShort;

public class JcVariableShort extends JcAVariable<Short> {
    public JcVariableShort() {
        super();
    }

    public JcVariableShort(final Short pValue) {
        super(pValue);
    }

    public JcVariableShort(final String pParamValue) {
        super(() -> JcUShort.parseR(pParamValue));
    }
}
