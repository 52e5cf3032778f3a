/*
 * A read-side view of a value that may be absent; the default methods derive set, null and
 * difference checks from isMissing and getValue alone.
 */
package jc.lib.lang.variable.resolver.variables;

import java.util.Objects;

public interface JcIVariable<T> {

    boolean isMissing();

    T getValue();

    default boolean isNull() {
        if (this.getValue() == null) { return true; }
        return false;
    }

    default boolean isNotNull() {
        if (this.getValue() != null) { return true; }
        return false;
    }

    default boolean isSet() {
        return !this.isMissing();
    }

    default boolean canUsePrimitive() {
        if (this.isSet() && this.isNotNull()) { return true; }
        return false;
    }

    /**
     * A missing variable never diverges. Objects.equals treats two nulls as equal, so a present
     * null differs only from a non-null check value.
     */
    default boolean diverges(final T pCheckValue) {
        if (this.isSet() && !Objects.equals(this.getValue(), pCheckValue)) { return true; }
        return false;
    }

}
