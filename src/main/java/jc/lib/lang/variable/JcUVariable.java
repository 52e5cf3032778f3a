/*
 * Converts loosely typed values, usually text, into primitives, wrappers, dates, enums and arrays
 * by calling toString on the input and parsing the result. Defaulting overloads return the
 * caller's fallback on null or on any exception during parsing. The non-defaultable primitive
 * overloads let exceptions escape, except that the integral ones first retry through double
 * parsing. Array converters turn the input into a String[] via toStringArray, splitting on a
 * delimiter, and then map each element through the matching scalar converter. checkAccess
 * separately answers whether one JcVariableType may stand in for another.
 */
package jc.lib.lang.variable;

import java.lang.reflect.Array;
import java.util.Date;

import jc.lib.lang.JcUEnum;
import jc.lib.lang.date.JcUDate;
import jc.lib.lang.exception.notimplemented.JcXNotImplementedCaseException;
import jc.lib.lang.string.JcUString;

/**
 * All members are static and hold no state; the class carries only the two shared constants.
 */
public class JcUVariable {

	/**
	 * This is passed to String.split, so it is a regular expression. ";" has no special meaning
	 * there, but a caller's delimiter such as "|" or "." is read as a pattern and needs escaping.
	 */
	public static final String				DEFAULT_ARRAY_SEPARATOR		= ";";

	/**
	 * It has zero length, so there are no elements to modify and one instance is handed out for
	 * every null input that reaches toStringArray without another default.
	 */
	public static final String[]			DEFAULT_ARRAY_RETURN_VALUE	= new String[0];

	//########################################################################################
	//### Static Methods
	//########################################################################################

	/*
	 * Check if pCheckType can be used instead of pToType
	 */
	public static boolean checkAccess(JcVariableType pCheckType, JcVariableType pToType) {
		// Primitive and boxed ("_R") forms of the same scalar kind accept each other in either
		// direction. INT and INT_R match each other but no other type.
		switch (pCheckType) {
			case BOOL:
			case BOOL_R:
				if (pToType != JcVariableType.BOOL && pToType != JcVariableType.BOOL_R) return false;
				return true;
			case BYTE:
			case BYTE_R:
				if (pToType != JcVariableType.BYTE && pToType != JcVariableType.BYTE_R) return false;
				return true;
			case SHORT:
			case SHORT_R:
				if (pToType != JcVariableType.SHORT && pToType != JcVariableType.SHORT_R) return false;
				return true;
			case INT:
			case INT_R:
				if (pToType != JcVariableType.INT && pToType != JcVariableType.INT_R) return false;
				return true;
			case LONG:
			case LONG_R:
				if (pToType != JcVariableType.LONG && pToType != JcVariableType.LONG_R) return false;
				return true;
			case FLOAT:
			case FLOAT_R:
				if (pToType != JcVariableType.FLOAT && pToType != JcVariableType.FLOAT_R) return false;
				return true;
			case DOUBLE:
			case DOUBLE_R:
				if (pToType != JcVariableType.DOUBLE && pToType != JcVariableType.DOUBLE_R) return false;
				return true;
			case BIGINT:
			// BIGINT, DATE, STRING and every array kind, boxed or not, need an exact match.
			// INT_ARRAY is not accepted for INT_R_ARRAY.
			case DATE:
			case STRING:
			case BOOL_ARRAY:
			case BYTE_ARRAY:
			case SHORT_ARRAY:
			case INT_ARRAY:
			case LONG_ARRAY:
			case FLOAT_ARRAY:
			case DOUBLE_ARRAY:
			case BOOL_R_ARRAY:
			case BYTE_R_ARRAY:
			case SHORT_R_ARRAY:
			case INT_R_ARRAY:
			case LONG_R_ARRAY:
			case FLOAT_R_ARRAY:
			case DOUBLE_R_ARRAY:
			case BIGINT_ARRAY:
			case DATE_ARRAY:
			case STRING_ARRAY:
			case OBJECT_ARRAY:
			case VARIANT_ARRAY:
				if (pCheckType == pToType) return true;
				return false;
			// As the checked type, OBJECT and VARIANT accept any target, arrays included.
			case OBJECT:
			case VARIANT:
				return true;
			default:
				// This is reached only for constants not listed above, so a JcVariableType added
				// without a case here makes every check on it throw.
				throw new JcXNotImplementedCaseException(pCheckType);
		}
	}

