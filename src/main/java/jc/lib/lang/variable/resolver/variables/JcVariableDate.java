/*
 * Date variable parsed via JcUDate.tryParseAll. A null result is not an exception, so it gives an
 * OK variable holding null rather than a wrong-format one.
 */
package jc.lib.lang.variable.resolver.variables;

import java.util.Date;

import jc.lib.lang.date.JcUDate;

public class JcVariableDate extends JcAVariable<Date> {
    public JcVariableDate() {
        super();
    }

    public JcVariableDate(final Date pValue) {
        super(pValue);
    }

    public JcVariableDate(final String pParamValue) {
        super(() -> JcUDate.tryParseAll(pParamValue, null));
    }
}
