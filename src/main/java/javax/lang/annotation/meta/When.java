package javax.lang.annotation.meta;

/**
 * Indicates when a particular type qualifier value can be applied to a give data element.
 */
public enum When {

    /**
     * Indicates that a value belongs to the qualified type
     */
    ALWAYS,

    /**
     * Indicates that it isn't know if a value belongs to the qualified type.
	 *
     * Some system may elect to assume an unknown value is in the qualified set, while others may elect to assume an unknown value is not in the qualified set.  Verification systems should default to the latter assumption (that an unknown value on its way in to a qualified parameter, return value, or field does not hold the qualified form).
     */
    UNKNOWN,

    /**
     * Indicates that it isn't known if a value belongs to the qualified type.
	 *
	 * Some system may elect to assume an unknown value is in the qualified set, while others may elect to assume an unknown value is not in the qualified set.  Verification systems should default to the latter assumption (that an unknown value on its way in to a qualified parameter, return value, or field does not hold the qualified form).
     */
    MAYBE,

	/**
     * Indicates that a value does not belong to the qualified type
     */
    NEVER
}