	//########################################################################################
	//### Convenience Methods
	//########################################################################################

	public static boolean toBool(Object pObject, boolean pDefault) {
		// Boolean.parseBoolean does not throw. Any text other than "true" in any letter case, such
		// as "yes" or "1", yields false rather than pDefault.
		if (pObject == null) return pDefault;
		try {
			return Boolean.parseBoolean(pObject.toString());
		}
		catch (final Exception iE) {
			return pDefault;
		}
	}

	public static byte toByte(Object pObject, byte pDefault) {
		if (pObject == null) return pDefault;
		try {
			return Byte.parseByte(pObject.toString());
		}
		catch (final Exception iE) {
			return pDefault;
		}
	}

	/**
	 * The int is narrowed before use, so a default of 200 becomes -56.
	 */
	public static byte toByte(Object pObject, int pDefault) {
		return toByte(pObject, (byte) pDefault);
	}

	public static short toShort(Object pObject, short pDefault) {
		if (pObject == null) return pDefault;
		try {
			return Short.parseShort(pObject.toString());
		}
		catch (final Exception iE) {
			return pDefault;
		}
	}

	public static int toInt(Object pObject, int pDefault) {
		if (pObject == null) return pDefault;
		try {
			// Unlike toInt(Object), there is no double fallback here: "3.7" returns pDefault, not
			// 3.
			return Integer.parseInt(pObject.toString());
		}
		catch (final Exception iE) {
			return pDefault;
		}
	}

	public static long toLong(Object pObject, long pDefault) {
		if (pObject == null) return pDefault;
		try {
			return Long.parseLong(pObject.toString());
		}
		catch (final Exception iE) {
			return pDefault;
		}
	}

	public static float toFloat(Object pObject, float pDefault) {
		if (pObject == null) return pDefault;
		try {
			return Float.parseFloat(pObject.toString());
		}
		catch (final Exception iE) {
			return pDefault;
		}
	}

	public static double toDouble(Object pObject, double pDefault) {
		if (pObject == null) return pDefault;
		try {
			// Double.parseDouble ignores surrounding whitespace, so " 2.5 " gives 2.5, while the
			// integer parsers above reject such text and return pDefault.
			return Double.parseDouble(pObject.toString());
		}
		catch (final Exception iE) {
			return pDefault;
		}
	}

	public static String toString(Object pObject, String pDefault) {
		if (pObject == null) return pDefault;
		return pObject.toString();
	}

	public static String toString(Object pObject) {
		return toString(pObject, null);
	}

	public static String toValidString(Object pObject) {
		if (pObject == null) return "";
		final var ret = pObject.toString();
		// This guards against a toString override that returns null, so the caller always gets a
		// non-null string.
		if (ret == null) return "";
		return ret;
	}

	//########################################################################################
	//### Non-Defaultable Methods
	//########################################################################################

	public static boolean toBool(Object pObject) {
		// Null input throws NullPointerException. Otherwise the call never fails and yields true
		// only for "true" ignoring case.
		return Boolean.parseBoolean(pObject.toString());
	}

	public static byte toByte(Object pObject) {
		try {
			return Byte.parseByte(pObject.toString());
		}
		catch (final NumberFormatException iNE) {
			return (byte) (int) toDouble(pObject);
		}
	}

	public static short toShort(Object pObject) {
		try {
			return Short.parseShort(pObject.toString());
		}
		catch (final NumberFormatException iNE) {
			// This follows the same route as toByte: "40000" becomes the int 40000 and then -25536
			// after narrowing to short.
			return (short) (int) toDouble(pObject);
		}
	}

