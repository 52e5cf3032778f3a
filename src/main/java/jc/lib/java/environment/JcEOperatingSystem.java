/*
 * Defines a tree of operating systems as enum constants, each holding a parent (null for a root)
 * and one or more names used both for matching and for display. resolve maps an OS name string to
 * a constant by turning each name into a case-insensitive regular expression and testing the
 * constants from the last declared back to the first. getSystemOS feeds the JVM's "os.name"
 * property into resolve. is walks the parent chain to test whether a constant belongs to a family.
 * A constant given no names gets its constant name with underscores turned into spaces.
 */
package jc.lib.java.environment;

import java.util.regex.Pattern;

import jc.lib.lang.string.JcStringBuilder;

public enum JcEOperatingSystem {
	
	// NULL entry
	$INVALID$						(null, 															"[invalid]"), // just a place holder to indicate non set value
	
	// WINDOWS
	Windows					(null),
	/**
	 * With no names given, its single name becomes "Windows NT".
	 */
	Windows_NT				(Windows),
	Windows_NT_3_1			(Windows_NT, 	"Windows NT 3.1"),
	Windows_NT_3_5			(Windows_NT_3_1, "Windows NT 3.5"),
	Windows_NT_3_51			(Windows_NT_3_5, "Windows NT 3.51"),
	Windows_NT_4			(Windows_NT_3_51),
	Windows_2000			(Windows_NT_4, 	"Windows NT 5", 	"Windows 2000"),
	Windows_XP				(Windows_2000, 	"Windows NT 5.1", 	"Windows XP"),
	Windows_Server			(Windows_XP),
	Windows_Server_2003		(Windows_Server, "Windows NT 5.2", 	"Windows Server 2003"),
	Windows_HOME_SERVER		(Windows_Server, "Windows NT 6", 	"Windows Home Server"),
	Windows_Server_2008		(Windows_Server, "Windows NT 6", 	"Windows Server 2008"),
	Windows_Server_2008_R2	(Windows_Server, "Windows NT 6.1", 	"Windows Server 20008 R2"),
	Windows_HOME_SERVER_2011(Windows_Server, "Windows NT 6.1", 	"Windows Home Server 2011"),
	Windows_Server_2012		(Windows_Server, "Windows NT 6.2", 	"Windows Server 2012"),
	Windows_Server_2016		(Windows_Server, "Windows NT 6.2", 	"Windows Server 2016"),
	Windows_Vista			(Windows_Server, "Windows NT 6"),
	Windows_7				(Windows_NT, 	"Windows NT 6.1", 	"Windows 7"),
	Windows_8				(Windows_NT, 	"Windows NT 6.2", 	"Windows 8"),
	/**
	 * Shares the name "Windows 8" with Windows_RT and Windows_RT_8_1, which are declared later and
	 * so are tested first by resolve; "Windows 8" therefore resolves to Windows_RT_8_1.
	 */
	Windows_8_1				(Windows_8, 	"Windows NT 6.3", 	"Windows 8"),
	/**
	 * Any of these three names maps to this constant unless a later-declared constant matches
	 * first. "Windows 8.1" reaches this entry because the "Windows 8" names declared after it do
	 * not fully match "Windows 8.1".
	 */
	Windows_10				(Windows_NT, 	"Windows NT 10", 	"Windows 8.1", 	"Windows 10"),
	
	Windows_2003			(Windows_NT),
	Windows_2008			(Windows_NT),
	
	/**
	 * Parent is Windows_7, so is(Windows_7), is(Windows_NT) and is(Windows) are all true for it.
	 */
	Windows_RT              (Windows_7, "Windows NT 6.2", "Windows 8"),
	Windows_RT_8_1          (Windows_7, "Windows NT 6.3", "Windows 8"),
	
