/*
 * Wraps java.util.Objects equality and hashing, where two nulls are equal and null hashes to 0,
 * and counts any non-null object as valid.
 */
package jc.lib.lang;

import java.util.Objects;

/**
 * Null-safe helpers for any object.
 */
public class JcUObject {

	private JcUObject() {}

	public static boolean equals(final Object pObject1, final Object pObject2) {
		return Objects.equals(pObject1, pObject2);
	}

	public static int hashCode(final Object pObject) {
		return Objects.hashCode(pObject);
	}

	public static boolean isValid(final Object pObject) {
		return pObject != null;
	}

	public static void ensureValid(final Object pObject) {
		// A null argument gives IllegalArgumentException here, not NullPointerException.
		if (!isValid(pObject)) throw new IllegalArgumentException("Parameter is invalid!");
	}
}
