package javax.lang.annotation.meta;

import java.lang.annotation.Annotation;

/**
 * Type of objects used to validate an annotated element to detect if
 * a type qualifier should be applied to or inherited by the element.
 */
public interface TypeQualifierValidator<A extends Annotation> {
    /**
     * Return the applicability of the type qualifier A to the constant value
     * given by the other parameter.
     * @param annotation
     *            the annotation marked as a type qualifier (or nickname)
     * @param value
     *            a constant value to be evaluated to see if it should be identified by the type qualifier
     */
    public When forConstantValue(A annotation, Object value);
}
