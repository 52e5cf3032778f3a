/*
 * Maps an operating system name, by default the JVM's os.name property, to a type constant and its
 * family. resolve walks the constants in declaration order and tests each case-insensitive regex
 * pattern against the whole name, so the first match wins. The order of the constants therefore
 * matters: the catch-all "Windows .*" comes after the specific Windows entries and "Windows Server
 * .*", so it only gets names none of them matched.
 */
package jc.lib.java.environment;

import java.util.regex.Pattern;

@Deprecated
public enum JcOperatingSystemTypeE {
	$INVALID$(JcOperatingSystemFamilyE.$INVALID$, "[invalid]"),

	LINUX_OS(JcOperatingSystemFamilyE.LINUX, "Linux"),
	MAC_OSX(JcOperatingSystemFamilyE.MAC, "Mac OS X"),
	MAC_OS(JcOperatingSystemFamilyE.MAC, "Mac OS"),
	MAC(JcOperatingSystemFamilyE.MAC, "Mac"),
	WINDOWS_95(JcOperatingSystemFamilyE.WINDOWS, "Windows 95"),
	WINDOWS_98(JcOperatingSystemFamilyE.WINDOWS, "Windows 98"),
	WINDOWS_ME(JcOperatingSystemFamilyE.WINDOWS, "Windows Me"),
	WINDOWS_NT(JcOperatingSystemFamilyE.WINDOWS, "Windows NT"),
	WINDOWS_2000(JcOperatingSystemFamilyE.WINDOWS, "Windows 2000"),
	WINDOWS_XP(JcOperatingSystemFamilyE.WINDOWS, "Windows XP"),
	WINDOWS_VISTA(JcOperatingSystemFamilyE.WINDOWS, "Windows Vista"),
	WINDOWS_7(JcOperatingSystemFamilyE.WINDOWS, "Windows 7"),
	WINDOWS_8(JcOperatingSystemFamilyE.WINDOWS, "Windows 8"),
	/**
	 * The second pattern makes "Windows 8.1" resolve here, because the whole-string match against
	 * "Windows 8" fails on the extra ".1".
	 */
	WINDOWS_10(JcOperatingSystemFamilyE.WINDOWS, "Windows 10", "Windows 8.1"),
	WINDOWS_2003(JcOperatingSystemFamilyE.WINDOWS, "Windows 2003"),
	WINDOWS_2008(JcOperatingSystemFamilyE.WINDOWS, "Windows 2008"),
	WINDOWS_CE(JcOperatingSystemFamilyE.WINDOWS, "Windows CE"),
	WINDOWS_SERVER(JcOperatingSystemFamilyE.WINDOWS, "Windows Server .*"),
	WINDOWS(JcOperatingSystemFamilyE.WINDOWS, "Windows .*"),
	SUN_OS(JcOperatingSystemFamilyE.UNIX, "Sun OS"),
	SOLARIS(JcOperatingSystemFamilyE.UNIX, "Solaris"),
	MPE_IX(JcOperatingSystemFamilyE.UNIX, "MPE/iX"),
	HP_UX(JcOperatingSystemFamilyE.UNIX, "HP-UX"),
	AIX(JcOperatingSystemFamilyE.UNIX, "AIX"),
	OS_390(JcOperatingSystemFamilyE.UNIX, "OS/390"),
	FREEBSD(JcOperatingSystemFamilyE.UNIX, "FreeBSD"),
	IRIX(JcOperatingSystemFamilyE.UNIX, "Irix"),
	DIGITAL_UNIX(JcOperatingSystemFamilyE.UNIX, "Digital Unix"),
	NETWARE_4_11(JcOperatingSystemFamilyE.UNIX, "NetWare 4.11"),
	OSF1(JcOperatingSystemFamilyE.UNIX, "OSF1"),
	OPENVMS(JcOperatingSystemFamilyE.DEC_OS, "OpenVMS"),
	OS_2(JcOperatingSystemFamilyE.OS_2, "OS/2"),

	;

	/**
	 * Returns the first constant with a matching pattern, or null when none matches. A null name
	 * makes Pattern.matcher throw NullPointerException.
	 */
	public static JcOperatingSystemTypeE resolve(final String pOsName) {
		for (final JcOperatingSystemTypeE os : JcOperatingSystemTypeE.values()) {
			for (final String name : os.mNames) {
				// Every pattern is compiled again on each call. Names are read as regexes, so the
				// "." in "Windows 8.1" matches any character, and "Windows 8x1" would match as
				// well.
				final Pattern p = Pattern.compile(name, Pattern.CASE_INSENSITIVE);
				final boolean matches = p.matcher(pOsName).matches();
				if (matches) return os;
			}
		}
		return null;
	}

	public static JcOperatingSystemTypeE getOSType() {
		final String osName = System.getProperty("os.name");
		return resolve(osName);
	}

	private final String[] mNames; // regex patterns, matched against the whole OS name
	private final JcOperatingSystemFamilyE mFamily;

	/**
	 * Varargs let one type carry several patterns, as WINDOWS_10 does.
	 */
	JcOperatingSystemTypeE(final JcOperatingSystemFamilyE pOsFamily, final String... pNames) {
		mNames = pNames;
		mFamily = pOsFamily;
	}

	/**
	 * Returns the stored array itself, so a caller that changes it changes later resolve results.
	 */
	public String[] getNames() {
		return mNames;
	}

	public JcOperatingSystemFamilyE getFamily() {
		return mFamily;
	}

}