	Windows_1               (Windows),
	Windows_2               (Windows_1),
	Windows_2x              (Windows_1,        "Windows 2.x"),
	Windows_3               (Windows_1),
	Windows_3_1             (Windows_1,        "Windows 3.1"),
	Windows_3_11            (Windows_1,        "Windows 3.11"),
	Windows_95              (Windows_1,        "Windows 4",          "Windows 95"),
	Windows_98              (Windows_1,        "Windows 4.1",         "Windows 98"),
	Windows_98SE            (Windows_1,        "Windows 4.1",         "Windows 98SE"),
	Windows_ME              (Windows_1,        "Windows 4.9",         "Windows Me"),
	
	// Windows CE
		Windows_CE            (Windows_95),
		Windows_CE_1          (Windows_CE),
		Windows_CE_2          (Windows_CE),
		Windows_CE_3          (Windows_CE),
		Windows_CE_4          (Windows_CE),
		Windows_CE_5          (Windows_CE),
		Windows_CE_6          (Windows_CE),
		Windows_CE_7          (Windows_CE),
	
	Windows_Pocket_PC     (Windows_CE_3),
	Windows_Pocket_PC_2000(Windows_Pocket_PC),
	Windows_Pocket_PC_2002(Windows_Pocket_PC),
	
	Windows_Mobile               (Windows_Pocket_PC_2002),
	Windows_Mobile_2003          (Windows_Mobile),
	Windows_Mobile_2003_SE       (Windows_Mobile),
	Windows_Mobile_5             (Windows_Mobile),
	Windows_Mobile_6             (Windows_CE_5),
	Windows_Phone                (Windows_CE_7),
	Windows_Phone_7              (Windows_Phone),
	/**
	 * Parent is Windows_RT, so this chain runs through Windows_7 and Windows_NT rather than
	 * through Windows_CE.
	 */
	Windows_Phone_8              (Windows_RT),
	
	// UNIX
	PDP7                    ( null,       "PDP-7"),
	Unics                   (PDP7),
	Unix                    (Unics),
		Unix_1              (Unix),
		Unix_2              (Unix_1),
		Unix_3              (Unix_2),
		Unix_4              (Unix_3),
		Unix_5              (Unix_4),
		Unix_6              (Unix_5),
		Unix_7              (Unix_6),
		/**
		 * Explicit name, because the default would be "Unix 32V".
		 */
		Unix_32V            (Unix_7, "Unix/32V"),
		Unix_8              (Unix_7),
		Unix_9              (Unix_8),
		Unix_10             (Unix_9),
			PWB_Unix        (Unix_4, "PWB/Unix"),
	
	// BSD
	BSD                     (Unix_32V),
		BSD_3               (BSD),
		BSD_4_2             (BSD_3,                 "BSD 4.2"),
		BSD_4_3             (BSD_4_2,               "BSD 4.3"),
		BSD_4_3_Tahoe       (BSD_4_3,               "BSD 4.3 Tahoe"),
		BSD_NET_1           (BSD_4_3_Tahoe,         "BSD Net/1"),
		BSD_4_3_Reno        (BSD_4_3_Tahoe,         "BSD 4.3 Reno"),
		BSD_NET_2           (BSD_4_3_Reno,          "BSD Net/2"),
		BSD_4_4_Lite        (BSD_4_3_Reno,          "BSD 4.4-Lite"),
			NetBSD          (BSD_NET_2),
			NetBSD_0_8      (NetBSD,                "NetBSD 0.8"),
			NetBSD_1_1      (NetBSD_0_8,            "NetBSD 1.1"),
			NetBSD_1_3      (NetBSD_1_1,            "NetBSD 1.3"),
			OpenBSD         (NetBSD_0_8),
			/**
			 * A Java identifier cannot start with a digit, so the constant carries a "$" prefix
			 * and gives its real name explicitly.
			 */
			$386BSD         (BSD_NET_2,             "386BSD"),
			FreeBSD         ($386BSD),
		NexTSTEP            (BSD_4_3),
		OPENSTEP            (BSD_4_3),
		Mac_OS_X_Server     (NexTSTEP),
		Mac_OS_X            (Mac_OS_X_Server),
		OS_X                (Mac_OS_X_Server),
		maxOS               (Mac_OS_X_Server),
	
