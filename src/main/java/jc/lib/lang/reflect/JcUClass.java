package jc.lib.lang.reflect;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;

import jc.lib.collection.array.JcAutoArray;
import jc.lib.lang.JcULambda;
import jc.lib.lang.enums.JcESearchDirection;
import jc.lib.lang.exception.JcXImplementationError;
import jc.lib.lang.string.JcUString;
import jc.lib.math.permutation.JcPermutation;

public class JcUClass {

	/**
	 * This method checks if the given object is an instance of the given class.
	 * If it is, it will be returned as this class, else it will return null.
	 * Hint: use ensureInstanceOf instead, if it is clear that it is an instance of the given class
	 * @param <T>		the class in which the object should be cast
	 * @param pClass	the class in which the object should be cast
	 * @param pObject	the object
	 * @return			the object as the same type as the given class, or null, if it is not an instance of the given class.
	 */
	public static <T> T as (Class<T> pClass, Object pObject) {
		// A null pObject is not an instance of anything, so null is returned.
		return pClass.isInstance (pObject) ? pClass.cast (pObject) : null;
	}

	/**
	 * This method casts the object to the class or throws an IllegalArgumentException
	 * Hint: Use casting instead, if it is clear, that the object will be castable to the class
	 */
	public static <T> T ensureInstanceOf (Class<T> pClass, Object pObject) {
		// A null pObject fails isInstance and then throws a NullPointerException from getClass
		// instead of the IllegalArgumentException.
		if (!pClass.isInstance (pObject))
			throw new IllegalArgumentException ("Class '" + pObject.getClass () + "' is not of type '" + pClass + "'!");
		return as (pClass, pObject);
	}

	public static boolean isPrimitiveOrPrimitiveWrapperOrString (Class<?> type) {
		// void is primitive for reflection but holds no value, so it is excluded.
		return type.isPrimitive () && type != void.class ||
			isPrimitiveWrapper (type) ||
			type == String.class;
	}
	
	public static boolean isPrimitiveWrapper (Class<?> pClass) {
		if (pClass == Byte.class ||
			pClass == Short.class ||
			pClass == Integer.class ||
			pClass == Long.class ||
			pClass == Float.class ||
			pClass == Double.class ||
			pClass == Character.class ||
			pClass == Boolean.class) {
			return true;
		}
		return false;
	}

	private static final HashMap<Class<?>, HashSet<Field>> sClass2Fields = new HashMap<>();

	/**
	 * Returns the cached set itself, so changes made by a caller also change what later calls
	 * return.
	 */
	public static final HashSet<Field> getFields (Class<?> pClass, boolean pForceRefresh) {
		HashSet<Field> ret = sClass2Fields.get(pClass);
		if(ret != null && !pForceRefresh) return ret;

		// Combines public fields, including inherited ones, with every field declared in this
		// class; static fields are left out, and non-public fields of superclasses are never
		// included.
		final HashSet<Field> fields = new HashSet<>();
		addFields (pClass.getFields (), fields);
		addFields (pClass.getDeclaredFields (), fields);

		sClass2Fields.put(pClass, fields);
		
		return fields;
	}

	public static final HashSet<Field> getFields (Class<?> pClass) {
		return getFields(pClass, false);
	}

	private static void addFields (Field[] pFields, HashSet<Field> pFieldsSet) {
		for (final Field f : pFields) {
			if (JcUField.isStatic (f))
				continue;
			pFieldsSet.add (f);
		}
	}

	public static final Field getMatchingField (Object pParent, Object pValue) throws IllegalArgumentException {
		if (pParent == null) throw new IllegalArgumentException("pParent cannot be null!");
		
		Class<? extends Object> cls = pParent.getClass ();

		// Looks only at fields declared by the runtime class, and compares by reference, so an
		// equal but different object does not match.
		for (Field f : cls.getDeclaredFields ()) {
			try {
				// Each field's access helper is closed before the next field is tried; a failing
				// field is printed and skipped.
				try (JcFieldAccess fa = new JcFieldAccess(f)) {
					Object value = f.get(pParent);
					if (pValue != value)
						continue; // it does not match

					return f;
				}
			} catch (Exception e) {
				e.printStackTrace ();
			}
		}
		
		return null;
	}

