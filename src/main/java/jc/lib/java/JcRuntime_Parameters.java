/*
 * Parses arguments of the form key or key=value into a shared sorted map and sets a global debug
 * flag when '--debug' is present. After analyze, callers query keys or values, print the map, or
 * print messages only in debug mode.
 */
package jc.lib.java;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class JcRuntime_Parameters {
	public static final String DEBUG = "--debug";
	
	public static boolean __debugMode = false;
	
	public static final Map<String,String> _map = new TreeMap<>();
	
	public static void analyze(String[] pParams) {
		for (String p : pParams) {
			// Only the first two parts are used, so 'a=b=c' stores a with b, and a bare 'x' stores
			// x with a null value.
			String[] parts = p.split("=");
			String key = null;
			String value = null;
			if (parts.length >= 1) key = parts[0];
			if (parts.length >= 2) value = parts[1];
			if (key!=null) _map.put(key, value);
		}
		if (containsKey(DEBUG)) __debugMode = true;
	}
	
	public static void printMap() {
		Set<Map.Entry<String,String>> set = _map.entrySet();
		System.out.println(" - - - Param Array with "+set.size()+" elements - - - ");
		for (Map.Entry<String,String> e : set) {
			System.out.println("\t" + e.getKey() + "\t\t" + e.getValue());
		}
		System.out.println(" - - - Param Array END - - - ");
	}

	public static boolean containsKey(String p) {
		return _map.containsKey(p);
	}	

	public static boolean containsValue(String p) {
		return _map.containsValue(p);
	}
	
	public static boolean isDebugMode() {
		return __debugMode;
	}
	
	public static void debugMsg(String msg) {
		if (__debugMode) System.out.println(msg);
	}
	
}
