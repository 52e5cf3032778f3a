/*
 * Reads the system class loader's classpath URLs and prints the file part of each one.
 */
package jc.lib.lang;

import java.net.URL;
import java.net.URLClassLoader;

public class JcUClasspath {

	public static void showClasspaths() {
		System.out.println("UClasspath.showClasspaths()");
		for (final URL url : getClasspaths())
			System.out.println("\t" + url.getFile());
	}

	public static URL[] getClasspaths() {

		//Return both, classpath directories and jar files
		final ClassLoader cl = ClassLoader.getSystemClassLoader();
		// The cast throws ClassCastException unless the system class loader is a URLClassLoader.
		final URL[] paths = ((URLClassLoader) cl).getURLs();
		return paths;
	}

}