	/**
	 * Searches for the Field that holds the given object pValue
	 * @param pParent the field will be searched in this object
	 * @param pValue the field that holds the reference to this object will be searched for
	 * @param pParentResolver creates the parent object for the current object, returns null if no parent available
	 */
	public static <T> Field getMatchingFieldRecursive (T pParent, Object pValue, JcULambda.JcLambda_TrT<T> pParentResolver) {
		// Walks from pParent through each resolved parent until the resolver returns null,
		// returning the first field found.
		for (T p = pParent; p != null; p=pParentResolver.run(p)) {
			Field mf = getMatchingField(p, pValue);
			if (mf != null) return mf;
		}
		return null;
	}

	public static void applySelfnamesToComponents (Container pContainer, boolean pRecursive) {
		Class<? extends Object> cls = pContainer.getClass ();
		for (Field f : cls.getDeclaredFields ()) {

			// Selection is by the declared field type; a null field value fails in setName and is
			// printed, then the loop goes on.
			boolean isComponent = isSubclassOf(f.getType(), Component.class);

			if(!isComponent) continue;
			
			try (JcFieldAccess fa = new JcFieldAccess(f)) {
				Object value = f.get(pContainer);
				Component comp = (Component) value;
				comp.setName (f.getName ());
				if (pRecursive && comp instanceof Container)
					applySelfnamesToComponents ((Container) comp, pRecursive);
				
			} catch (Exception e) {
				e.printStackTrace ();
			}
		}
	}

	private static final HashMap<Class<?>, HashSet<String>> sClass2FiledNames = new HashMap<>();

	public static HashSet<String> getFieldNames (Class<?> pClass, boolean pForceRefresh) {
		HashSet<String> ret = sClass2FiledNames.get(pClass);
		if(ret != null && !pForceRefresh) return ret;
		
		ret = new HashSet<>();
		// The refresh flag is passed on, so a forced refresh also rebuilds the cached field set.
		final HashSet<Field> fs = getFields (pClass, pForceRefresh);

		for (final Field f : fs) {
			ret.add (f.getName ());
		}

		sClass2FiledNames.put(pClass, ret);
		
		return ret;
	}

	public static HashSet<String> getFieldNames (Class<?> pClass) {
		return getFieldNames(pClass, false);
	}

	public static final HashSet<Method> getMethods (Class<?> pClass) {
		final HashSet<Method> fields = new HashSet<> ();
		addMethods (pClass.getMethods (), fields);
		addMethods (pClass.getDeclaredMethods (), fields);
		return fields;
	}

	private static void addMethods (Method[] pFields, HashSet<Method> pFieldsSet) {
		for (final Method f : pFields) {
			pFieldsSet.add (f);
		}
	}

	public static boolean isSubclassOf (Class<?> pTestClass, Class<?> pSubclassOf) {
		return pSubclassOf.isAssignableFrom(pTestClass);
	}

	public static boolean isSuperclassOf (Class<?> pTestClass, Class<?> pSuperclassOf) {
		return pTestClass.isAssignableFrom(pSuperclassOf);
	}

	public static HashSet<Constructor<?>> getConstructors (Class<?> pClass) {
		HashSet<Constructor<?>> ret = new HashSet<>();
		for (Constructor<?> ctor:pClass.getConstructors()) {
			if (!ret.contains(ctor)) ret.add(ctor);
		}
		for (Constructor<?> ctor:pClass.getDeclaredConstructors()) {
			if (!ret.contains(ctor)) ret.add(ctor);
		}

		return ret;
	}

	public static int getSystemId (Object pObject) {
		return System.identityHashCode (pObject);
	}
	/**
	 * Same value as getSystemId, boxed.
	 */
	public static Integer getSystemIdR (Object pObject) {
		return getSystemId(pObject);
	}
	
	public static void main (String[] args) {
		// identityHashCode of null is 0.
		System.out.println (JcUClass.getSystemId (null));
		System.out.println (JcUClass.getSystemId (new Object ()));
	}

