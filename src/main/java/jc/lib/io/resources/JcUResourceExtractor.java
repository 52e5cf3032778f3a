/*
 * Copies native libraries bundled as class-path resources into the OS temp directory and loads
 * each one with System.load. The temp directory is registered with the library path first, then
 * each name gets its ARCH placeholder replaced, is streamed to a file there, marked for deletion
 * on exit and loaded.
 */
package jc.lib.io.resources;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import jc.lib.io.stream.JcUStream;
import jc.lib.java.environment.JcEnvironmentJRE;
import jc.lib.java.environment.JcEnvironmentOS;
import jc.lib.java.environment.JcSystemArchitectureType;

public class JcUResourceExtractor {

	// placeholder in library names, replaced by the system architecture code
	public static final String ARCH = "{bits}";

	/**
	 * Extract libs from jar into temporary folder and load them.
	 */
	public static void extractAndLoadLibs(final Class<?> pAny, final String pTempPathPrefix, final String... pLibNames) throws IOException, NoSuchFieldException, SecurityException, IllegalArgumentException, IllegalAccessException  {
		final File dir = new File(JcEnvironmentOS.getTempDirectory().getAbsolutePath());
		JcEnvironmentJRE.extendLibraryPath(dir.getAbsolutePath());
		JcEnvironmentJRE.addLibraryPath(dir.toString());
		
		dir.deleteOnExit();
		
		final String libSelector = JcSystemArchitectureType.getSystemArchTypeCode();
		for (final String libname : pLibNames) {
			// With a code such as 64, lib{bits}.dll becomes lib64.dll; names without the
			// placeholder pass through unchanged.
			final String libNameArchFix = libname.replace(JcUResourceExtractor.ARCH, libSelector);
			final File libFile = new File(dir, libNameArchFix);
			try {
				try {
					// The resource is looked up relative to pAny, and both streams close before
					// the file is loaded.
					try (final InputStream  isLibData= pAny.getResourceAsStream(libNameArchFix);
						 final OutputStream osLibfile= new FileOutputStream(libFile);){
						JcUStream.transfer(isLibData, osLibfile);
					}
				} catch (final FileNotFoundException e) {
					System.out.println("Library file '"+libFile+"' already exists and is locked!");
				}
				libFile.deleteOnExit();
				System.load(libFile.getAbsolutePath());
				System.out.println("Library '"+libNameArchFix+"' loaded from '"+libFile.getAbsolutePath()+"'");
			} catch (final Throwable e) {
				throw new IOException("Failed to load required DLL '"+libFile+"'", e);
			}
		}
	}

}
