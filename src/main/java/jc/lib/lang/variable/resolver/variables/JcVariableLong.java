/*
 * Long variable; the text constructor parses via JcULong.parseR inside the lambda, so parse
 * exceptions are captured as wrong format.
 */
package jc.lib.lang.variable.resolver.variables;

import jc.lib.lang.variable.JcULong;

public class JcVariableLong extends JcAVariable<Long> {
    public JcVariableLong() {
        super();
    }

    public JcVariableLong(final Long pValue) {
        super(pValue);
    }

    public JcVariableLong(final String pParamValue) {
        super(() -> JcULong.parseR(pParamValue));
    }

    /**
     * Returns the default whenever the stored value is null, which covers the missing,
     * wrong-format and null-result cases alike; e.g. a missing variable with default 0 yields 0.
     */
    public long getValueOrOnNull(final long pDefaultValueOnNull) {
        if (this.mValue != null) { return this.mValue; }
        return pDefaultValueOnNull;
    }
}