	public static int toInt(Object pObject) {
		try {
			return Integer.parseInt(pObject.toString());
		}
		catch (final NumberFormatException iNE) {
			// The double-to-int cast saturates and truncates. "1e10" becomes Integer.MAX_VALUE,
			// "NaN" becomes 0 and "-2.9" becomes -2.
			return (int) toDouble(pObject);
		}
	}

	public static long toLong(Object pObject) {
		try {
			return Long.parseLong(pObject.toString());
		}
		catch (final NumberFormatException iNE) {
			// Only NumberFormatException is caught, so null input still throws
			// NullPointerException from the first parse. "9.99e2" becomes 999.
			return (long) toDouble(pObject);
		}
	}

	public static float toFloat(Object pObject) {
		// There is no retry because Float.parseFloat already accepts decimals, exponents, "NaN"
		// and "Infinity". Any other failure throws.
		return Float.parseFloat(pObject.toString());
	}

	public static double toDouble(Object pObject) {
		return Double.parseDouble(pObject.toString());
	}

	public static Boolean toBoolR(Object pObject, Boolean pDefault) {
		if (pObject == null) return pDefault;
		try {
			// Boolean.valueOf does not throw, so non-null input yields TRUE or FALSE and pDefault
			// covers only null.
			return Boolean.valueOf(pObject.toString());
		}
		catch (final Exception iE) {
			return pDefault;
		}
	}

	public static Byte toByteR(Object pObject, Byte pDefault) {
		if (pObject == null) return pDefault;
		try {
			return Byte.valueOf(pObject.toString());
		}
		catch (final Exception iE) {
			return pDefault;
		}
	}

	public static Short toShortR(Object pObject, Short pDefault) {
		if (pObject == null) return pDefault;
		try {
			return Short.valueOf(pObject.toString());
		}
		catch (final Exception iE) {
			return pDefault;
		}
	}

	public static Integer toIntR(Object pObject, Integer pDefault) {
		if (pObject == null) return pDefault;
		try {
			// There is no double fallback, so "3.7" yields pDefault here.
			return Integer.valueOf(pObject.toString());
		}
		catch (final Exception iE) {
			return pDefault;
		}
	}

	public static Long toLongR(Object pObject, Long pDefault) {
		if (pObject == null) return pDefault;
		try {
			return Long.valueOf(pObject.toString());
		}
		catch (final Exception iE) {
			return pDefault;
		}
	}

	public static Float toFloatR(Object pObject, Float pDefault) {
		if (pObject == null) return pDefault;
		try {
			return Float.valueOf(pObject.toString());
		}
		catch (final Exception iE) {
			return pDefault;
		}
	}

	public static Double toDoubleR(Object pObject, Double pDefault) {
		if (pObject == null) return pDefault;
		try {
			return Double.valueOf(pObject.toString());
		}
		catch (final Exception iE) {
			return pDefault;
		}
	}

	public static Date toDate(Object pObject, Date pDefault) {
		if (pObject == null) return pDefault;
		final var s = pObject.toString();
		// Text rejected by JcUString.isInvalid returns pDefault without a parse attempt. Any
		// exception from JcUDate.parseString also returns pDefault.
		if (JcUString.isInvalid(s)) return pDefault;
		try {
			return JcUDate.parseString(s);
		}
		catch (final Exception iE) {
			return pDefault;
		}
	}

	public static <U extends Enum<U>> U toEnum(Object pObject, Class<U> pClass, U pDefault) {
		// Numeric input is tried first as an ordinal. If that path throws, control falls through
		// to the name lookup below. If it returns normally, its result is final, even when it is
		// pDefault, and the name is never tried.
		if (JcUString.isNumeric(pObject)) try {
			var s = JcUString.toString(pObject);
			var ordinal = Integer.parseInt(s);

			// ordinal is a primitive int, so this call binds to the int overload instead of
			// recursing into this Object one.
			return toEnum(ordinal, pClass, pDefault);
		}
		catch (final Exception ignored) {
			// proceed without error,
			// try to resolve as name instead
		}

		var name = JcUString.toString(pObject);

		return toEnum(name, pClass, pDefault);
	}

