/*
 * Byte variable; the text constructor calls JcUByte.parseR inside the lambda, so a parse exception
 * becomes a wrong-format state instead of propagating.
 */
package jc.lib.lang.variable.resolver.variables;

import jc.lib.lang.variable.JcUByte;

public class JcVariableByte extends JcAVariable<Byte> {
    public JcVariableByte() {
        super();
    }

    public JcVariableByte(final Byte pValue) {
        super(pValue);
    }

    public JcVariableByte(final String pParamValue) {
        super(() -> JcUByte.parseR(pParamValue));
    }
}
