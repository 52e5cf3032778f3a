/*
 * Operating system families used to group the constants of JcOperatingSystemTypeE.
 */
package jc.lib.java.environment;

@Deprecated
public enum JcOperatingSystemFamilyE {
	$INVALID$,

	DEC_OS,
	LINUX,
	MAC,
	UNIX,
	WINDOWS,
	WINDOWS_NT,
	OS_2,

}
