package jc.lib.lang;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Scanner;

import jc.lib.collection.list.JcList;
import jc.lib.collection.map.JcMultiMap;
import jc.lib.io.stream.JcUInputStream;
import jc.lib.java.environment.JcEnvironmentOS;
import jc.lib.lang.exception.clientside.parameter.JcXParameterNullException;
import jc.lib.lang.string.JcUString;
import jc.lib.math.JcSpeedometer;

public class JcUFile {
	public static final String				EXTENSION_SEPARATOR		= ".";
	public static final long				NO_DIFFERENCES_FOUND	= -1;
	private static final String				LINE_BREAK				= JcEnvironmentOS.getLineBreak();
	private static final Charset			DEFAULT_CHARSET			= StandardCharsets.UTF_8;

	public static class IsNotAFileException extends RuntimeException {
		private static final long serialVersionUID = 402155509220077842L;
	}

	/** Test only
	 * @throws IOException */
	public static void main(String[] args) throws IOException {
		runSecureSave(new File("E:\\peter.txt"), "lol!");
		File private_File = new File("hans.peter.jockl");
		System.out.println("FILE: " + private_File);
		System.out.println("	" + toString(private_File, true, false, false, false));
		System.out.println("	" + toString(private_File, false, true, false, false));
		System.out.println("	" + toString(private_File, false, false, true, false));
		System.out.println("	" + toString(private_File, false, false, false, true));
		System.out.println("	" + toString(private_File, true, true, true, true));
		System.out.println("	" + toString(private_File, false, false, false, false));
		System.out.println("	" + toString(private_File, false, true, true, false));
		System.out.println("	" + toString(private_File, false, true, true, true));
		System.out.println("	" + toString(private_File, false, true, false, true));
		System.out.println("	" + toString(private_File, true, true, true, false));

		private_File = new File("resi.zenzi");
		System.out.println("FILE: " + private_File);
		System.out.println("	" + toString(private_File, true, true, true, true));
		System.out.println("	" + toString(private_File, true, true, false, true));
		System.out.println("	" + toString(private_File, true, true, false, false));

		System.exit(0);

		File private_apps1 = new File("E:\\apps");
		File private_baseDir = new File("E:\\apps\\java");
		File private_file = new File("E:\\apps\\java\\jdk-8u40-windows-i586.7z");
		System.out.println("f-f	" + getRelativePath(private_apps1, private_apps1));
		System.out.println("g-g	" + getRelativePath(private_baseDir, private_baseDir));
		System.out.println();
		System.out.println("f-f	" + isSubFile(private_apps1, private_apps1));
		System.out.println("f-g	" + isSubFile(private_apps1, private_baseDir));
		System.out.println("g-f	" + isSubFile(private_baseDir, private_apps1));
		System.out.println();
		System.out.println("g-f	" + getRelativePath(private_baseDir, private_apps1));
		System.out.println("f-g	" + getRelativePath(private_apps1, private_baseDir));
		System.out.println("f-h	" + getRelativePath(private_apps1, private_file));
		System.out.println("g-h	" + getRelativePath(private_baseDir, private_file));
		System.out.println();
		System.out.println("g-h	" + getRelativePath(private_baseDir, private_file));
		System.out.println("h-g	" + getRelativePath(private_file, private_baseDir));
		final String rp = getRelativePath(private_baseDir, private_file);
		final File nu = new File(private_apps1, rp);
		System.out.println("\nOld: " + private_file);
		System.out.println("Nu: " + nu);
	}

	/**
	 * True also when both name the same directory. Throws IllegalArgumentException when pBaseDir
	 * is not a directory.
	 */
	public static boolean isSubFile(File pBaseDir, File pFile) throws IOException {// e.g. DIR "peter" contains FILE "peter\georg.txt"
		if (JcUFile.getRelativePath(pBaseDir, pFile) != null) {
			return true;
		}
		return false;
	}

	/** Returns the part of the canonical path of pFile that follows the canonical path of pBaseDir, or null if pFile is not located below pBaseDir. */
	public static String getRelativePath(File pBaseDir, File pFile) throws IOException {// e.g. for: dir "E:\apps\java" and file "E:\apps\java\angesehen.jpg" with path separator "\" => returns "\angesehen.jpg"
		if ((pBaseDir == null) || (pFile == null)) { return null; }
		if (!pBaseDir.isDirectory()) {
			throw new IllegalArgumentException("Base dir '" + pBaseDir + "' is not a directory!");
		}
		// Canonical paths resolve "." and ".." and links, so the plain string comparison below
		// compares real locations.
		final String base = pBaseDir.getCanonicalPath();
		final String file = pFile.getCanonicalPath();
		// Guards the substring below. A shorter file path can never lie below the base.
		if (base.length() > file.length()) { return null; }
		final String fileBase = file.substring(0, base.length());
		if (!fileBase.equals(base)) { return null; }
		final String ret = file.substring(base.length());
		// The prefix match must end on a separator boundary, so "/a/b" does not count as
		// containing "/a/bc". The remainder would be "c", which has no leading separator, so null
		// is returned. A base that already ends with a separator, such as a root, is exempt.
		if (ret.length() > 0 && !ret.startsWith(File.separator) && !base.endsWith(File.separator)) { return null; }
		// Equal paths give "", not null, so a directory counts as lying below itself.
		return ret;
	}

