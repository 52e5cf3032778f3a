package jc.lib.lang.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reflection helpers for fields.
 */
public class JcUField {

	private JcUField() {}

	public static boolean isStatic(final Field pField) {
		return Modifier.isStatic(pField.getModifiers());
	}

	/** @return the class of the pIndex-th type argument of the field's generic type, e.g. String for List&lt;String&gt; */
	public static Class<?> getGenericType(final Field pField, final int pIndex) {
		final Type t = pField.getGenericType();
		if (!(t instanceof ParameterizedType)) return null;
		final Type arg = ((ParameterizedType) t).getActualTypeArguments()[pIndex];
		if (arg instanceof Class) return (Class<?>) arg;
		if (arg instanceof ParameterizedType) return (Class<?>) ((ParameterizedType) arg).getRawType();
		return null;
	}

	/** Turns a field or class name like "mFirstName" or "JcFirstName" into "First Name". */
	public static String makeFieldNameReadable(final String pName) {
		String name = pName;
		if (name.length() > 1 && (name.charAt(0) == 'm' || name.charAt(0) == 'g') && Character.isUpperCase(name.charAt(1))) name = name.substring(1);
		if (name.length() > 2 && name.startsWith("Jc") && Character.isUpperCase(name.charAt(2))) name = name.substring(2);
		final StringBuilder sb = new StringBuilder();
		for (int i = 0; i < name.length(); i++) {
			final char c = name.charAt(i);
			if (c == '_') {
				sb.append(' ');
				continue;
			}
			if (i > 0 && Character.isUpperCase(c) && !Character.isUpperCase(name.charAt(i - 1))) sb.append(' ');
			sb.append(i == 0 ? Character.toUpperCase(c) : c);
		}
		return sb.toString().trim();
	}
}
