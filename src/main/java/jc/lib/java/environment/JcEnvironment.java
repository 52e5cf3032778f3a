/*
 * Holds shared environment helper instances and dumps the process environment variables as
 * tab-separated text.
 */
package jc.lib.java.environment;

import java.io.IOException;
import java.util.Map;

public class JcEnvironment {
	
	/**
	 * Each helper is created once when the class loads and shared through these constants.
	 */
	public static final JcEnvironmentApplication Application = new 	JcEnvironmentApplication();
	public static final JcEnvironmentDesktop     Desktop 	  = new 	JcEnvironmentDesktop();
	public static final JcEnvironmentJRE         JRE 	      = new 	JcEnvironmentJRE();
	public static final JcEnvironmentMemory      Memory 	  = new 	JcEnvironmentMemory();
	public static final JcEnvironmentOS 	     OS 		  = new 	JcEnvironmentOS();
	public static final JcEnvironmentGraphics    Graphics 	  = new 	JcEnvironmentGraphics();
	
	/**
	 * Writes one line per variable from System.getenv() as key, three tabs, value; order follows
	 * map iteration, and an empty environment yields an empty string.
	 */
	public static String getAll() {
		final StringBuilder sb = new StringBuilder();
		for (final Map.Entry<String, String> e: System.getenv().entrySet() ) {
			sb.append( e.getKey() + "\t\t\t" + e.getValue() + "\n" );
		}
		return sb.toString();
	}
	public static void printAll() {
		System.out.println(getAll());
	}
	
	
	/**
	 * Prints the variables before the desktop call, so the dump appears even if that call throws.
	 */
	public static void main(String[] args) throws IOException {
		printAll();
		JcEnvironmentDesktop.browseWithDefaultApp(null);
	}
}