	public static Path toRelativePath(File pFile, File pSourceDir, File pSinkDir) {
		if (pFile == null) { return null; }
		if (pSourceDir == null) { return null; }
		if (pSinkDir == null) { return null; }
		if (!pSourceDir.isDirectory()) {
			throw new IllegalArgumentException("Base dir '" + pSourceDir + "' is not a directory!");
		}
		if (!pSinkDir.isDirectory()) {
			throw new IllegalArgumentException("Base dir '" + pSinkDir + "' is not a directory!");
		}
		Path file = pFile.toPath();
		Path src = pSourceDir.toPath();
		Path sink = pSinkDir.toPath();
		// The file is made relative to the source dir and re-rooted under the sink. Example:
		// source "/a", sink "/b", file "/a/x/y" gives "/b/x/y". The paths are not canonicalized,
		// and Path.relativize throws when one path is absolute and the other relative.
		Path nu = src.relativize(file);
		Path nu2 = sink.resolve(nu);
		return nu2;
	}

	public static String[] loadStringArray(String pFileName) throws IOException {
		return loadStringArray(new File(pFileName));
	}

	/**
	 * Decodes with the platform default charset, unlike readString, which uses UTF-8.
	 */
	public static String[] loadStringArray(File pFile) throws IOException {
		final byte[] bytes = readFully(pFile);
		final String text = new String(bytes, Charset.defaultCharset());
		final String[] lines = JcUString.toLines(text);
		return lines;
	}

	public static String[] loadStringArray(InputStream pIs) throws IOException {
		final JcList<String> lines = new JcList<>();
		BufferedReader br = null;
		try {
			// Closing the reader in the finally block also closes pIs.
			br = new BufferedReader(new InputStreamReader(pIs));
			String tmp;
			while ((tmp = br.readLine()) != null) {
				lines.addItem(tmp);
			}
			return lines.toArray(String.class);
		} finally {
			if (br != null) {
				br.close();
			}
		}
	}

	/**
	 * Two passes: the first counts the kept lines so the result array has the exact size. Empty
	 * lines and lines starting with "#" are dropped. A "#" after leading whitespace does not
	 * count.
	 */
	public static String[] loadLinesFromIniFile(String pFileName) throws IOException {
		final String[] lines = loadStringArray(new File(pFileName));
		int legalLines = 0;
		for (String line : lines) {
			if (line == null || line.length() == 0 || line.startsWith("#")) {
				continue;
			} else {
				legalLines++;
			}
		}
		int legalIndex = 0;
		final String[] ret = new String[legalLines];
		for (String line : lines) {
			if (line == null || line.length() == 0 || line.startsWith("#")) {
				continue;
			} else {
				ret[legalIndex++] = line;
			}
		}
		return ret;
	}

	public static String[] loadLinesFromIniFile(File pFile) throws IOException {
		return JcUFile.loadLinesFromIniFile(pFile.getAbsolutePath());
	}

	/** if you know the charset, use {@link JcUInputStream#readAllString(InputStream, Charset)} instead*/
	@Deprecated
	public static String loadString(InputStream pInputStream) {
		// "\\Z" makes the whole remaining input one token, and empty input gives "". Closing the
		// Scanner also closes pInputStream.
		try (Scanner s = new Scanner(pInputStream, DEFAULT_CHARSET.name())) {
			return s.useDelimiter("\\Z").hasNext() ? s.next() : "";
		}
	}

	public static String loadString(File pFile) throws IOException {
		// Also decodes with the platform default charset.
		return new String(loadToByteArr(pFile));
	}

	public static String loadString(String pFileName) throws IOException {
		return loadString(new File(pFileName));
	}

	public static String[] loadLines(File pFile) throws IOException {
		final String all= loadString(pFile);
		final String[] ret = JcUString.toLines(all);
		return ret;
	}

	public static void copy(String pSourceFileName, String pSinkFileName) throws IOException {
		if ((pSourceFileName == null) || (pSinkFileName == null)) { throw new IllegalArgumentException("Params must not be null!"); }
		copy(new File(pSourceFileName), new File(pSinkFileName));
	}

	public static void copy(File pFrom, File pTo) throws IOException {
		try (FileInputStream fis = new FileInputStream(pFrom)) {
			try (FileOutputStream fos = new FileOutputStream(pTo)) {
				copy(fis, fos);
			}
		}
	}

	/**
	 * Null arguments do nothing. Neither stream is closed here, so the caller keeps ownership.
	 */
	public static void copy(InputStream pIs, OutputStream pOs) throws IOException {
		if ((pIs == null) || (pOs == null)) { return; }
		int amount;
		final byte[] buf = new byte[200 * 1024];
		while ((amount = pIs.read(buf)) != -1) {
			pOs.write(buf, 0, amount);
		}
	}