	public static <U extends Enum<U>> U toEnum(Object pObject, Class<U> pClass) {
		return toEnum(pObject, pClass, null);
	}

	public static <U extends Enum<U>> U toEnum(String pName, Class<U> pClass, U pDefault) {
		return JcUEnum.resolve(pClass, pName, pDefault);
	}

	public static <U extends Enum<U>> U toEnum(String pName, Class<U> pClass) {
		return JcUEnum.resolve(pClass, pName);
	}

	public static <U extends Enum<U>> U toEnum(int pOrdinal, Class<U> pClass, U pDefault) {
		return JcUEnum.resolve(pClass, pOrdinal, pDefault);
	}

	public static <U extends Enum<U>> U toEnum(int pOrdinal, Class<U> pClass) {
		return JcUEnum.resolve(pClass, pOrdinal);
	}

	public static Boolean toBoolR(Object pObject) {
		// These single-argument wrappers pass a null default, so a missing or unparseable value
		// yields null rather than throwing, unlike the primitive non-defaultable overloads.
		return toBoolR(pObject, null);
	}

	public static Byte toByteR(Object pObject) {
		return toByteR(pObject, null);
	}

	public static Short toShortR(Object pObject) {
		return toShortR(pObject, null);
	}

	public static Integer toIntR(Object pObject) {
		return toIntR(pObject, null);
	}

	public static Long toLongR(Object pObject) {
		return toLongR(pObject, null);
	}

	public static Float toFloatR(Object pObject) {
		return toFloatR(pObject, null);
	}

	public static Double toDoubleR(Object pObject) {
		return toDoubleR(pObject, null);
	}

	public static Date toDate(Object pObject) {
		return toDate(pObject, null);
	}

	//########################################################################################
	//### Delimited String To Value Arrays
	//########################################################################################

	public static boolean[] toBoolArray(final Object pObject, final String pDelimiter) {
		// Each element goes through toBool(Object), so it becomes true only when it reads "true"
		// ignoring case. "1;true;x" gives false, true, false, and null input gives an empty array.
		final String[] strings = toStringArray(pObject, pDelimiter);
		final boolean[] ret = new boolean[strings.length];
		for (int i = 0; i < strings.length; i++) {
			final String str = strings[i];
			ret[i] = toBool(str);
		}
		return ret;
	}

	public static byte[] toByteArray(final Object pObject, final String pDelimiter) {
		// The primitive array converters use the non-defaultable scalar methods, so one bad
		// element aborts the whole conversion with an exception. "1;2.5;300" gives 1, 2 and 44
		// through the double fallback, while "a;1" throws NumberFormatException.
		final String[] strings = toStringArray(pObject, pDelimiter);
		final byte[] ret = new byte[strings.length];
		for (int i = 0; i < strings.length; i++) {
			final String str = strings[i];
			ret[i] = toByte(str);
		}
		return ret;
	}

	public static short[] toShortArray(final Object pObject, final String pDelimiter) {
		final String[] strings = toStringArray(pObject, pDelimiter);
		final short[] ret = new short[strings.length];
		for (int i = 0; i < strings.length; i++) {
			final String str = strings[i];
			ret[i] = toShort(str);
		}
		return ret;
	}

	public static int[] toIntArray(final Object pObject, final String pDelimiter) {
		final String[] strings = toStringArray(pObject, pDelimiter);
		final int[] ret = new int[strings.length];
		for (int i = 0; i < strings.length; i++) {
			final String str = strings[i];
			// An empty element, as in "1;;3", parses neither as int nor as double, so the whole
			// call throws NumberFormatException.
			ret[i] = toInt(str);
		}
		return ret;
	}

