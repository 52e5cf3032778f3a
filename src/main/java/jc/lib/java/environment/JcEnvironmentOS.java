/*
 * Reports facts about the host operating system and user. The OS is detected once, when the class
 * loads, and cached in sOS; every is* check and the file-explorer command read that cached value.
 * User name, temp directory, path separator and home directory each try a fixed chain of
 * candidates and return the first usable one. Running processes are listed by running a platform
 * tool and parsing each output line into a JcProcess. A file is shown in the explorer by putting
 * its path into an OS-specific command template.
 */
package jc.lib.java.environment;

import com.sun.security.auth.module.NTSystem;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.List;

import jc.lib.lang.JcUFile;
import jc.lib.lang.string.JcUString;

public class JcEnvironmentOS {

	/**
	 * Set once in the static initializer and never reassigned, so the detected OS cannot change
	 * while the program runs.
	 */
	private static final JcEOperatingSystem sOS;

	static {
		sOS = JcEOperatingSystem.getSystemOS();
	}

	public static JcEOperatingSystem getOs() { return sOS; }

	public static String getLineBreak() {
		return System.getProperty("line.separator");
	}

	public static String getPWD() {
		return System.getenv("PWD");
	}

	public static String getLogName() {
		return System.getenv("LOGNAME");
	}

	public static String getShell() {
		return System.getenv("SHELL");
	}

	public static String getPath() {
		return System.getenv("PATH");
	}

	/**
	 * On Windows the NTSystem name is returned with no fallback. Elsewhere, a null or empty value
	 * counts as missing and the next source is tried, so the order of the checks decides which
	 * source wins. If none is set, the result is null.
	 */
	public static String getUserName() {
		if (isWindows()) {
			// Works only on Sun JRE
			final NTSystem sys = new NTSystem();
			return sys.getName();
		}
		String ret = null;
		ret = System.getProperty("user.name");
		if (ret != null && ret.length() > 0) return ret;

		ret = System.getenv("user.name");
		if (ret != null && ret.length() > 0) return ret;

		ret = System.getenv("USERNAME");
		if (ret != null && ret.length() > 0) return ret;

		ret = System.getenv("USER");
		if (ret != null && ret.length() > 0) return ret;

		return null;
	}

	/**
	 * A candidate is accepted only if it is non-empty and JcUFile.exists reports that it exists;
	 * otherwise the next source is tried.
	 */
	public static File getTempDirectory() {
		String ret = null;
		ret = System.getProperty("java.io.tmpdir");
		if (ret != null && ret.length() > 0 && JcUFile.exists(ret)) return new File(ret);

		ret = System.getenv("TEMP");
		if (ret != null && ret.length() > 0 && JcUFile.exists(ret)) return new File(ret);

		ret = System.getenv("TMP");
		if (ret != null && ret.length() > 0 && JcUFile.exists(ret)) return new File(ret);

		try {
			// This last resort creates a real empty file in the default temp location and returns
			// that file's parent directory.
			final File temp = File.createTempFile("temp-file-name", ".tmp");
			if (temp == null) return null;
			return temp.getParentFile();

		} catch (final IOException e) {
			// no temp directory could be determined
		}

		return null;
	}

	/**
	 * Returns the separator used inside file names, taken from File.separator when that is
	 * non-empty.
	 */
	public static String getPathSeparator() {
		String ret = null;
		ret = File.separator;
		if (ret != null && ret.length() > 0) return ret;

		ret = System.getProperty("file.separator");
		if (ret != null && ret.length() > 0) return ret;

		// These environment values start with a two-character prefix before the separator, so for
		// a value of "C:\" substring(2) yields "\".
		ret = System.getenv("=::");
		if (ret != null && ret.length() >= 3) return ret.substring(2);

		ret = System.getenv("=C:");
		if (ret != null && ret.length() >= 3) return ret.substring(2);

		return null;
	}

	public static boolean isWindows() {
		return sOS.is(JcEOperatingSystem.Windows);
	}

	public static boolean isUnix() {
		return sOS.is(JcEOperatingSystem.Unix);
	}

	public static boolean isMacOs() {
		// macOS is detected by comparing against the Mac_OS_X_Server constant.
		return sOS.is(JcEOperatingSystem.Mac_OS_X_Server);
	}

	public static boolean isSolaris() {
		return sOS.is(JcEOperatingSystem.Solaris);
	}

	// ########################################################
	// ######## Processeslist ##################################
	// ########################################################

	public static List<JcProcess> listRunningProcesses() {
		// For an OS that is neither Windows nor Unix the result is null. The helpers instead
		// return a list, possibly empty, so callers must handle both cases.
		if (isWindows()) return listRunningProcesses_windows();
		if (isUnix()) return listRunningProcesses_unix();
		return null;
	}

	/**
	 * EXAMPLE-OUTPUT:
	 *
	 * Image Name;PID;Session Name;Session#;Mem Usage
	 * System Idle Process,0,Services,0,"24 K"
	 * System,4,Services,0,"7,652 K"
	 * smss.exe,260,Services,0,"472 K"
	 * csrss.exe,352,Services,0,"6,372 K"
	 * csrss.exe,392,Console,1,"6,600 K"
	 * 
	 * @return a List of Processes running on the current machine.
	 */
	private static List<JcProcess> listRunningProcesses_windows() {
		final List<JcProcess> processes = new LinkedList<>();
		Process p;
		try {
			p = Runtime.getRuntime().exec("tasklist.exe /fo csv /nh");
			try (BufferedReader input = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
				String line;
				while ((line = input.readLine()) != null) {
					if (!line.trim().equals("")) {
						// Removes every double quote by turning it into '*' and then deleting all
						// '*'. For example, System,4,Services,0,"7,652 K" becomes
						// System,4,Services,0,7,652 K, which gives sa[0] "System" and sa[1] "4".
						// The image name is used for both name arguments.
						line = line.replace('"', '*').replace("*", "");
						final String[] sa = line.split(",");
						final JcProcess jcp = new JcProcess(Integer.parseInt(sa[1]), sa[0], sa[0]);
						processes.add(jcp);
					}
				}
			}
		} catch (final Exception err) {
			// Any exception, including a failed parse, ends reading, and the processes collected
			// so far are returned.
			err.printStackTrace();
		}
		return processes;
	}