	public static void copy(InputStream pIs, File pDst) throws IOException {
		try (FileOutputStream fos = new FileOutputStream(pDst)) {
			copy(pIs, fos);
		}
	}

	/**
	 * Ensures that the given File exists. Creates the file when it has to
	 * 
	 * @param pFile Object to check
	 * @return the Given File in save condition
	 * @throws IOException when file cant be created, parents cant be created, or a different(!) object with the same name exists
	 */
	public static File createFile(File pFile) throws IOException {
		JcXParameterNullException.ensureNotNull("pFile", pFile);
		// An existing file that is not writable falls through. It then reaches the writability
		// check below and throws.
		if ((pFile.exists()) && (pFile.isFile()) && (Files.isWritable(pFile.toPath()))) {
			return pFile;// everything ok
		}
		if ((pFile.exists()) && (!pFile.isFile())) {
			throw new IOException("Cannot create file, because another entity with the same name exists: " + pFile.getAbsolutePath());
		}
		// The parent is taken from the absolute form, so a bare name like "x.txt" still gets the
		// working directory as its parent instead of null.
		final File parent = pFile.getAbsoluteFile().getParentFile();
		createDirectory(parent, true);
		// The return value is not used. Existence is checked below instead, with an explicit
		// CREATE write as a second attempt.
		pFile.createNewFile();
		if (!pFile.exists()) {
			Files.write(pFile.toPath(),//
					new byte[0], //
					StandardOpenOption.CREATE//
					);
		}
		// Checks
		if (!pFile.exists()) {
			throw new IOException("File creation failed, file does not exist: " + pFile.getAbsolutePath());
		} else if (!pFile.isFile()) {
			throw new IOException("File creation failed, item is not a file: " + pFile.getAbsolutePath());
		} if (!Files.isWritable(pFile.toPath())) {
			throw new IOException("File creation failed, file is not writeable: " + pFile.getAbsolutePath());
		}
		return pFile;
	}

	/**
	 * Ensures that the given File exists. Creates the directory plus ALL parents when it has to
	 * 
	 * @param pDirectory Object to check
	 * @return the Given File in save condition
	 * @throws IOException when file cant be created, parents cant be created, or a different(!) object with the same name exists
	 */
	public static File createDirectory(File pDirectory, boolean pRunWriteTest) throws IOException {
		JcXParameterNullException.ensureNotNull("pDirectory", pDirectory);
		// An existing directory returns here without the write test, even when pRunWriteTest is
		// true.
		if ((pDirectory.exists()) && (pDirectory.isDirectory())) { return pDirectory; }// everything ok
		if ((pDirectory.exists()) && (!pDirectory.isDirectory())) {
			throw new IOException("Cannot create directory, because another entity with the same name exists: " + pDirectory.getAbsolutePath());
		}
		if (!pDirectory.isDirectory()) {
			pDirectory.mkdirs();
		}
		// Success is judged by the final state rather than by the result of mkdirs, which creates
		// all missing parents. A directory created concurrently still counts.
		if ((!pDirectory.exists()) || (!pDirectory.isDirectory())) {
			throw new IOException("Could not create directory: " + pDirectory.getAbsolutePath());
		}
		if ((pRunWriteTest) && (!Files.isWritable(pDirectory.toPath()))) {
			throw new IOException("Cannot write to directory: " + pDirectory);
		}
		return pDirectory;
	}

	@Deprecated
	public static void createFile_old(File pF) throws IOException {
		final File par = pF.getParentFile();
		if (par == null) {
			return;
		}
		if (!par.exists()) {
			createDir_old(par + "/");
		} else {
			pF.createNewFile();
		}
	}

	@Deprecated
	private static void createDir_old(String pDirName) throws IOException {
		final File dir = new File(pDirName);
		final File par = dir.getParentFile();
		if (par == null) {
			return;
		}
		if (!par.exists()) {
			createDir_old(par + "");
		} else {
			dir.createNewFile();
		}
	}

	/** Compares 2 files and returns the first position where they differ or {@link #NO_DIFFERENCES_FOUND} if they are equal. The bytes are compared one by one
	 * 
	 * @param pFile1 first file to compare
	 * @param pFile2 2nd. file to compare
	 * @param pMaxDiffOut stop comparision and return the first difference once this many differences have been found
	 * @return the first (1-based) position where they differ or {@link #NO_DIFFERENCES_FOUND} if they are equal */
	public static long compareFiles(File pFile1, File pFile2, int pMaxDiffOut) throws IOException {
		try (FileInputStream fis1 = new FileInputStream(pFile1)) {
			try (FileInputStream fis2 = new FileInputStream(pFile2)) {
				final long size1 = pFile1.length();
				final long size2 = pFile2.length();
				final int BUFFERSIZE = 200 * 1024;
				final byte[] buf1 = new byte[BUFFERSIZE];
				final byte[] buf2 = new byte[BUFFERSIZE];
				final long min = Math.min(size1, size2);
				
				final JcSpeedometer speed = new JcSpeedometer();
				speed.setMaxData(min);
				speed.start();
				
				long done = 0;
				int read1, read2, max, maxDiffOutCounter=0;
				long pos, firstDiffPos=-1;
				while ((read1 = fis1.read(buf1, 0, BUFFERSIZE)) != -1) {
					if ((read2 = fis2.read(buf2, 0, BUFFERSIZE)) != -1) {
						max = Math.min(read1, read2);
						for (int c = 0; c < max; c++) {
							if (buf1[c] != buf2[c]) {
								pos = done + c + 1;
								if (firstDiffPos == -1) {
									firstDiffPos = pos;
								}
								// With pMaxDiffOut of 0 or 1 this returns at the very first
								// mismatching byte.
								if (++maxDiffOutCounter >= pMaxDiffOut) { return firstDiffPos; }
							}
						}
						done += max;
					} else {
						break;
					}
				}
				// No byte differed within the shorter length, so the first position past the
				// shorter file is reported as the difference.
				if (firstDiffPos == -1 && size1 != size2) { firstDiffPos = min + 1; }
				return firstDiffPos;
			}
		}
	}

