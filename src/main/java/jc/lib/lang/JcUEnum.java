package jc.lib.lang;

import java.util.HashMap;

import jc.lib.java.JcResolvableEnumIf;

/**
 * All enum tricks like creating enums from their ordinal, resolving JcResolvableEnum items from their ID, etc.
 */
public class JcUEnum {

	/**
	 * Per-class cache of ID to constant, filled on the first resolveIf call for a class and reused
	 * afterwards.
	 */
	private static final HashMap<Class<?>, HashMap<Integer, Enum<?>>> sClass2Id2EnumMap = new HashMap<>();

	public static <T extends Enum<T>> T resolveIf(final Class<? extends JcResolvableEnumIf> pClass, final int pID) {
		HashMap<Integer, Enum<?>> id2EnumMap = sClass2Id2EnumMap.get(pClass);
		if(id2EnumMap == null) {
			id2EnumMap = new HashMap<>();
			sClass2Id2EnumMap.put(pClass, id2EnumMap);

			// Constants sharing an ID overwrite each other, so the last in declaration order wins.
			for (final JcResolvableEnumIf e : pClass.getEnumConstants()) {
				id2EnumMap.put(e.getId(), (Enum<?>) e);
			}
		}
		// An unknown ID yields null. The cast is unchecked, so T must match pClass.
		@SuppressWarnings("unchecked")
		final T ret = (T) id2EnumMap.get(pID);
		return ret;
	}

	/**
	 * Only an out-of-range ordinal falls back. With 3 constants, ordinal 3 or -1 gives pDefault.
	 */
	public static <T extends Enum<T>> T resolve(final Class<T> pClass, final int pOrdinal, final T pDefault) {
		try {
			return resolve(pClass, pOrdinal);
		} catch (final ArrayIndexOutOfBoundsException e) {
			return pDefault;
		}
	}

	public static <T extends Enum<T>> T resolve(final Class<T> pClass, final int pOrdinal) {
		// The index equals the ordinal because constants come in declaration order.
		final T ret = pClass.getEnumConstants()[pOrdinal];
		return ret;
	}

	/**
	 * Resolves an enum class from its String name representation. Returns pResultFallback if enum cannot be resolved
	 */
	public static <T extends Enum<T>> T resolve(final Class<T> pClass, final String pName, final T pResultFallback) {
		for (final T enumValue : pClass.getEnumConstants()) {

			// Exact, case-sensitive match. A null pName matches nothing and yields the fallback.
			if (enumValue.name().equals(pName))
				return enumValue;
		}
		return pResultFallback;
	}

	/**
	 * Resolves an enum class from its String name representation. Returns null if enum cannot be resolved
	 */
	public static <T extends Enum<T>> T resolve(final Class<T> pClass, final String pName) {
		return resolve(pClass, pName, null);
	}

	/**
	 * Gets one enum element of the same class as pEnumClass instance but with the canonical int representation of pIntValue
	 */
	public static <T extends Enum<T>> T resolve(final T pEnumClass, final int pIntValue) {
		// getDeclaringClass, not getClass, because a constant with its own body is an anonymous
		// subclass.
		@SuppressWarnings("unchecked")
		final Class<T> clazz = pEnumClass.getDeclaringClass();
		return resolve(clazz, pIntValue);
	}

	/**
	 * Gets the enum element of pClass with the ordinal pIntValue. Returns null if enum cannot be resolved
	 */
	public static Object resolve2(final Class<Object> pClass, final int pIntValue) {
		// Unlike resolve, an out-of-range value yields null instead of an exception.
		for (final Object enumObject : pClass.getEnumConstants()) {
			if (((Enum<?>) enumObject).ordinal() == pIntValue) {
				return enumObject;
			}
		}
		return null;
	}

	/**
	 * Resolves an enum class from its int representation (canonical ordinal!!!). Returns null if enum cannot be resolved
	 */
	public static Enum<?> resolve3(final Class<?> pClass, final int pEnumOrdinal) {
		for (final Enum<?> enumValue : (Enum<?>[]) pClass.getEnumConstants()) {
			if (enumValue.ordinal() == pEnumOrdinal)
				return enumValue;
		}
		return null;
	}

	/**@return The enum or null if resolver did not match*/
	public static <T extends Enum<T>> Enum<T> resolve(final Class<T> pEnumData, final JcEnumResolver<T> pResolver) {

		for (final Enum<T> enumVal : pEnumData.getEnumConstants()) {
			if(pResolver.matches(enumVal)) return enumVal;
		}
		return null;
	}

	public static interface JcEnumResolver<T extends Enum<T>> {
		boolean matches(Enum<T> pEnum);
	}

}
