/*
 * Classifies files and zip entries by name suffix: pictures, Java sources, compiled classes and
 * jar, war or ear archives.
 */
package jc.lib.lang;

import java.io.File;
import java.util.zip.ZipEntry;

public class JcUFileType {

	public static final String JAVA_EXTENSION = ".java";
	public static final String CLASS_EXTENSION = ".class";
	public static final String JAR_EXTENSION = ".jar";
	public static final String WAR_EXTENSION = ".war";
	public static final String EAR_EXTENSION = ".ear";

	public static final String[] PICTURE_SUFFICES = { ".jpg", ".jpeg", ".bmp", ".gif", ".tiff", ".png", ".ico" };
	public static boolean isPictureFileEnding(final File pFile) {
		return isPictureFileEnding(pFile.getName());
	}
	public static boolean isPictureFileEnding(final String pFileName) {
		// Only the picture check lowercases the name, so "Logo.PNG" matches ".png"; the Java
		// checks below compare case-sensitively, so "A.JAVA" is not a source file.
		final String lowName = pFileName.toLowerCase();
		for (final String s : PICTURE_SUFFICES)
			if (lowName.endsWith(s))
				return true;
		return false;
	}

	public static boolean isJavaSourceFile(final File pFile) {
		return pFile.getName().endsWith(JAVA_EXTENSION);
	}

	public static boolean isJavaClassFile(final File pFile) {
		return pFile.getName().endsWith(CLASS_EXTENSION);
	}

	public static boolean isJavaClassFile(final ZipEntry pEntry) {
		// A true result needs both a non-directory entry and a name ending in .class; the name is
		// the full path inside the archive, e.g. "a/b/C.class".
		if (!pEntry.isDirectory() && pEntry.getName().endsWith(CLASS_EXTENSION))
			return true;

		return false;
	}

	public static boolean isJavaPackedFile(final File pFile) {
		if (pFile.getName().endsWith(JAR_EXTENSION) || pFile.getName().endsWith(WAR_EXTENSION) || pFile.getName().endsWith(EAR_EXTENSION))
			return true;
		return false;
	}
}