	// XENIX and Xenix branch
	Xenix						(Unix_7),
		SCO_Xenix				(Xenix),
		SCO_Unix				(SCO_Xenix),
		OpenServer				(SCO_Unix),
		OpenServer_10			(FreeBSD),
	
	// System III
	SYSTEM_III					(PWB_Unix),
	
	// SystemV
	SYSTEM_V					(SYSTEM_III),
		UnixWare				(SYSTEM_V),
		Solaris					(UnixWare),
			Solaris_10			(Solaris),
			Solaris_11			(Solaris_10),
			OpenSolaris    (Solaris_10),
	
	HP_UX					(SYSTEM_III, 				"HP-UX"),
	AIX						(BSD_4_2),
	
	SunOS					(BSD_3),
	
	// LINUX
	Unix_LIKE_SYSTEMS		(Unix_10, "[Unix like systems]"),
	Linux					(Unix_LIKE_SYSTEMS),
	Minix                   (Unix_LIKE_SYSTEMS),
        Debian                  (Linux),
		Knoppix				(Debian),
		Clonezilla_Live		(Debian),
		Ubuntu             (Debian),
			Kubuntu        (Ubuntu),
			Xubuntu        (Ubuntu),
			Ubuntulite     (Ubuntu),
			Zenubuntu      (Ubuntu),
			Lubuntu        (Ubuntu),
				Peppermint_OS  (Lubuntu),
			Mandragora     (Ubuntu),
			Ubuntu_MATE    (Ubuntu),
			Ubuntu_GNOME   (Ubuntu),
			Ubuntu_Rescue_Mix(Ubuntu),
			Linux_Mint     (Ubuntu),
			nUbuntu        (Ubuntu),
			Edubuntu       (Ubuntu),
			ARCO_DEBIAN    (Debian, "Arco-Debian" ),
			Voyage         (Debian),
			BOSS           (Debian),
			Raspbian       (Debian),
		 		Raspyfi    (Raspbian),
		 			Volumio(Raspyfi),
		 				Moode(Volumio),
	
			Linux_Mint_Debian_Edition(Debian),
				Solus_OS(Linux_Mint_Debian_Edition),
		
		Metamorphose		(Debian),
		$2XOS				(Debian,	"2XOS"),
		
		SLS					(Debian),
			Slackware       (SLS),
				MNIS        (Slackware),
				DARKSTAR    (Slackware),
				Kate        (Slackware),
					Kate_OS (Kate),
				Porteus     (Slackware),
				Slackel     (Slackware),
				S_U_S_E     (Slackware, "S.u.S.E"),
					SuSE        (S_U_S_E),
					CAIXA_MAGICA(SuSE, "Caixa M\u00e1gica"),
					Stresslinux	(SuSE, "Stresslinux"),
					SUSE		(SuSE),
							Linkat	(SUSE),
							OpenSUSE	(SUSE),
										Keysoft		(OpenSUSE),
										EasyNAS		(OpenSUSE),
										GeckoLinux	(OpenSUSE),
										JOPUX		(OpenSUSE),

					Sun_JDS		(SuSE),
					United_Linux (SuSE),
					Astaro(SuSE),
		
		Red_Hat				(Linux),
			Caldera				(Red_Hat),
			Mandrake			(Red_Hat),
				Mandriva            (Mandrake),
					Unity               (Mandriva),
						
			Fedora_Code		(Red_Hat),
				Fedora			(Fedora_Code),
					Viperr				(Fedora, "Viperr"),
					Fusion              (Fedora, "Fusion"),
			
			Red_Hat_Enterprise	(Red_Hat, "Red Hat Enterprise"),
				CentOS				(Red_Hat_Enterprise),
					OpenNode			(CentOS),
				Oracle_Enterprise   (Red_Hat_Enterprise),
					Oracle_Linux	    (Oracle_Enterprise),
				ServOS				(Red_Hat_Enterprise, "ServOS"),
				FrameOS				(Red_Hat_Enterprise),
				StartCom				(Red_Hat_Enterprise),
				CERN						(Red_Hat_Enterprise),
						