	public static long[] toLongArray(final Object pObject, final String pDelimiter) {
		final String[] strings = toStringArray(pObject, pDelimiter);
		final long[] ret = new long[strings.length];
		for (int i = 0; i < strings.length; i++) {
			final String str = strings[i];
			ret[i] = toLong(str);
		}
		return ret;
	}

	public static float[] toFloatArray(final Object pObject, final String pDelimiter) {
		final String[] strings = toStringArray(pObject, pDelimiter);
		final float[] ret = new float[strings.length];
		for (int i = 0; i < strings.length; i++) {
			final String str = strings[i];
			ret[i] = toFloat(str);
		}
		return ret;
	}

	public static double[] toDoubleArray(final Object pObject, final String pDelimiter) {
		final String[] strings = toStringArray(pObject, pDelimiter);
		final double[] ret = new double[strings.length];
		for (int i = 0; i < strings.length; i++) {
			final String str = strings[i];
			ret[i] = toDouble(str);
		}
		return ret;
	}

	public static boolean[] toBoolArray(Object pObject) {
		// Each single-argument array overload splits on DEFAULT_ARRAY_SEPARATOR. An input that is
		// neither a String nor an array is split on its toString text.
		return toBoolArray(pObject, DEFAULT_ARRAY_SEPARATOR);
	}

	public static byte[] toByteArray(Object pObject) {
		return toByteArray(pObject, DEFAULT_ARRAY_SEPARATOR);
	}

	public static short[] toShortArray(Object pObject) {
		return toShortArray(pObject, DEFAULT_ARRAY_SEPARATOR);
	}

	public static int[] toIntArray(Object pObject) {
		return toIntArray(pObject, DEFAULT_ARRAY_SEPARATOR);
	}

	public static long[] toLongArray(Object pObject) {
		return toLongArray(pObject, DEFAULT_ARRAY_SEPARATOR);
	}

	public static float[] toFloatArray(Object pObject) {
		return toFloatArray(pObject, DEFAULT_ARRAY_SEPARATOR);
	}

	public static double[] toDoubleArray(Object pObject) {
		return toDoubleArray(pObject, DEFAULT_ARRAY_SEPARATOR);
	}

	//### R ###

	public static Boolean[] toBoolRArray(final Object pObject, final String pDelimiter) {
		// For booleans any non-null element parses, so each entry is TRUE or FALSE.
		final String[] strings = toStringArray(pObject, pDelimiter);
		final Boolean[] ret = new Boolean[strings.length];
		for (int i = 0; i < strings.length; i++) {
			final String str = strings[i];
			ret[i] = toBoolR(str);
		}
		return ret;
	}

	public static Byte[] toByteRArray(final Object pObject, final String pDelimiter) {
		final String[] strings = toStringArray(pObject, pDelimiter);
		final Byte[] ret = new Byte[strings.length];
		for (int i = 0; i < strings.length; i++) {
			final String str = strings[i];
			ret[i] = toByteR(str);
		}
		return ret;
	}

	public static Short[] toShortRArray(final Object pObject, final String pDelimiter) {
		final String[] strings = toStringArray(pObject, pDelimiter);
		final Short[] ret = new Short[strings.length];
		for (int i = 0; i < strings.length; i++) {
			final String str = strings[i];
			ret[i] = toShortR(str);
		}
		return ret;
	}

	public static Integer[] toIntRArray(final Object pObject, final String pDelimiter) {
		// The boxed converters use null-default scalar methods, so unparseable elements become
		// null entries and the length always equals the split count. "1;x;3" gives 1, null, 3.
		final String[] strings = toStringArray(pObject, pDelimiter);
		final Integer[] ret = new Integer[strings.length];
		for (int i = 0; i < strings.length; i++) {
			final String str = strings[i];
			ret[i] = toIntR(str);
		}
		return ret;
	}

	public static Long[] toLongRArray(final Object pObject, final String pDelimiter) {
		final String[] strings = toStringArray(pObject, pDelimiter);
		final Long[] ret = new Long[strings.length];
		for (int i = 0; i < strings.length; i++) {
			final String str = strings[i];
			ret[i] = toLongR(str);
		}
		return ret;
	}