	/**
	 * Scans all classes accessible from the context class loader which belong to the given package and subpackages.
	 */
	public static ArrayList<Class<?>> getClasses (final String pPackageName) throws ClassNotFoundException, IOException {
		// This will hold a list of directories matching the pPackageName. There may be more than one if a pPackageName is split over multiple jars/paths
		final ClassLoader classLoader = Thread.currentThread ().getContextClassLoader ();
		final String path = pPackageName.replace ('.', '/');
		final Enumeration<URL> resources = classLoader.getResources (path);
		final ArrayList<File> dirs = new ArrayList<> ();
		while (resources.hasMoreElements ()) {
			final URL resource = resources.nextElement ();
			// URLDecoder turns '+' into a space, so a literal plus in the path is escaped first to
			// keep it as a plus.
			dirs.add (new File (URLDecoder.decode (resource.getFile ().replace ("+", "%2B"), "UTF-8")));
		}

		final ArrayList<Class<?>> classes = new ArrayList<> ();
		for (final File directory : dirs) {
			classes.addAll (findClasses (directory, pPackageName));
		}

		return classes;
	}
	public static ArrayList<Class<?>> getClasses (Package pPackage) throws ClassNotFoundException, IOException {
		return getClasses (pPackage.getName());
	}
	public static ArrayList<Class<?>> getClasses (Class<?> pClass) throws ClassNotFoundException, IOException {
		return getClasses (pClass.getPackage());
	}

	/**
	 * Recursive method used to find all classes or a directory and subdirectory
	 */
	private static ArrayList<Class<?>> findClasses (final File pDirectory, final String pPackageName) throws ClassNotFoundException {
		final ArrayList<Class<?>> classes = new ArrayList<> ();
		if (!pDirectory.exists ()) {
			return classes;
		}
		final File[] files = pDirectory.listFiles ();
		for (final File file : files) {
			if (file.isDirectory ()) {
				assert !file.getName ().contains (".");
				classes.addAll (findClasses (file, pPackageName + "." + file.getName ()));
			} else if (file.getName ().endsWith (".class")) {
				classes
						.add (Class.forName (pPackageName + '.' + file.getName ().substring (0, file.getName ().length () - 6)));
			}
		}
		return classes;
	}
	public static Package getParentPackage (Package pPackage) {
		String name = pPackage.getName();
		String parentName = JcUString.left (name, ".", JcESearchDirection.LEFT, true);
		Package parentPackage = Package.getPackage(parentName);
		return parentPackage;
	}
	public static Package getParentPackage (Class<?> pClass) {
		return getParentPackage (pClass.getPackage ());
	}

	/**
	 * This method returns some information about this object including the objects its been linked to.
	 * Objects that were already visited are skipped.
	 */
	public static String getObjectInfoString (Object pObject, int pDepth) {
		if (pObject == null) return null;

		final StringBuilder sb = new StringBuilder ();
		final HashSet<Object> doneObjects = new HashSet<> ();
		
		getObjectInfoString_ (sb, pObject, pDepth, doneObjects, null, null);
		
		return sb.toString();
	}

	public static String getObjectInfoString (Object pObject) {
		return getObjectInfoString(pObject, 0);
	}
	private static void getObjectInfoString_ (final StringBuilder pSB, Object pObject, int pDepth, final HashSet<Object> pDoneObjects, Class<?> pSuperClass, Method pSuperMethod) {
		if (pObject == null) return;

		Class<? extends Object> cls = pObject.getClass ();
		HashSet<Method> meths = getMethods (cls);
		
		// pDepth is the number of tab characters put in front of each line, growing by one per
		// nested object.
		final String depthPrefix = JcUString.createString("\t", pDepth);
		
		for (Method m : meths) {

			final String methodName = depthPrefix + (pSuperClass == null ? "" : pSuperClass.getSimpleName () + ".") + (pSuperMethod == null ? "" : pSuperMethod.getName ()+"().") + cls.getSimpleName () + "." + m.getName () + "()";
			try {
				
				// Only zero-argument, non-void getters not declared by Object are invoked; names
				// starting with set, add or remove are skipped to avoid calling mutators.
				if (m.getDeclaringClass () == Object.class) continue;
				if (m.getParameterCount () > 0) continue;
				if (m.getReturnType ().equals (void.class)) continue;
				if (m.getName ().startsWith ("set")) continue;
				if (m.getName ().startsWith ("add")) continue;
				if (m.getName ().startsWith ("remove")) continue;
				
				Object res = m.invoke (pObject);
				// Results are tracked by equals and hashCode, not identity, so a later getter
				// returning an equal value is skipped, and only the first null result is printed.
				if(pDoneObjects.contains(res)) continue;
				pDoneObjects.add(res);
				
				if (res == null || isSimple (res.getClass ())) {
					pSB.append (methodName + " => " + res + "\r\n");
					continue;
				}

				getObjectInfoString_ (pSB, res, pDepth+1, pDoneObjects, cls, m);					
						
			} catch (Throwable e) {
				pSB.append (methodName + " FAILED" + "\r\n");
			}
		}
	}