		Enoch			(Linux),
			Gentoox			(Enoch),
			Gentoo			(Enoch),
				Pentoo			(Gentoo),
				Chrome_OS     	(Gentoo),
					Chromium_OS     (Chrome_OS),
					NayuOS			(Chromium_OS),
					CloudReady		(Chromium_OS),
				CoreOS			(Gentoo),
					Container_Linux	(CoreOS),
				Porteus_Kiosk (Gentoo),
				Liberte			(Gentoo,	"Libert\u00e9"),
				Nova			(Gentoo),
				SystemRescueCD	(Gentoo),
				Calculate		(Gentoo),
				Pardus			(Gentoo),
				Bintoo			(Gentoo),
				epiOS			(Gentoo),
				VidaLinux       (Gentoo),
					VLOS            (VidaLinux),
				Jollix          (Gentoo),
				Ututo           (Gentoo),
					Ututo_E     (Ututo,   "Ututo-e"),
					Ututo_XS    (Ututo,   "Ututo XS"),
			
		Arch			(Linux, "Arch"),
			Chaox		(Arch),
			LinHES		(Arch),
			CTKarchLive	(Arch),
				CTKArch		(CTKarchLive),
			ArchBang	(Arch),
			Manjaro    (Arch),
				Sonar       (Manjaro),
				Netrunner_Rolling	(Manjaro),
			PoliArch       (Arch),
			BlackArch      (Arch),
			Apricity    		(Arch),
			KaOS           	(Arch),
			Cinnarch        (Arch),
				Antergos        (Cinnarch),
			Bridge         (Arch),
	
		Parabola            (Arch),
		Arch_Linux_ARM      (Arch),
		KahelOS             (Arch),
		Chakra              (Arch),
		AL_AMLUG            (Arch, "AL-AMLUG"),
			Archie              (AL_AMLUG),
		
		Android         (Linux),
			Android_x86         (Android, "Android-x86"),
				Phoenix_OS          (Android_x86),
				Remix_OS           	(Android_x86),
			Android_IA          (Android, "Android-IA"),
			CyanogenMod         (Android),
				LineageOS           (CyanogenMod),
				Cyanogen_OS         (CyanogenMod),
		
		Linux_From_Scratch				(Linux),
			NuTyX						(Linux_From_Scratch),
			AryaLinux					(Linux_From_Scratch),
			KaarPux						(Linux_From_Scratch),
			ZENIX						(Linux_From_Scratch),
				
		Jurix							(Linux),
			/**
			 * Parent is Unix, not Jurix. Only the parent argument sets the tree, and the
			 * indentation has no effect.
			 */
			MPE_IX						(Unix,  "MPE/iX"),
			OS_390						(Unix,  "OS/390"),
			Irix                        (Unix),
			Digital_Unix                (Unix),
			NETWARE_4_11                (Unix,     "NetWare 4.11"),
			OSF1                        (Unix),
	
	// OTHER NON UNIX
	DEC_OS									(null),
		OpenVMS								(DEC_OS,	"OpenVMS"),
	
	// OTHER MS DOS
	DOS									(null),
		OS_2								(DOS,	"OS/2"),
	
	;//================================================================================================================
		
	/** full name(s) */
	private final String[]			mNames;
	/**
	 * Always a constant declared earlier, because Java rejects forward references to enum
	 * constants in their arguments. Every chain therefore ends at a root whose parent is null.
	 */
	private final JcEOperatingSystem	mParent;
	
	
	/** Searches from the last registered OS to the first, so more specific entries win. */
	public static JcEOperatingSystem resolve(final String pOsName) {
		// Scans in reverse declaration order. For "Mac OS X", the later OS_X ("OS X") and maxOS
		// ("maxOS") fail the full match, so Mac_OS_X is returned.
		final JcEOperatingSystem[] vals = JcEOperatingSystem.values();
		for (int i = vals.length - 1; i >= 0; i--) {
			final JcEOperatingSystem os = vals[i];
			for (final String name : os.mNames) {
				// Only dots are escaped, and each one may be followed by any run of extra dots.
				// "Windows NT 6.1" becomes Windows NT 6\.1\.*, which matches "windows nt 6.1" but
				// not "Windows NT 6.10". Other characters keep any regex meaning they have, and a
				// new Pattern is compiled for every name on every call.
				final String regExName = name.replaceAll("\\.", "\\\\\\.")+"\\.*" ;
				final Pattern p = Pattern.compile(regExName, Pattern.CASE_INSENSITIVE);
				// matches() demands that the whole input fits the pattern, so a name that is only
				// a prefix of the input does not match.
				final boolean matches = p.matcher(pOsName).matches();
				if (matches) return os;
			}
		}
		// When nothing matches, a warning is printed and null is returned, so callers must handle
		// null.
		System.out.println("WARNNIG: cannot find OS for OS name '" + pOsName + "'!");
		return null;
	}
	
