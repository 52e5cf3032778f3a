/*
 * Describes each supported variable kind by its Java class and, for fixed-width kinds, the byte
 * count of one encoded value; array kinds get their class from an element class through
 * getArrayClass while the constants are built. getMap indexes every constant by its class on first
 * use, and of(Field) looks up a reflected field's declared type there, so constants that share a
 * class resolve to the one declared last.
 */
package jc.lib.lang.variable;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.util.Date;
import java.util.HashMap;

import jc.lib.lang.exception.JcXImplementationError;

public enum JcVariableType {
	/**
	 * Constants are built in declaration order, so the boxed kinds below can copy
	 * LinearBytesNeeded from the primitive kinds declared above them; DATE reuses LONG's 8 bytes,
	 * and a null count marks a kind as not linear.
	 */
	$INVALID$					(null,						 0)					// Currently invalid state
	, NULL 						(null,						 0)
	, BOOL 						(boolean.class,				 1)					// Linear
	, BYTE 						(byte.class,				 1)					// Linear
	, SHORT 					(short.class,				 2)					// Linear
	, INT 						(int.class,					 4)					// Linear
	, LONG 						(long.class,				 8)					// Linear
	, FLOAT 					(float.class,				 4)					// Linear
	, DOUBLE 					(double.class,				 8)					// Linear
	, BOOL_R 					(Boolean.class,				 BOOL.LinearBytesNeeded.intValue())
	, BYTE_R 					(Byte.class,				 BYTE.LinearBytesNeeded.intValue())
	, SHORT_R 					(Short.class,				 SHORT.LinearBytesNeeded.intValue())
	, INT_R 					(Integer.class,				 INT.LinearBytesNeeded.intValue())
	, LONG_R 					(Long.class,				 LONG.LinearBytesNeeded.intValue())
	, FLOAT_R 					(Float.class,				 FLOAT.LinearBytesNeeded.intValue())
	, DOUBLE_R 					(Double.class,				 DOUBLE.LinearBytesNeeded.intValue())
	, BIGINT 					(BigInteger.class,			 (Integer)null)
	, DATE 						(Date.class,				 LONG.LinearBytesNeeded.intValue())
	, STRING 					(String.class,				 (Integer)null)
	
	, OBJECT 					(Object.class,				 (Integer)null)
	, VARIANT 					(Object.class,				 (Integer)null)		// Same as OBJECT but signalizes that the contained Type is CONSTANTLY independent.

	, BOOL_ARRAY 				(true,						 boolean.class)
	, BYTE_ARRAY 				(true,						 byte.class)
	, SHORT_ARRAY 				(true,						 short.class)
	, INT_ARRAY 				(true,						 int.class)
	, LONG_ARRAY 				(true,						 long.class)
	, FLOAT_ARRAY 				(true,						 float.class)
	, DOUBLE_ARRAY 				(true,						 double.class)
	, BOOL_R_ARRAY 				(true,						 Boolean.class)
	, BYTE_R_ARRAY 				(true,						 Byte.class)
	, SHORT_R_ARRAY 			(true,						 Short.class)
	, INT_R_ARRAY 				(true,						 Integer.class)
	, LONG_R_ARRAY 				(true,						 Long.class)
	, FLOAT_R_ARRAY 			(true,						 Float.class)
	, DOUBLE_R_ARRAY 			(true,						 Double.class)
	, BIGINT_ARRAY 				(true,						 BigInteger.class)
	, DATE_ARRAY 				(true,						 Date.class)
	, STRING_ARRAY 				(true,						 String.class)

	, OBJECT_ARRAY 				(true,						 Object.class)
	, VARIANT_ARRAY 			(true,						 Object.class)		// Same as OBJECT_ARRAY but signalizes that the contained Type is CONSTANTLY independent.
	;



	
	
	/**
	 * Key under which getMap indexes this constant; null for $INVALID$ and NULL.
	 */
	public final Class<?> 	JavaClass;
	/**
	 * Fixed byte count of one value, or null when the size varies, as for BIGINT, STRING, OBJECT,
	 * VARIANT and every array kind.
	 */
	public final Integer 	LinearBytesNeeded;
	
	/**
	 * Base constructor that the others delegate to. Constants pass (Integer)null so this overload
	 * is chosen, since a bare null would match the JcVariableType overload as well.
	 */
	private JcVariableType (Class<?> pJavaClass, Integer pLinearBytesNeeded) {
		this.JavaClass 			= pJavaClass;
		this.LinearBytesNeeded 	= pLinearBytesNeeded;
	}
	private JcVariableType (Class<?> pJavaClass, int pLinearBytesNeeded) {
		this(pJavaClass, Integer.valueOf(pLinearBytesNeeded));
    }
	/**
	 * Copies the byte count of the given kind.
	 */
	private JcVariableType (Class<?> pJavaClass, JcVariableType pLinearBytesNeededLike) {
		this(pJavaClass, pLinearBytesNeededLike.LinearBytesNeeded);
    }
	/**
	 * The boolean is ignored and only gives array constants their own signature; the stored class
	 * is the array class of pJavaClass and the byte count is always null.
	 */
	private JcVariableType (boolean pIsArrayInitializerDummy, Class<?> pJavaClass) {
		this(getArrayClass(pJavaClass), (Integer)null);
    }
	/**
	 * For example INT has 4 bytes and is linear, while STRING_ARRAY has null and is not.
	 */
	public boolean isLinear() {
		if (LinearBytesNeeded==null) return false;
		return true;
	}
	
	
	
	
	
	
	
	/**
	 * Filled on the first getMap call and returned as is on later calls.
	 */
	private static HashMap<Class<?>, JcVariableType> sMap = null;
	public static HashMap<Class<?>, JcVariableType> getMap() {
		if (sMap==null) {
			final	HashMap<Class<?>, JcVariableType> map = new HashMap<>();
			for(final JcVariableType t : JcVariableType.values()) {
				// values() runs in declaration order and put replaces earlier entries, so the null
				// key ends at NULL rather than $INVALID$, Object.class at VARIANT rather than
				// OBJECT, and Object[] at VARIANT_ARRAY.
				map.put(t.JavaClass, t);
			}
			sMap = map;
		}
		return sMap;
	}
	public static JcVariableType of(Field pField) {
		final HashMap<Class<?>, JcVariableType> map = getMap();
		final Class<?> type = pField.getType();
		
		// Null for field types that no constant covers, such as char or a List.
		final JcVariableType ret = map.get(type);
		return ret;
	}
	/**
	 * Builds the JVM binary name of the array class: primitives use one-letter codes, e.g. int
	 * gives "[I", and reference types use "[L" plus the class name plus ";", e.g. String gives
	 * "[Ljava.lang.String;".
	 */
	private static Class<?> getArrayClass(Class<?> pType) {
		try {
			if (pType==boolean.class)	return Class.forName("[Z");
			if (pType==byte.class	)	return Class.forName("[B");
			if (pType==short.class	)	return Class.forName("[S");
			if (pType==int.class	)	return Class.forName("[I");
			if (pType==long.class	)	return Class.forName("[J");
			if (pType==float.class	)	return Class.forName("[F");
			if (pType==double.class	)	return Class.forName("[D");
			// else:
			final Class<?> ret = Class.forName("[L" + pType.getName() + ";");
			return ret;
		} catch (Exception e) {
			// A failed lookup is printed and rethrown as JcXImplementationError; since this runs
			// inside the enum constructors, it would stop the enum from initializing.
			e.printStackTrace();
			throw new JcXImplementationError();
		}
		
	}
}