	private static boolean isSimple (Class<? extends Object> pCls) {
		if (JcUClass.isPrimitiveOrPrimitiveWrapperOrString(pCls)) return true;
		
		if (pCls == String.class) return true;
		if (pCls == Class.class) return true;
		return false;
	}

	public static final Field getFieldByName (Class<?> pClass, String pFieldName, Field pDefault) {
		// Names match case-insensitively; public fields, including inherited ones, are searched
		// before the class's own declared fields.
		Field field = getFieldByName_ (pClass.getFields (), pFieldName);
		if (field != null) return field;
		Field declaredField = getFieldByName_ (pClass.getDeclaredFields (), pFieldName);
		if (declaredField != null) return declaredField;
		return pDefault;
	}
	public static final Field getFieldByName (Class<?> pClass, String pFieldName) {
		Field ret = getFieldByName (pClass, pFieldName, null);
		if (ret == null) throw new JcXImplementationError ("Field '" + pFieldName + "' does not exist in Class '" + pClass +"'!");
		return ret;
	}
	private static final Field getFieldByName_ (Field[] pFields, String pFieldName) {
		if (pFields == null || pFields.length < 0) return null;
		
		for (Field field : pFields) {
			if (field.getName ().toLowerCase ().equals (pFieldName.toLowerCase ())) {
				return field;
			}
		}
		return null;
	}

	private static HashMap<JcAutoArray<Object>, Method> sGetMethodMap = null;

	private static Method getMethod_getMatchingMethod (JcAutoArray<Object> pRequestedSignature) {
		if (sGetMethodMap == null) return null;
		return sGetMethodMap.get(pRequestedSignature);
	}
	private static Method getMethod_registerMatchingMethod (JcAutoArray<Object> pRequestedSignature, Method pMatchingMethod) {
		if(sGetMethodMap == null) sGetMethodMap = new HashMap<>();
		return sGetMethodMap.put(pRequestedSignature, pMatchingMethod);
	}
	/**
	 * This method returns the desired method, as found by the signature, by searching with superclasses, too.
	 */
	public static Method getMethod (Class<?> pClass, String pMethodName, Class<?>... pParameterTypes) {
		
		JcAutoArray<Object> requestedSignature = buildRequestedSignature(pClass, pMethodName, pParameterTypes);
		// Only successful lookups are stored, so a signature with no match repeats the whole
		// permutation search on every call.
		Method matchingMethod = getMethod_getMatchingMethod (requestedSignature);
		if(matchingMethod != null) return matchingMethod;

		// Each row holds one parameter's superclass chain, e.g. Integer gives Integer, Number,
		// Object, so a method declared with a wider parameter type can still be found from the
		// concrete argument classes.
		JcPermutation<Class<?>> perm = new JcPermutation<> ();
		for (Class<?> c : pParameterTypes) {

			Class<?> cc = c;
			while (true) {
				perm.addItemToRow(cc);
				if (cc == Object.class) break;
				if (cc == null) break;
				cc = cc.getSuperclass();
			}
			
			perm.incrementRowIndex();
		}

		
		// Tries every combination of the rows through Class.getMethod, which finds only public
		// methods, inherited ones included; the first combination that resolves is cached and
		// returned.
		while (true) {
			JcAutoArray<Class<?>> p = perm.getPermutation ();
			Class<?>[] pa = p.toArray (Class.class);
			
			try {
				Method callMethod = pClass.getMethod (pMethodName, pa);
				getMethod_registerMatchingMethod (requestedSignature, callMethod);
				return callMethod;
			} catch (NoSuchMethodException e) {
				// continue
			}
			
			boolean canContinue = perm.permutate ();
			if (!canContinue) break;
		}

		
		return null;
	}

	private static JcAutoArray<Object> buildRequestedSignature(Class<?> pClass, String pMethodName, Class<?>... pParameterTypes) {
		// The cache key is the class, the method name, then each parameter type in order; the
		// extra 2 slots are for the class and the name.
		JcAutoArray<Object> ret = new JcAutoArray<>(pParameterTypes.length + 2);
		ret.add(pClass);
		ret.add(pMethodName);
		for(Class<?> c : pParameterTypes) ret.add(c);
		
		return ret;
	}
}