	/**
	 * The result depends only on the "os.name" system property, so it changes only if that
	 * property is changed.
	 */
	public static JcEOperatingSystem getSystemOS() {
		final String osName = System.getProperty("os.name");
		return resolve(osName);
	}
	
	/**
	 * A call with only a parent passes an empty varargs array, which selects the default-name
	 * branch. The names array passed in is stored as is.
	 */
	JcEOperatingSystem(final JcEOperatingSystem parent, final String... pNames) {
		if (pNames==null || pNames.length<1) {
			mNames = new String[1];
			// For example, Mac_OS_X gets "Mac OS X" and Windows_NT gets "Windows NT". mNames
			// therefore always holds at least one element.
			mNames[0] = name().replaceAll("_", " ");
		} else mNames = pNames;
		mParent = parent;
	}
	
	/** @return full/nice name(s) */
	public String[] getNames() { return mNames; }
	/** @return parent OS or null  */
	public JcEOperatingSystem getParent() { return mParent; }

	/**@return full/nice name*/
	@Override public String toString() {
		// Uses the last name, so Windows_10 prints "Windows 10" and not "Windows NT 10". The next
		// two replacements turn a backslash plus the following character into a dot and drop a
		// literal ".*". None of the names declared here contain either, so they print unchanged.
		String name = mNames[mNames.length-1];
		name = name.replaceAll("\\\\.", ".");
		name = name.replaceAll("\\.\\*", "");
		return name;
	}
	
	/**
	 * The test includes the constant itself. Ubuntu.is(Linux) goes Ubuntu to Debian to Linux and
	 * returns true, while Windows_95.is(Windows_NT) goes Windows_95 to Windows_1 to Windows and
	 * ends false. A null argument always gives false.
	 */
	public boolean is(final JcEOperatingSystem pOS) {
		JcEOperatingSystem current = this;
		while (current != null) {
			if (current == pOS) return true;
			current = current.mParent;
		}
		return false;
	}
	
	/**Testing code
	 * Shows all registered OS code for test purpose
	 */
	public static void main(final String[] args) {
		// Lists every constant with its parent and all its names, then detects the current OS and
		// tests it against several families.
		System.out.println("List of registered OSs:");
		for (final JcEOperatingSystem os : JcEOperatingSystem.values()) {
			System.out.print("\t" + os);
			System.out.print("\t(" + os.getParent() + ")");
			String[] names = os.getNames();
			System.out.println("\t[" + JcStringBuilder.buildFromArray(", ", names) + "]");
		}
		System.out.println("Total: " + JcEOperatingSystem.values().length);
		
		System.out.println("\nDetecting OS...");
		// getSystemOS returns null when os.name matches no entry.
		final JcEOperatingSystem thisOS = JcEOperatingSystem.getSystemOS();
		System.out.println("Detected OS: " + thisOS);
		System.out.println("Is Windows: " + thisOS.is(Windows));
		System.out.println("Is Windows NT: " + thisOS.is(Windows_NT));
		System.out.println("Is Windows 1: " + thisOS.is(Windows_1));
		System.out.println("Is Unix: " + thisOS.is(Unix));
		System.out.println("Is Linux: " + thisOS.is(Linux));
		System.out.println("Is Debian: " + thisOS.is(Debian));
	}
	
}