	/** Checks if pDirectory itself or a file directly inside it ends with pName
	 * 
	 * @param pDirectory where to search
	 * @param pName the file name, including suffix but without path
	 * @return the file if found. null if nothing was found */
	public static File directoryContains(File pDirectory, String pName) {
		// The match is a plain suffix of the absolute path, so pName "a.txt" also matches
		// "ba.txt". Only direct children are searched, not subdirectories.
		if (pDirectory.isFile()) {
			if (pDirectory.getAbsolutePath().endsWith(pName)) { return pDirectory; }
		} else if (pDirectory.isDirectory()) {
			for (File f : pDirectory.listFiles()) {
				if (f.isFile()) {
					if (f.getAbsolutePath().endsWith(pName)) { return f; }
				}
			}
			return null;
		}
		return null;
	}

	public static byte[] readFully(File pFile) throws FileNotFoundException, IOException {
		final byte[] bytes;
		try (FileInputStream fis = new FileInputStream(pFile)) {
			final long len = pFile.length();
			if (len > Integer.MAX_VALUE) { throw new IOException("File size too big!"); }
			// Arrays are int-indexed, hence the size check above. A length of 0 may also mean the
			// size is not known, so the stream is then read to its end instead of trusting the
			// length.
			if (len > 0L)
				bytes = JcUInputStream.readBytesFully(fis, (int) len);
			else
				bytes = JcUInputStream.readAllBytes(fis);
		}
		return bytes;
	}

	// PARSING ===================================================

	public static String getFileWOExtension(String pFileName) {
		// Only the last extension is cut: "archive.tar.gz" gives "archive.tar", a name without a
		// dot stays whole, and ".bashrc" gives "".
		int pos = pFileName.lastIndexOf(EXTENSION_SEPARATOR);
		if (pos < 0) {
			pos = pFileName.length();
		}
		return pFileName.substring(0, pos);
	}

	public static String getFileWOExtension(File pFile) {
		return getFileWOExtension(pFile.getName());
	}

	public static String getFileExtension(String pFileName) {
		return getFileExtension(pFileName, false);
	}

	public static String getFileExtension(File pFile) {
		return getFileExtension(pFile.getName());
	}

	public static String getFileExtension(String pFileName, boolean pIncludeDot) {
		// The last dot decides: "archive.tar.gz" gives "gz", or ".gz" with pIncludeDot. No dot
		// gives "".
		int pos = pFileName.lastIndexOf(EXTENSION_SEPARATOR);
		if (pos < 0) {
			return "";
		} else if (pIncludeDot) {
			return pFileName.substring(pos);
		} else {
			return pFileName.substring(pos + 1);
		}
	}

	public static String getFileExtension(File pFile, boolean pIncludeDot) {
		return getFileExtension(pFile.getName(), pIncludeDot);
	}

	// JOIN ===================================================
	//
	/** @param pParts may be File or String
	 * @return the full path version of the file. the path and file separator are chosen according to the operation sytem */
	public static String joinDirAndFile(Object... pParts) {
		if (pParts == null) return "";
		if (pParts.length < 1) return "";
		String pathSeparator = JcEnvironmentOS.getPathSeparator();
		StringBuilder sb = new StringBuilder();
		// The first part is appended as is. Later null or empty parts are skipped, and a separator
		// is inserted only when neither the previous part ends with it nor the current one starts
		// with it.
		sb.append(pParts[0]);
		for (int i = 1; i < pParts.length; i++) {
			String prev = getInfo(pParts[i - 1]);
			String cur = getInfo(pParts[i]);
			if (cur == null || cur.length() < 1) continue;// illegal part
			if (!prev.endsWith(pathSeparator) && !cur.startsWith(pathSeparator)) sb.append(pathSeparator);
			sb.append(cur);
		}
		return sb.toString();
	}

	public static File joinDirAndFile_file(Object... pParts) {
		return new File(joinDirAndFile(pParts));
	}