	public static Float[] toFloatRArray(final Object pObject, final String pDelimiter) {
		final String[] strings = toStringArray(pObject, pDelimiter);
		final Float[] ret = new Float[strings.length];
		for (int i = 0; i < strings.length; i++) {
			final String str = strings[i];
			ret[i] = toFloatR(str);
		}
		return ret;
	}

	public static Double[] toDoubleRArray(final Object pObject, final String pDelimiter) {
		final String[] strings = toStringArray(pObject, pDelimiter);
		final Double[] ret = new Double[strings.length];
		for (int i = 0; i < strings.length; i++) {
			final String str = strings[i];
			ret[i] = toDoubleR(str);
		}
		return ret;
	}

	public static Date[] toDateArray(final Object pObject, final String pDelimiter) {
		final String[] strings = toStringArray(pObject, pDelimiter);
		final Date[] ret = new Date[strings.length];
		for (int i = 0; i < strings.length; i++) {
			final String str = strings[i];
			// toDate uses a null default here, so an element that is invalid or fails to parse
			// becomes a null entry.
			ret[i] = toDate(str);
		}
		return ret;
	}

	//### String ###

	public static String[] toStringArray(final Object pObject, final String pDelimiter, final String[] pDefault) {
		if (pObject == null) return pDefault;
		// A String[] input is returned as the same instance, not a copy, and the delimiter is
		// ignored. Writing into the result therefore also changes the caller's array.
		if (pObject instanceof String[]) return (String[]) pObject;
		if (pObject.getClass().isArray()) { // numbers, booleans or dates: one string each, not the array's own toString
			final String[] ret = new String[Array.getLength(pObject)];
			// Array.get boxes primitive elements, so int[] and boolean[] are handled like
			// Object[]. String.valueOf turns a null element into the text "null".
			for (int i = 0; i < ret.length; i++) ret[i] = String.valueOf(Array.get(pObject, i));
			return ret;
		}
		final String str = pObject.toString();
		// This is reached only when a toString override returns null.
		if (str == null) return pDefault;
		// String.split drops trailing empty strings. "1;;3;" gives "1", "", "3", and "" gives one
		// empty element rather than an empty array.
		final String[] args = str.split(pDelimiter);
		return args;
	}

	public static String[] toStringArray(final Object pObject, final String pDelimiter) {
		// Null input therefore yields the shared empty DEFAULT_ARRAY_RETURN_VALUE.
		return toStringArray(pObject, pDelimiter, DEFAULT_ARRAY_RETURN_VALUE);
	}

	//### R Defaults ###

	public static String[] toStringArray(Object pObject) {
		return toStringArray(pObject, DEFAULT_ARRAY_SEPARATOR);
	}

	public static Boolean[] toBoolRArray(Object pObject) {
		return toBoolRArray(pObject, DEFAULT_ARRAY_SEPARATOR);
	}

	public static Byte[] toByteRArray(Object pObject) {
		return toByteRArray(pObject, DEFAULT_ARRAY_SEPARATOR);
	}

	public static Short[] toShortRArray(Object pObject) {
		return toShortRArray(pObject, DEFAULT_ARRAY_SEPARATOR);
	}

	public static Integer[] toIntRArray(Object pObject) {
		return toIntRArray(pObject, DEFAULT_ARRAY_SEPARATOR);
	}

	public static Long[] toLongRArray(Object pObject) {
		return toLongRArray(pObject, DEFAULT_ARRAY_SEPARATOR);
	}

	public static Float[] toFloatRArray(Object pObject) {
		return toFloatRArray(pObject, DEFAULT_ARRAY_SEPARATOR);
	}

	public static Double[] toDoubleRArray(Object pObject) {
		return toDoubleRArray(pObject, DEFAULT_ARRAY_SEPARATOR);
	}

	public static Date[] toDateArray(Object pObject) {
		return toDateArray(pObject, DEFAULT_ARRAY_SEPARATOR);
	}

}
