package jc.lib.java.environment;

import java.lang.management.ManagementFactory;
import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * Static helpers that read JRE facts from system properties and the runtime MXBean, and that
 * change the native-library search path kept inside ClassLoader through reflection.
 */
public class JcEnvironmentJRE {

	/**
	 * Returns the bits-architecture of the current JRE.<br>
	 * 
	 * @return <li>32 <li>64
	 */
	public static String getJreArchitectureBits() {
		// sun.arch.data.model is a vendor-specific property, so the result is null on a JRE that
		// does not set it.
		return System.getProperty("sun.arch.data.model");
	}

	/** @return like '1.7.0' */
	public static String getJreVersion() {
		return System.getProperty("java.version");
	}

	/**
	 * Returns the version of the running virtual machine as reported by its
	 * runtime MXBean.
	 */
	public static String getJreJmxVersion() {
		return ManagementFactory.getRuntimeMXBean().getVmVersion();
	}

	/**
	 * @return like 'Java 1.7.0 32bit'.
	 */
	public static String getJreVersion_verbose() {
		return "Java " + getJreVersion() + " " + getJreArchitectureBits() + "bit";
	}

	/**
	 * @return like 'Java 1.7.0 32bit on amd64 hardware'.
	 */
	public static String getJreVersion_verbose_hardware() {
		return getJreVersion_verbose() + " on " + getSystemArchitectureBits() + " hardware";
	}

	/**
	 * Returns the architecture reported by the 'os.arch' property.
	 * 
	 * @return <li>i386 <li>amd64
	 */
	@Deprecated
	public static String getSystemArchitectureBits() {
		return System.getProperty("os.arch");
	}

	/**
	 * Returns the number of logical processors available to the
	 * virtual machine. This value may change during a particular
	 * invocation of the virtual machine.
	 * 
	 * @return
	 *         The maximum number of processors available to the virtual
	 *         machine; never smaller than one.
	 */
	public static int getAvailableProcessors() {
		return Runtime.getRuntime().availableProcessors();
	}

	/**
	 * @return a tab-indented, multi-line summary of the JRE information above.
	 */
	public static String getAllInfos() {
		String ret = "";
		ret += "\tArchtiecture Bits:\t\t\t" + getJreArchitectureBits() + "\n";
		ret += "\tJRE Version:\t\t\t\t" + getJreVersion() + "\n";
		ret += "\tJRE JMX Version:\t\t\t" + getJreJmxVersion() + "\n";
		ret += "\tJRE Version (verbose):\t\t\t" + getJreVersion_verbose() + "\n";
		ret += "\tJRE Version (verbose, hardware):\t" + getJreVersion_verbose_hardware() + "\n";
		ret += "\tSystem Architecture Bits (deprecated):\t" + getSystemArchitectureBits() + "\n";
		ret += "\tAvailable Processors:\t\t\t" + getAvailableProcessors();
		return ret;
	}

	/**
	 * Appends a directory to ClassLoader's static usr_paths array. An entry that is already
	 * present leaves the array unchanged. Example: ["/a"] plus "/b" gives ["/a", "/b"].
	 */
	public static void addLibraryPath(final String pPathToAdd) throws NoSuchFieldException, SecurityException, IllegalArgumentException, IllegalAccessException {
		final Field usrPathsField = ClassLoader.class.getDeclaredField("usr_paths");
		usrPathsField.setAccessible(true);
		//get array of paths
		final String[] paths = (String[]) usrPathsField.get(null);
		for (final String path : paths) {
			if (path.equals(pPathToAdd)) {
				return;
			}
		}
		//add the new path
		final String[] newPaths = Arrays.copyOf(paths, paths.length + 1);
		newPaths[newPaths.length - 1] = pPathToAdd;
		usrPathsField.set(null, newPaths);
	}

	/**
	 * The property is written first so that the cache cleared afterwards is rebuilt from the new
	 * value.
	 */
	public static void setLibraryPath(final String pNewPath) throws NoSuchFieldException, SecurityException, IllegalArgumentException, IllegalAccessException {
		System.setProperty("java.library.path", pNewPath);
		resetLibraryPath();
	}

	public static void extendLibraryPath(final String pAddPath) throws NoSuchFieldException, SecurityException, IllegalArgumentException, IllegalAccessException {
		final String old = System.getProperty("java.library.path");
		// On Unix, "/a" extended by "/b" gives "/a:/b".
		final String nu = old + java.io.File.pathSeparator + pAddPath;
		setLibraryPath(nu);
	}

	/**
	 * Clearing the cached sys_paths makes ClassLoader rebuild its search path from
	 * java.library.path on the next native library load.
	 */
	public static void resetLibraryPath() throws NoSuchFieldException, SecurityException, IllegalArgumentException, IllegalAccessException {
		final Field sysPathsField = ClassLoader.class.getDeclaredField("sys_paths");
		sysPathsField.setAccessible(true);
		sysPathsField.set(null, null);
	}
}