	private static String getInfo(Object pObject) {
		if (pObject == null) return "";
		if (pObject instanceof String) return (String) pObject;
		if (pObject instanceof File) return ((File) pObject).getPath();
		return pObject.toString();
	}

	/** Calles the File constructor then checks if the desired target actually exists
	 * 
	 * @param pBase relative to absolute file
	 * @param pName relative file to absolute file
	 * @return If pFile, pName exists, throws {@link FileNotFoundException} otherwise
	 * @throws FileNotFoundException */
	public static File getExisting_throwEx(File pBase, String pName) throws FileNotFoundException {
		final File ret = new File(pBase, pName);
		// exists() also accepts directories, so this does not guarantee a regular file.
		if (!ret.exists()) { throw new FileNotFoundException(ret.getAbsolutePath()); }
		return ret;
	}

	//	Bedingungen ===================================================
	//

	/** @return true wenn Datei oder Verzeichnis (pFile != null) */
	public static boolean exists(File pFile) {
		if (pFile == null) return false;
		return pFile.exists();
	}

	public static boolean exists(String pName) {
		if (pName == null) return false;
		return new File(pName).exists();
	}

	/** @return true wenn Datei (pFile != null) */
	public static boolean existsFile(File pFile) {
		if (!exists(pFile)) { return false; }
		return pFile.isFile();
	}

	public static boolean existsFile(String pFileName) {
		if (pFileName == null) return false;
		return existsFile(new File(pFileName));
	}

	/** @return true wenn Verzeichnis (pDir != null) */
	public static boolean existsDirectory(File pDir) {
		if (!exists(pDir)) { return false; }
		return pDir.isDirectory();
	}

	public static boolean existsDirectory(String pDirName) {
		if (pDirName == null) return false;
		return existsDirectory(new File(pDirName));
	}

	// Delete ===================================================
	//

