package javax.lang.annotation.meta;

import java.lang.annotation.Annotation;

public interface CopyOfTypeQualifier<A extends Annotation> {
	/**
     * Return the applicability of the type qualifier A to the constant value
     * given by the other parameter.
     * @param qualifierArguments
     *            the arguments to the type qualifier
     * @param value
     *            a constant value to be evaluated to see if it should be identified by the type qualifier
     */
    public When forConstantValue(A qualifierArguments, Object value);
}