	private static List<JcProcess> listRunningProcesses_unix() {
		final List<JcProcess> processes = new LinkedList<>();
		Process p;
		try {
			p = Runtime.getRuntime().exec("ps -eo pid,comm,command");
			try (BufferedReader stdInput = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
				String line = null;
				while ((line = stdInput.readLine()) != null) {
					if (!line.trim().equals("")) {
						// Splits into at most three tokens so the full command line keeps its
						// spaces. For example, "123 bash /bin/bash -l" gives ["123", "bash",
						// "/bin/bash -l"].
						final String[] sa = line.trim().split("\\s+", 3);
						// Skips the ps header row and any other line whose first token is not all
						// digits.
						if (sa.length < 2 || !sa[0].matches("\\d+")) continue;
						final JcProcess jcp = new JcProcess(Integer.parseInt(sa[0]), sa[1], sa.length > 2 ? sa[2] : sa[1]);
						processes.add(jcp);
					}
				}
			}
		} catch (final Exception err) {
			err.printStackTrace();
		}
		return processes;
	}

	// ########################################################
	// ######## Filemanager OpenCommands ######################
	// ########################################################

	/**
	 * @param pOS
	 *     the Operating System to get the command for
	 * @return the command line for the given OS that starts a file browser with
	 *         the file highlighted. It contains '%file%', which must be replaced
	 *         with the path of the file before executing it.
	 * @throws IOException
	 *     if the Operating System is not supported
	 */
	public static String getOsFileExplorerCommand(final JcEOperatingSystem pOS) throws IOException {
		if (pOS.is(JcEOperatingSystem.Windows)) {
			return "explorer.exe /select,%file%";

		} else if (pOS.is(JcEOperatingSystem.Unix)) {
			return "xdg-open %file%";

		} else if (pOS.is(JcEOperatingSystem.Mac_OS_X_Server)) {
			// -R zeigt die Datei im Finder direkt an (im jeweiligen Ordner)
			return "open -R %file%";

		}
		// Reached for any OS other than Windows, Unix and Mac_OS_X_Server.
		throw new IOException("Unknown Operating System '" + pOS + "'!");
	}

	public static String getOsFileExplorerCommand() throws IOException {
		return getOsFileExplorerCommand(sOS);
	}

	public static Process showInFileExplorer(final File pFile) throws IOException {
		final String command = getOsFileExplorerCommand();
		// Every occurrence of %file% is replaced literally by pFile.toString().
		final String comm = command.replace("%file%", pFile.toString());
		return JcEnvironmentDesktop.startApp_RuntimeExec_noWait(comm);
	}

	/***
	 * This function aims to find the user's home directory by querying some
	 * known properties and settings.
	 * 
	 * @return a File object with the location of the user's home directory, or
	 *         {@code null} if not found.
	 */
	public static File getUserHomeDir() {
		// Candidates are tried in order, and the first one that is non-null and exists on disk is
		// returned. Apart from user.home, the names HOME, USERPROFILE, HOMEDRIVE, HOMEPATH,
		// APPDATA, TEMP and TMP are read here as system properties, not environment variables.
		String userHome = System.getProperty("user.home");
		if (userHome != null) {
			File f = new File(userHome);
			if (f.exists()) {
				return f;
			}
		}
		String homeEnv = System.getProperty("HOME");
		if (homeEnv != null) {
			File f = new File(homeEnv);
			if (f.exists()) {
				return f;
			}
		}
		String userProfile = System.getProperty("USERPROFILE");
		if (userProfile != null) {
			File f = new File(userProfile);
			if (f.exists()) {
				return f;
			}
		}
		// Builds the candidate from HOMEDRIVE and HOMEPATH using JcUString.join.
		String homeDrivePath = JcUString.join(System.getProperty("HOMEDRIVE"), System.getProperty("HOMEPATH"));
		if (homeDrivePath != null) {
			File f = new File(homeDrivePath);
			if (f.exists()) {
				return f;
			}
		}
		String appDataProp = System.getProperty("APPDATA");
		if (appDataProp != null) {
			// Uses what JcUString.getLeftOf yields for the "AppData\Roaming" marker; a null result
			// skips this candidate.
			String roamingPath = JcUString.getLeftOf(appDataProp, "AppData\\Roaming");
			if (roamingPath != null) {
				File f = new File(roamingPath);
				if (f.exists()) {
					return f;
				}
			}
		}
		String tempProp = System.getProperty("TEMP");
		if (tempProp != null) {
			String localTempPath = JcUString.getLeftOf(tempProp, "AppData\\Local\\Temp");
			if (localTempPath != null) {
				File f = new File(localTempPath);
				if (f.exists()) {
					return f;
				}
			}
		}
		String tmpProp = System.getProperty("TMP");
		if (tmpProp != null) {
			String localTmpPath = JcUString.getLeftOf(tmpProp, "AppData\\Local\\Temp");
			if (localTmpPath != null) {
				File f = new File(localTmpPath);
				if (f.exists()) {
					return f;
				}
			}
		}

		// None of the candidates exists.
		return null;
	}

}