	/** Deletes the given file or directory recursively */
	public static void delete_throwEx(Path pPath) throws IOException {
		// Files are deleted when visited and directories in postVisitDirectory, after their
		// contents. A plain file path deletes just that file. The first failure aborts the walk
		// with its exception.
		Files.walkFileTree(pPath, new SimpleFileVisitor<Path>() {
			@Override
			public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
				Files.delete(file);
				return FileVisitResult.CONTINUE;
			}

			@Override
			public FileVisitResult postVisitDirectory(Path dir, IOException e) throws IOException {
				Files.delete(dir);
				return FileVisitResult.CONTINUE;
			}
		});
	}

	public static void delete_throwEx(File pFile) throws IOException {
		delete_throwEx(pFile.toPath());
	}

	/**
	 * Returns false instead of throwing when any part could not be deleted.
	 */
	public static boolean delete(Path pPath) {
		try {
			delete_throwEx(pPath);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public static void delete(File pFile) {
		delete(pFile.toPath());
	}

	// toStrings ===================================================
	//

	/** Builds a string out of the selected parts of the absolute file: parent path, name up to the first dot,
	 * the part between the first and the last dot, and the part from the last dot on. */
	public static String toString(File pFile, boolean pPath, boolean pName, boolean pPreExtension, boolean pExtension) {
		if (pFile == null) return null;
		final File f = pFile.getAbsoluteFile();
		String ret = "";
		// The parent comes from the absolute file, so relative names still get a directory part.
		if (pPath) ret += f.getParent() + File.separator;

		final String fname = f.getName();
		final String name, ext, preExt;
		// The name is split at the first and the last dot. "archive.tar.gz" gives name "archive",
		// preExt ".tar" and ext ".gz". "photo.jpg" gives "photo" and ".jpg", and no dot leaves
		// preExt and ext null, appended as "".
		final int firstPos = fname.indexOf(EXTENSION_SEPARATOR);
		final int lastPos = fname.lastIndexOf(EXTENSION_SEPARATOR);
		if (firstPos < 0) {
			name = fname;
			preExt = null;
			ext = null;
		} else if (firstPos == lastPos) { // single dot
			name = fname.substring(0, firstPos);
			preExt = null;
			ext = fname.substring(lastPos);
		} else { // several dots
			name = fname.substring(0, firstPos);
			preExt = fname.substring(firstPos, lastPos);
			ext = fname.substring(lastPos);
		}

		if (pName) ret += name;
		if (pPreExtension) ret += ((preExt == null) ? "" : preExt);
		if (pExtension) ret += ((ext == null) ? "" : ext);
		return ret;
	}

	//	READ/WRITE ===================================================
	//

	public static void writeBytes(File pToFile, byte[] pBytes) throws IOException {
		// A null array deletes the target file instead of writing it. The writeString and
		// runSecureSave overloads pass null through, so a null string deletes as well.
		if (pBytes == null) {
			if (pToFile != null) {
				pToFile.delete();
			}
			return;
		}
		// FileOutputStream creates or truncates the target. Its parent directory must already
		// exist.
		try (FileOutputStream fos = new FileOutputStream(pToFile)) {
			fos.write(pBytes);
		}
	}

	public static void writeBytes(String pToFilename, byte[] pBytes) throws IOException {
		writeBytes(new File(pToFilename), pBytes);
	}

	public static void writeString(File pToFile, String pString, Charset pCharset) throws FileNotFoundException, IOException {
		final byte[] bytes = pString == null ? null : pString.getBytes(pCharset);
		writeBytes(pToFile, bytes);
	}

	public static void writeString(String pToFilename, String pString, Charset pCharset) throws FileNotFoundException, IOException {
		writeString(new File(pToFilename), pString, pCharset);
	}

	public static void writeString(File pToFile, String pString) throws FileNotFoundException, IOException {
		writeString(pToFile, pString, DEFAULT_CHARSET);
	}

	public static void writeString(String pToFilename, String pString) throws FileNotFoundException, IOException {
		writeString(new File(pToFilename), pString);
	}

	public static void saveStringLines(File pToFile, String[] pLines) throws IOException {
		final StringBuilder sb = new StringBuilder();
		for (String s : pLines) {
			sb.append(s + LINE_BREAK);
		}
		writeString(pToFile, sb.toString());
	}

	public static void saveStringLines(String pToFilename, String[] pLines) throws IOException {
		saveStringLines(new File(pToFilename), pLines);
	}

	/**
	 * A missing file gives null rather than an exception.
	 */
	public static String readString(File pFile, Charset pCharset) throws UnsupportedEncodingException, FileNotFoundException, IOException {
		if (!pFile.exists()) { return null; }
		final byte[] bytes = readFully(pFile);
		return new String(bytes, pCharset);
	}

	public static String readString(File pFile) throws UnsupportedEncodingException, FileNotFoundException, IOException {
		return readString(pFile, DEFAULT_CHARSET);
	}

	public static String readString(String pFilename, Charset pCharset) throws UnsupportedEncodingException, FileNotFoundException, IOException {
		return readString(new File(pFilename), pCharset);
	}

	public static String readString(String pFilename) throws UnsupportedEncodingException, FileNotFoundException, IOException {
		return readString(new File(pFilename), DEFAULT_CHARSET);
	}

	public static String[] readLines(File pFile, Charset pCharset) throws UnsupportedEncodingException, FileNotFoundException, IOException {
		final String text = readString(pFile, pCharset);
		// Null when the file is missing or when JcUString.isInvalid rejects the text.
		if (JcUString.isInvalid(text)) { return null; }
		return JcUString.toLines(text);
	}

	public static String[] readLines(File pFile) throws UnsupportedEncodingException, FileNotFoundException, IOException {
		return readLines(pFile, DEFAULT_CHARSET);
	}

	public static JcMultiMap<String, String> readSettings(File pFile, Charset pCharset, String pKeyValueSeparatorRegex) throws UnsupportedEncodingException, FileNotFoundException, IOException {
		final JcMultiMap<String, String> ret = new JcMultiMap<>();
		final String[] lines = readLines(pFile, pCharset);
		if (lines == null || lines.length < 1) { return ret; }
		for (String line : lines) {
			// Limit 2 keeps further separators in the value. With "=", "a=b=c" gives key "a" and
			// value "b=c". The separator is a regex, so characters like "." or "|" need escaping.
			// An empty line yields key "" with value "", and a line without a separator yields the
			// whole line as key with value "".
			final String[] args = line.split(pKeyValueSeparatorRegex, 2);
			if (args.length == 0) {
				// nothing to store
			} else if (args.length == 1) {
				// store key without value
				ret.put(args[0], "");
			} else if (args.length == 2) {
				// store key with value
				ret.put(args[0], args[1]);
			} else {
				throw new IllegalStateException("Cannot reach here!");
			}
		}
		return ret;
	}

	public static JcMultiMap<String, String> readSettings(File pFile, String pKeyValueSeparatorRegex) throws UnsupportedEncodingException, FileNotFoundException, IOException {
		return readSettings(pFile, DEFAULT_CHARSET, pKeyValueSeparatorRegex);
	}

	/** if you know the charset, use {@link JcUInputStream#readAllString(InputStream, Charset)} instead*/
	@Deprecated
	public static String readString(InputStream pIS, Charset pCharset) throws UnsupportedEncodingException, FileNotFoundException, IOException {
		return JcUInputStream.readAllString(pIS, pCharset);
	}

	// ===================================================
	//

	public static String toValidFilename(String pFilename) {
		if (pFilename == null) return null;
		// Each of / : * ? " < > | becomes "_", then surrounding whitespace is trimmed. Example: "
		// a:b?.txt " gives "a_b_.txt".
		return pFilename.replaceAll("[\\/:*?\"<>|]", "_").trim();
	}

	public static File toValidlyNamedFile(String pFilename) {
		return new File(toValidFilename(pFilename));
	}

	public static File toValidlyNamedFile(File pDirectory, String pFilename) {
		return new File(pDirectory, toValidFilename(pFilename));
	}

	/**
	 * @param pSrc
	 * @param pNewFile
	 * @param pOverwrite
	 * @return a path describing the moved file
	 * @throws IOException
	 */
	public static Path move(File pSrc, File pNewFile, boolean pOverwrite) throws IOException {
		// Without pOverwrite, Files.move throws FileAlreadyExistsException when the target exists.
		if (pOverwrite) {
			final Path ret = Files.move(pSrc.toPath(), pNewFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return ret;
		}
		final Path ret = Files.move(pSrc.toPath(), pNewFile.toPath());
		return ret;
	}

	//================== VALIDATION ============================================

	/** Validates a directory + given filenames which are relative to that directory
	 * 
	 * @param pDir Directory to search all files in
	 * @param pNames Path names relative to pDir
	 * @return The full path of the existing dir/file structure, null if something could not be found */
	public static File getValidFile(File pDir, String... pNames) {
		if ((pDir == null) || (!pDir.exists())) { return null; }
		for (String name : pNames) {
			if (JcUString.isInvalid(name, true)) { return null; }
		}
		File current = pDir;
		for (String name : pNames) {
			current = new File(pDir, name);
			if (!current.exists()) { return null; }
		}
		return current;
	}

	/** @param pFile not null, exists
	 * @return true when file is not null and exists */
	public static boolean isValidFile(File pFile) {
		if ((pFile == null) || (!pFile.exists())) { return false; }
		return true;
	}

	/** @param pFile not null, exists and is a file
	 * @return true when file is neither null nor is it a directory, etc. and it already exists */
	public static boolean isValidFile_asFile(File pFile) {
		if ((pFile == null) || (!pFile.exists()) || (!pFile.isFile())) { return false; }
		return true;
	}

	public static boolean isValidFile_asDirectory(File pFile) {
		if ((pFile == null) || (!pFile.exists()) || (!pFile.isDirectory())) { return false; }
		return true;
	}

	public static boolean isValidFile(String pText) {
		if ((JcUString.isValid(pText)) && (JcUFile.isValidFile(new File(pText)))) { return true; }
		return false;
	}

	/** ensures filename or path is ok for filesystem (returns false on problems with the format) */
	public static boolean isValidFileName(String pFileName) {
		if (!JcUString.isValid(pFileName)) return false;
		final File f = new File(pFileName);
		try {
			// Only the format is tested: getCanonicalPath throws IOException for names the file
			// system cannot represent. Existence is not required.
			f.getCanonicalPath();
			return true;
		} catch (final IOException e) {
			return false;
		}
	}

	/**
	 * Order matters. The new content goes to "<name>.temp" first, so a failing lambda leaves pFile
	 * and its backup untouched. Only then is the backup replaced and the current file moved aside.
	 * Returns null on success and the caught exception otherwise, never throwing.
	 */
	public static Exception runSecureSave(File pFile, JcULambda.JcLambda_T_Ex<File> pLambda) {
		final File tempFile = new File(pFile + ".temp");
		final File oldFile = new File(pFile + ".old"); // intended to roll backwards
		try {
			pLambda.run(tempFile); // create new file in temp file
			if (oldFile.exists()) {
				final boolean deleteDone = oldFile.delete(); // remove old backup file
				if (!deleteDone) {
					throw new IOException("Could not delete old file '" + oldFile + "'!");
				}
			}
			// File.renameTo does not replace an existing target on every platform, so the current
			// file is renamed to ".old" before the temp file takes its name.
			if (pFile.exists()) {
				// create new backup file out of current save file
				final boolean backupDone = pFile.renameTo(oldFile); 
				if (!backupDone) {
					throw new IOException("Could not backup file '" + pFile + "' to '" + oldFile + "'!");
				}
			}
			
			// write the new file
			final boolean saveDone = tempFile.renameTo(pFile);  
			if (!saveDone) { 
				// roll backwards on failure
				copy(oldFile, pFile);
				throw new IOException("Could not save file '" + pFile + "'!");
			}
			return null;
		} catch (Exception e) {
			return e;
		}
	}

	/** ensures data can be saved to pFile without data loss by using a temp and a rollback file to avoid data loss when the program is broken during saving */
	public static Exception runSecureSave(File pFile, String pData) {
		return runSecureSave(pFile, f -> writeString(f, pData));
	}

	/** ensures data can be saved to pFile without data loss by using a temp and a rollback file to avoid data loss when the program is broken during saving */
	public static Exception runSecureSave(File pFile, byte[] pData) {
		return runSecureSave(pFile, f -> writeBytes(f, pData));
	}

	/** @throws FileNotFoundException if the File is null or does not exist at all */
	public static void ensureExists(File pFile) throws FileNotFoundException {
		if (pFile == null) throw new FileNotFoundException("Given file is null!");
		if (!exists(pFile)) throw new FileNotFoundException("File cannot be found: " + pFile);
	}

	/** @throws FileNotFoundException if the File is null, does not exist at all or is not a file */
	public static void ensureExistsAndIsFile(File pFile) throws FileNotFoundException {
		if (pFile == null) throw new FileNotFoundException("Given file is null!");
		if (!exists(pFile)) throw new FileNotFoundException("File cannot be found: " + pFile);
		if (!pFile.isFile()) throw new FileNotFoundException("Is not a file: " + pFile);
	}

	/** @throws FileNotFoundException if the directory is null, does not exist at all or is not a directory */
	public static void ensureExistsAndIsDir(File pDir) throws FileNotFoundException {
		if (pDir == null) throw new FileNotFoundException("Given directory is null!");
		if (!exists(pDir)) throw new FileNotFoundException("Directory cannot be found: " + pDir);
		if (!pDir.isDirectory()) throw new FileNotFoundException("Is not a directory: " + pDir);
	}

	/** @throws FileNotFoundException if any File is null or does not exist at all */
	public static void ensureExists(File... pFiles) throws FileNotFoundException {
		for (File file : pFiles) {
			ensureExists(file);
		}
	}

	/** @throws FileNotFoundException if any File is null, does not exist at all or is not a file */
	public static void ensureExistsAndIsFile(File... pFiles) throws FileNotFoundException {
		for (File file : pFiles) {
			// Null entries also fail here, reported as "Object is not a file: null".
			if (!existsFile(file)) throw new FileNotFoundException("Object is not a file: " + file);
		}
	}

	/** @throws FileNotFoundException if any directory is null, does not exist at all or is not a directory */
	public static void ensureExistsAndIsDir(File... pDirs) throws FileNotFoundException {
		for (File dir : pDirs) {
			if (!existsDirectory(dir)) throw new FileNotFoundException("Object is not a directory: " + dir);
		}
	}

	/** Ensures the directory exists AND is writable
	 * @throws IOException on error */
	@Deprecated
	public static void createDirectoryEnsureExists(File pSinkDir) throws IOException {
		JcXParameterNullException.ensureNotNull_silent("File", pSinkDir);
		if (!pSinkDir.exists()) {
			Files.createDirectories(pSinkDir.toPath());
		}
		if (pSinkDir.isDirectory()) {
			if (!Files.isWritable(pSinkDir.toPath())) {
				throw new IOException("Cannot write to directory: " + pSinkDir);
			}
			return;
		} else
			throw new FileNotFoundException("Is not a directory: " + pSinkDir);
	}

	/**
	 * Matching lowercases the name first, so entries must be lowercase and include the dot.
	 */
	public static final String[] PICTURE_SUFFICES = { ".jpg", ".jpeg", ".bmp", ".gif", ".tiff", ".png", ".ico", };

	public static boolean isPictureFileEnding(File pFile) {
		return isPictureFileEnding(pFile.getName());
	}

	public static boolean isPictureFileEnding(String pFileName) {
		final String lowName = pFileName.toLowerCase();
		for (String s : PICTURE_SUFFICES) {
			if (lowName.endsWith(s)) { return true; }
		}
		return false;
	}

	/**
	 * @throws FileNotFoundException If no file could be found
	 * @throws IOException on read error */
	public static byte[] loadToByteArr(File pFile) throws FileNotFoundException, IOException {
		final long fileSize = pFile.length();
		// The buffer is sized from the reported length. Reading any other number of bytes is an
		// error, and an empty file gives an empty array.
		if (fileSize > Integer.MAX_VALUE) { throw new IOException("File too big to load into byte-array! MAX: " + Integer.MAX_VALUE + ", File size: " + fileSize); }
		final int bytesToRead = (int) fileSize;
		final byte[] buffer = new byte[bytesToRead];
		try (FileInputStream fis = new FileInputStream(pFile)) {
			final int bytesRead = JcUInputStream.readBytesIntoBuffer(fis, buffer, 0, bytesToRead);
			if (bytesRead != bytesToRead) { throw new IOException("Wrong number of bytes read! Expected: " + bytesToRead + " but encountered: " + bytesRead); }
		}
		return buffer;
	}

	public static String joinDirAndFile(String pDir, String pFile) {
		String pathSeparator = JcEnvironmentOS.getPathSeparator();
		// A separator is added unless pDir already ends with it. pFile is appended unchanged.
		if (pDir.endsWith(pathSeparator)) return pDir + pFile;
		return pDir + pathSeparator + pFile;
	}

	public static File joinDirAndFile_file(String pDir, String pFile) {
		return new File(joinDirAndFile(pDir, pFile));
	}

	public static String joinDirAndFile(File pDir, String pFile) {
		return joinDirAndFile(pDir.getAbsolutePath(), pFile);
	}

	public static File joinDirAndFile_file(File pDir, String pFile) {
		return new File(joinDirAndFile(pDir.getAbsolutePath(), pFile));
	}

	public static byte[] readBytes(File pFile) throws FileNotFoundException, IOException {
		final long size = pFile.length();
		if (size > Integer.MAX_VALUE) { throw new RuntimeException("File size is too big to be read into array!"); }
		byte[] ret = new byte[(int) size];
		try (FileInputStream fis = new FileInputStream(pFile)) {
			fis.read(ret);
		}
		return ret;
	}

	public static String readString_UTF8(File pFile) throws UnsupportedEncodingException, FileNotFoundException, IOException {
		return readString(pFile, DEFAULT_CHARSET);
	}
} // class JcUFile
