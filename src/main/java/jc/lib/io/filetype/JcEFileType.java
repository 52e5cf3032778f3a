/*
 * Maps files to known types, either by the extension of the file name or by testing the file's
 * leading bytes against each type's content detectors. Each constant carries lowercased
 * extensions, an optional MIME type, one or more categories and zero or more detectors. While the
 * constants are built, each one registers with its categories and raises one shared static read
 * size to the largest byte range any of its detectors needs. Every content check opens the file,
 * reads one buffer of that size, and asks the candidate types in order whether any detector
 * matches, returning the first hit. Types with no detectors count as poorly defined, and the
 * tri-state helpers report them as DEFAULT rather than TRUE or FALSE.
 */
package jc.lib.io.filetype;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;

import jc.lib.collection.list.JcList;
import jc.lib.container.collection.array.JcArrayList;
import jc.lib.container.iterable.JcUIterable;
import jc.lib.debug.JcUDebug;
import jc.lib.io.files.finder.JcFileFinder;
import jc.lib.lang.JcETriState;
import jc.lib.lang.JcUFile;
import jc.lib.lang.string.JcUString;

/**
 * Constant order matters: the content searches that use values() return the first type whose
 * detector matches, so moving a constant can change which type a file resolves to when several
 * detectors accept the same bytes.
 */
public enum JcEFileType {
	/**
	 * Each constant passes extensions, a MIME type (null for most), one category or an array of
	 * them, and any number of detectors. This one has no detectors, so isPoorlyDefined is true for
	 * it and it can never be found by content.
	 */
	UNKNOWN(new String[] {"unknown"},"application/octet-stream",new JcEFileCategory[] {JcEFileCategory.UNKNOWN})
	,

	// ====================================
	// ====            IMAGE           ====
	// ====================================
	BMP (new String[] {"bmp"}, null, JcEFileCategory.IMAGE 	, new BSD("BM")) // Bitmap image file
	,JPG (new String[] {"jpg" , "jpeg"}, null, JcEFileCategory.IMAGE 	, new BSD(-1, -40, -1, -32, 0), new BSD(-1, -40, -1), new BMD("JFIF".getBytes(), 32)) // JPEG RAW or in the JFIF or Exif file format
	,GIF (new String[] {"gif"}, null, JcEFileCategory.IMAGE 	, new BSD("GIF8"))
	,TIF (new String[] {"tif" , "tiff"}, null, JcEFileCategory.IMAGE 	, new BSD("II*\0"), new BSD(77, 77, 0, 42, 0, 0, 0, 8, 0, 19, 0, -2, 0, 4), new BSD(0, 5, 22, 7, 0, 2, 0))
	,PNG (new String[] {"png"}, null, JcEFileCategory.IMAGE 	, new BSD(-119, 80, 78, 71, 13, 10, 26, 10, 0, 0, 0))
	,SVG (new String[] {"svg"}, "image/svg+xml", JcEFileCategory.IMAGE)
	,XCF (new String[] {"xcf"}, null, JcEFileCategory.IMAGE 	, new BSD("gimp xcf file"))

	// ====================================
	// ====           AUDIO            ====
	// ====================================
	,MP3 (new String[] {"mp3"}		 	, null, JcEFileCategory.AUDIO 	, new BSD("ID3"), new BSD(-1, -5, -96, 68, 0, 0, 1), new BSD(-1, -5))
	,OGG (new String[] {"ogg"}		, null, JcEFileCategory.AUDIO 	, new BSD("OggS")) 	// 	OggS
	,WAV (new String[] {"wav"}		, null, JcEFileCategory.AUDIO 	, new BSD("RIFF")) 	// 	RIFF
	,WMA (new String[] {"wma"},		null, JcEFileCategory.AUDIO 	, new BSD(1, 59, 2, 59, 3, 59, 4, 59, 5, 59, 6, 59), new BSD(48, 38, -78, 117, -114, 102))
	,M4A (new String[] {"m4a"},		null, JcEFileCategory.AUDIO 	 , new BMD("ftypM4A", 32), new BMD("M4A ", 32), new BMD("ftypF4A", 32))
	,M4B (new String[] {"m4b"},		null, JcEFileCategory.AUDIO 	 , new BMD("ftypM4B", 32))
	,M4P (new String[] {"m4p"},		null, JcEFileCategory.AUDIO 	 , new BMD("ftypM4P", 32))
	,AMR (new String[] {"amr"},		null, JcEFileCategory.AUDIO 	 , new BSD("#!AMR"))
	,MID (new String[] {"mid"},		null, JcEFileCategory.AUDIO 	 , new BSD("MThd")) // Musical Instrument Digital Interface
	,FLAC(new String[] {"flac"},	null, JcEFileCategory.AUDIO 	 , new BSD("fLaC")) // Free Lossless Audio Codec

	// ====================================
	// ====           VIDEO            ====
	// ====================================
	,AVI (new String[] {"avi"}		, null, JcEFileCategory.VIDEO 	, new BSD("RIFF")) 	// RIFF....AVI
	,MPG (new String[] {"mpg","mpeg"}	, null, JcEFileCategory.VIDEO 	, new BSD(0, 0, 1, -77) , new BSD(0, 0, 1, -70, 33, 0)) // 00 00 01 BA 
	,MP4 (new String[] {"mp4"}, null, JcEFileCategory.VIDEO 	, new BMD("ftypmp42", 20), new BMD("ftypisom", 20), new BMD("ftypmp41", 20), new BMD("ftypiso2", 20), new BMD("ftypM4V", 20))
	,FLV (new String[] {"flv"}, null, JcEFileCategory.VIDEO 	, new BSD("FLV"))
	,WMV (new String[] {"wmv"}, null, JcEFileCategory.VIDEO 	, new BSD(48, 38, -78, 117),new BSD(48, 38, -78, -114, 102), new BSD(48, 38, -78, 117, -114, 102))
	,MOV (new String[] {"mov"}, null, JcEFileCategory.VIDEO 	, new BSD(0, 0, 0, 20, 112, 110, 111, 116, -67, 90, -63, -128, 0, 0, 80, 73, 67, 84, 0	))
	,MRY (new String[] {"mry"}			, null, JcEFileCategory.MEDIA) 	// "All My Movies" movie collection data file

	// ====================================
	// ====          ARCHIVES          ====
	// ====================================
	,BZIP2	(new String[] {"bz2"}, null, JcEFileCategory.ARCHIVE, new BSD(66, 90, 104, 57, 49, 65, 89, 38, 83, 89)) // BZh91AY&SY	BZip2 compressed archive
	,ZIP (new String[] {"zip"}, null, JcEFileCategory.ARCHIVE, new BSD("PK\3\4"))
	,SEVENZIP (new String[] {"7z"}, null, JcEFileCategory.ARCHIVE, new BSD(55, 122, -68, -81, 39, 28))

	,TAR (new String[] {"tar"}, null, JcEFileCategory.ARCHIVE)
	,GZ	(new String[] {"gz","tgz"}, null, JcEFileCategory.ARCHIVE, new BSD(31, -117, 8, 8), new BSD(31, -117))
	,IMG (new String[] {"img"}, null, JcEFileCategory.ARCHIVE)

	,MYSQLDUMP (new String[] {"sql"}, 	null, JcEFileCategory.ARCHIVE	, new BMD("MySQL dump", 32))

	,RAR (new String[] {"rar"}, null, JcEFileCategory.ARCHIVE	, new BSD("Rar!"))
	,XZ	 (new String[] {"xz"}, null, JcEFileCategory.ARCHIVE)

	,MDB (new String[] {"mdb"}, null, JcEFileCategory.ARCHIVE	, new BMD("Standard Jet DB", 128))

	// ====================================
	// ====        EXECUTABLE          ====
	// ====================================
	,EXE (new String[] {"exe"}, null, JcEFileCategory.EXECUTABLE	, new BSD("MZ"))
	,COM (new String[] {"com"}, null, JcEFileCategory.EXECUTABLE	, new BSD(new int[] {-23}))

	,JAR (new String[] {"jar"}, null, new JcEFileCategory[]{JcEFileCategory.EXECUTABLE,JcEFileCategory.SOURCE_CODE}	, new BSD("PK\3\4"))

	,BAT (new String[] {"bat"}, null, new JcEFileCategory[]{JcEFileCategory.EXECUTABLE,JcEFileCategory.SOURCE_CODE})
	,CMD (new String[] {"cmd"}, null, new JcEFileCategory[]{JcEFileCategory.EXECUTABLE,JcEFileCategory.SOURCE_CODE})
	,ELF (new String[] {"elf"}, null, JcEFileCategory.EXECUTABLE,  new BSD(127, 69, 76, 70)) // .ELF		ELF Executable and Linkable format
	,MSI (new String[] {"msi"}, null, JcEFileCategory.EXECUTABLE,  new BSD(-48, -49, 17, -32, -95, -79, 26, -31, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 62, 0, 3, 0, -2, -1))

	// ====================================
	// ====          TEXTFILES         ====
	// ====================================
	,TXT (new String[] {"txt"}, null, JcEFileCategory.PLAINTEXT) // ASCII Text File

	,HTML (new String[] {"htm" , "html"}	, null, JcEFileCategory.SOURCE_CODE	, new StrD("<html",256), new StrD("<font",256), new StrD("<table",256), new StrD("<body",256)) // HTML/HTM file
	,CSS  (new String[] {"css"}			, null, JcEFileCategory.SOURCE_CODE	, new StrD("margin:",256), new StrD("padding",256), new StrD("decoration",256)) // CSS file
	,XML (new String[] {"xml"}		, null, JcEFileCategory.CONFIG_FILE	, new StrD("xml",256))
	,INI (new String[] {"ini"}, null, JcEFileCategory.CONFIG_FILE)
	,VBP (new String[] {"vbp"}, null, JcEFileCategory.CONFIG_FILE)
	,VCF (new String[] {"vcf"}, null, JcEFileCategory.CONFIG_FILE)
	,LOG (new String[] {"log"}, null, JcEFileCategory.LOG_FILE)
	,HTPASSWD (new String[] {"htpasswd"}, null, JcEFileCategory.CONFIG_FILE)
	,INF (new String[] {"inf"}, null, JcEFileCategory.CONFIG_FILE)
	,PLS (new String[] {"pls"}, null, JcEFileCategory.CONFIG_FILE, new BMDT("[playlist]",3) ) // Playlist file
	,CLS (new String[] {"cls"}, null, JcEFileCategory.SOURCE_CODE	, new BMD("CLASS",128))
	,CTL (new String[] {"ctl"}, null, JcEFileCategory.SOURCE_CODE	, new BMD("VB.UserControl",128))
	,FRM (new String[] {"frm"}, null, JcEFileCategory.SOURCE_CODE	, new BMD("VB.Form",128))
	,FRX (new String[] {"frx"}, null, JcEFileCategory.CONFIG_FILE)
	,BAS (new String[] {"bas"}, null, JcEFileCategory.SOURCE_CODE	,  new BMD("Attribute VB_Name",128))
	,EML (new String[] {"eml"}, null, JcEFileCategory.PLAINTEXT, new BMD("Return-Path:",256), new BMD("Delivered-To:",256), new BMD("Received",256))

	,CSV (new String[] {"csv"}, null, JcEFileCategory.CONFIG_FILE)

	,JAVA (new String[] {"java"}		, null, JcEFileCategory.SOURCE_CODE	, new StrDT("package",256), new StrDT("import",256), new StrDT("class",256), new StrDT("interface",256), new StrDT("enum",256), new StrDT("/**",256), new StrDT("// ",256))
	,CS (new String[] {"cs"}				, null, JcEFileCategory.SOURCE_CODE	, new StrDT("using",256), new StrDT("class",256), new StrDT("#region",256), new StrDT("/**",256), new StrDT("// ",256))
	,CPP (new String[] {"cpp"}				, null, JcEFileCategory.SOURCE_CODE	, new StrDT("#include",256), new StrDT("class",256), new StrDT("/**",256), new StrDT("// ",256))
	,DEP (new String[] {"dep"}, null, JcEFileCategory.PLAINTEXT)

	,JSON (new String[] {"json"}, null, JcEFileCategory.CONFIG_FILE	, new BMD("{",3))
	,VBW (new String[] {"vbw"}, null, JcEFileCategory.CONFIG_FILE)
	,CFG (new String[] {"cfg"}, null, JcEFileCategory.CONFIG_FILE)
	,CONF(new String[] {"conf"}, null, JcEFileCategory.CONFIG_FILE)
	,ASC(new String[] {"asc"}, null, JcEFileCategory.PLAINTEXT)
	,PUB(new String[] {"pub"}, null, JcEFileCategory.PLAINTEXT)
	,PRIV(new String[] {"priv"}, null, JcEFileCategory.PLAINTEXT)
	,PPK(new String[] {"ppk"}, null, JcEFileCategory.PLAINTEXT)
	,MD5(new String[] {"md5"}, null, JcEFileCategory.PLAINTEXT)
	,JPX(new String[] {"jpx"}, null, JcEFileCategory.PLAINTEXT)
	,URL(new String[] {"url"}, null, JcEFileCategory.PLAINTEXT, new BMD("[InternetShortcut]",256) )
	,MS(new String[] {"ms"}, null, JcEFileCategory.PLAINTEXT)

	// ====================================
	// ====         DOCUMENTS          ====
	// ====================================
	,PDF (new String[] {"pdf"}, null, JcEFileCategory.DOCUMENT	, new BMD("PDF", 32))
	,SDA (new String[] {"sda"}, null, JcEFileCategory.DOCUMENT	, new BSD(-48, -49, 17, -32, -95, -79, 26, -31))
	,RTF (new String[] {"rtf"}, null, JcEFileCategory.DOCUMENT	, new BMD("{\\rtf", 128))
	,PCAP (new String[] {"pcap"}, null, JcEFileCategory.DOCUMENT	, new BSD(-44, -61, -78, -95, 2, 0, 4, 0))

	// ====================================
	// ====         BINARY             ====
	// ====================================
	,BIN (new String[] {"bin"}		, null, JcEFileCategory.BINARY)
	,THREEGP   (new String[] {"3gp"}	, null, JcEFileCategory.BINARY, new StrD("ftyp3gp",128))
	,LINK(new String[] {"lnk"}, null, JcEFileCategory.BINARY, new BSD(76, 0, 0, 0, 1, 20, 2, 0))
	,CLASS(new String[] {"class"}, null, JcEFileCategory.BINARY, new BSD(-54, -2, -70, -66, 0, 0, 0, 50))
	,OCX(new String[] {"ocx"}, null, JcEFileCategory.BINARY)
	,DAT(new String[] {"dat"}, null, JcEFileCategory.BINARY)
	,DTA(new String[] {"dta"}, null, JcEFileCategory.BINARY)
	,SQLite(new String[] {"sqlite"}, null, JcEFileCategory.BINARY, new BSD("SQLite"))
	,MIS(new String[] {"mis"}, null, JcEFileCategory.BINARY)
	,RES(new String[] {"res"}, null, JcEFileCategory.BINARY)


	// ====================================
	// ====          UNKNOWN           ====
	// ====================================
	,BAK(new String[] {"bak"}, null, JcEFileCategory.UNKNOWN)
	,SRM(new String[] {"srm"}, null, JcEFileCategory.UNKNOWN)
	,BLEND(new String[] {"blend"}, null, JcEFileCategory.UNKNOWN, new BSD("BLENDER_"))

	// ====================================
	// ====           FONTS            ====
	// ====================================
	,EOT (new String[] {"eot"},"application/vnd.ms-fontobject",  JcEFileCategory.BINARY)//Embedded OpenType font
	,TTF (new String[] {"ttf"},"application/octet-stream", JcEFileCategory.BINARY)
	,WOFF (new String[] {"woff"},"font-woff", JcEFileCategory.BINARY)//Web Open Font Format
	,WOFF2 (new String[] {"woff2"},"font-woff2", JcEFileCategory.BINARY)//Web Open Font Format
	;

	/**
	 * Lowercased copy of the constructor's extensions; the lookup by extension compares against
	 * these with equals, so the searched name is lowercased too.
	 */
	private final String[] mExtensions;
	/**
	 * May be null; most constants pass null here.
	 */
	private final String mMimeType;
	private final JcEFileCategory[] mCategories;
	/**
	 * May be empty; an empty array is what isPoorlyDefined tests, and such a type never matches by
	 * content.
	 */
	private final JcFileTypeContentDetector[] mDetectors;
	/**
	 * Named sizes whose values equal the byte ranges 32, 128 and 256 that the constants pass to
	 * their detectors as literals.
	 */
	public static final int SMALL 	= 32;
	public static final int NORMAL 	= 128;
	public static final int LARGE 	= 256;

	// #############################################
	// ######### CLASS
	// #############################################
	private JcEFileType(String[] pExtensions, String pMimeType, JcEFileCategory[] pCategories, JcFileTypeContentDetector... pDetectors) {
		// A new array is filled rather than keeping the caller's, so the lowercased values are not
		// written back into the argument.
		mExtensions = new String[pExtensions.length];
		for (int i = 0; i < pExtensions.length; i++) {
			// A null or empty extension throws here. Inside enum construction this aborts class
			// initialization, so the whole enum becomes unusable.
			if ((pExtensions[i] == null) || (pExtensions[i].length() < 1)) throw new IllegalArgumentException("Extensions must be valid!");
			// Writes through the getter, which returns the same array just assigned to
			// mExtensions.
			getExtensions()[i] = pExtensions[i].toLowerCase();
		}
		mMimeType = pMimeType;
		mCategories = pCategories;
		mDetectors = pDetectors;

		// Updating Categories
		for (JcEFileCategory cat : mCategories) {
			// Hands this constant to each of its categories. getRelatedFiletypes and the
			// category-based searches later read type lists back through getFileTypes.
			cat.update(this);
		}

		// Finding Load bytes:
		for (JcFileTypeContentDetector d : mDetectors) {
			// Keeps sLoadBytes at the maximum over every detector of every constant built so far.
			// For example, if the largest reported range is 256, every content check allocates and
			// reads a 256-byte buffer.
			updateLoadBytes(d.getNeededByteRange());
		}
	}

	private JcEFileType(String[] pExtensions, String pMimeType, JcEFileCategory pCategory, JcFileTypeContentDetector... pDetectors) {
		// Convenience form for the common single-category case; it wraps the category in a
		// one-element array.
		this(pExtensions, pMimeType, new JcEFileCategory[] { pCategory }, pDetectors);
	}

	public String[] getExtensions() {
		// Returns the internal array itself, so a caller that changes an entry changes what the
		// extension lookups match.
		return this.mExtensions;
	}

	public String getMimeType() {
		return this.mMimeType;
	}

	public JcEFileCategory[] getCategories() {
		return this.mCategories;
	}

	/**
	 * True if any of this type's categories reports isOfCat for the argument; the test is
	 * delegated entirely to the category.
	 */
	public boolean isCategory(JcEFileCategory pCategory) {
		for (JcEFileCategory c : this.mCategories) {
			if (c.isOfCat(pCategory)) return true;
		}
		return false;
	}

	/**
	 * Builds a fresh set on every call from the union of getFileTypes over all of this type's
	 * categories. Duplicates across categories collapse, and iteration order is that of a HashSet,
	 * not declaration order.
	 */
	public HashSet<JcEFileType> getRelatedFiletypes() {
		final HashSet<JcEFileType> ret = new HashSet<>();
		for (final JcEFileCategory cat : this.mCategories) {
			for (final JcEFileType type : cat.getFileTypes()) {
				ret.add(type);
			}
		}
		return ret;
	}

	public boolean isRelated(JcEFileType pType) {
		// Rebuilds the whole related set for each call, so calling it in a loop repeats that work
		// every time.
		return this.getRelatedFiletypes().contains(pType);
	}

	/**
	 * A type with no detectors can only be recognized by extension. Such a type never yields TRUE
	 * in a content check, because doesContenMatch loops over nothing and returns false.
	 */
	public boolean isPoorlyDefined() {
		if (this.mDetectors.length < 1) {
			return true;
		}
		return false;
	}

	/**
	 * Short-circuits on the first detector that accepts the buffer. Detector order affects only
	 * how many are tried, not the result.
	 */
	private boolean doesContenMatch(byte[] pBuf) {
		for (JcFileTypeContentDetector d : this.mDetectors) {
			if (d.matchesContent(pBuf)) return true;
		}
		return false;
	}

	// #############################################
	// ######### GLOBALS
	// #############################################

	// set by the constructors, so it must not get an initializer that runs after the constants
	private static int sLoadBytes;

	/**
	 * Only ever grows; nothing lowers it, so it ends as the largest range requested by any
	 * constant.
	 */
	private static void updateLoadBytes(int pCheckInRange) {
		sLoadBytes = Math.max(sLoadBytes, pCheckInRange);
	}

	/**
	 * Pairs a type or category with a tri-state verdict. In the list methods TRUE means a detector
	 * matched and DEFAULT means the candidate has no detectors; FALSE is never stored.
	 */
	public static class JcFileXXXAnalysisResult<T> {
		public final T mType;
		public final JcETriState mMatch;

		public JcFileXXXAnalysisResult(T pType, JcETriState pMatch) {
			this.mType = pType;
			this.mMatch = pMatch;
		}
	}

	public static class JcFileTypeAnalysisResult extends JcFileXXXAnalysisResult<JcEFileType> {
		public JcFileTypeAnalysisResult(JcEFileType pType, JcETriState pMatch) {
			super(pType, pMatch);
		}
	}

	public static class JcFileCategoryAnalysisResult extends JcFileXXXAnalysisResult<JcEFileCategory> {
		public JcFileCategoryAnalysisResult(JcEFileCategory pType, JcETriState pMatch) {
			super(pType, pMatch);
		}
	}

	// #############################################
	// ######### GET FILETYPE BY EXTENSION
	// #############################################

	public static JcEFileType getFileType_byExtension(File pFile){
		// Uses only the file's name, not its path, for the extension.
		return JcEFileType.getFileType_byExtension(pFile.getName());
	}

	public static JcEFileType getFileType_byExtension(String pFileName){
		return JcEFileType.getFileType_byExtension(pFileName, JcEFileType.values());
	}

	public static JcEFileType getFileType_byExtension(File pFile, JcEFileType[] pValues){
		// Unlike the one-argument File overload, this passes the full path string to the extension
		// parser.
		return JcEFileType.getFileType_byExtension(pFile.toString(), pValues);
	}

	/**
	 * Linear search over pValues in the given order, returning the first type listing the
	 * lowercased extension. It returns null when none matches, so restricting pValues to one
	 * category yields null for extensions outside it.
	 */
	public static JcEFileType getFileType_byExtension(String pFileName, JcEFileType[] pValues){
		final String name = JcUFile.getFileExtension(pFileName).toLowerCase();
		for (JcEFileType type : pValues) {
			for(String ext : type.getExtensions()) {
				if (ext.equals(name)) return type;
			}
		}
		return null;
	}

	// #############################################
	// ######### GET FILETYPE BY CONTENT
	// #############################################

	public static JcEFileType getFileType_byContent(String pFileName) throws IOException {
		return JcEFileType.getFileType_byContent(new File(pFileName));
	}

	public static JcEFileType getFileType_byContent(File pFile) throws IOException {
		// Searches all constants in declaration order.
		return JcEFileType.getFileType_byContent(pFile, JcUIterable.toIter(values()));
	}

	public static JcEFileType getFileType_byContent(File pFile, JcEFileCategory pCategory) throws IOException {
		// Restricts the search to the types the category reports, converted to an array in the
		// order its collection yields them.
		return JcEFileType.getFileType_byContent(pFile, pCategory.getFileTypes().toArray(new JcEFileType[0]));
	}

	public static JcEFileType getFileType_byContent(File pFile, JcEFileType... pValues) throws IOException {
		return JcEFileType.getFileType_byContent(pFile, JcUIterable.toIter(pValues));
	}

	/**
	 * Reads one buffer of sLoadBytes bytes. If the file is shorter, the rest of the array keeps
	 * Java's default zeros, which the detectors then see. For example, a 10-byte file still gets a
	 * full-size buffer whose bytes from index 10 onward are 0.
	 */
	public static JcEFileType getFileType_byContent(File pFile, Iterable<JcEFileType> pValues) throws IOException {
		try (final FileInputStream fis = new FileInputStream(pFile)) {
			final byte[] buf = new byte[sLoadBytes];
			fis.read(buf);
			for (JcEFileType type : pValues) {
				// Null entries in the candidate list are skipped rather than failing.
				if (type == null) continue;

				if (type.doesContenMatch(buf)) return type;
			}
		}
		// no match
		return null;
	}

	// #############################################
	// ######### GET FILETYPE BY EXTENSION OR CONTENT
	// #############################################

	public static JcEFileType getFileType(File pFile) throws IOException {
		// Content decides the result; the extension only chooses which type is tried first.
		return getFileType(pFile, JcEFileType.values());
	}

	public static JcEFileType getFileType(File pFile, JcEFileType[] pValues) throws IOException {
		final String extension = JcUFile.getFileExtension(pFile.toString());

		// Uses the full path string, matching how the extension on the line above was taken.
		final JcEFileType ext = JcEFileType.getFileType_byExtension(pFile, pValues);

		final JcEFileType[] candidates;
		// When the extension maps to a known type, that type is tried first, so a file whose bytes
		// fit several signatures resolves to the type its name suggests. The type appears again
		// later in the array; the second test is redundant but harmless.
		if (JcUString.isValid(extension)) {
			if (ext != null) {
				// if ext is set, prepend it to the array as priority.
				candidates = new JcEFileType[pValues.length+1];
				candidates[0] = ext;
				System.arraycopy(pValues, 0, candidates, 1, pValues.length);
			} else candidates = pValues;
		} else candidates = pValues;

		try (final FileInputStream fis = new FileInputStream(pFile)) {
			final byte[] buf = new byte[sLoadBytes];
			fis.read(buf);
			// Returns null when no candidate's detector matches, even if the extension alone
			// identified a type; poorly defined types therefore never come back from this method.
			for (JcEFileType tpe : candidates) {
				if (tpe == null) continue;
				if (tpe.doesContenMatch(buf)) {
					return tpe;
				}
			}
		}
		// no match
		return null;
	}

	// #############################################
	// ######### UTIL METHODS
	// #############################################

	// ===================
	// ---- SIMPLE ----
	// ===================

	public static boolean isFileType_byContent(File pFile, JcEFileType pType) throws IOException {
		// The file is opened and read before the null check on pType, so a missing file throws
		// even when pType is null.
		try (final FileInputStream fis = new FileInputStream(pFile)) {
			final byte[] buf = new byte[sLoadBytes];
			fis.read(buf);
			if (pType == null) return false;

			if (pType.doesContenMatch(buf)) return true;

		}
		// no match
		return false;
	}

	// ===================
	// ---- LIST ----
	// ===================

	public static JcArrayList<JcFileTypeAnalysisResult> getMatchingTypes_byContent(File pFile, Collection<JcEFileType> pTypes, JcETriState pStopWhenStateReched) throws FileNotFoundException, IOException {
		// Results follow the iteration order of pTypes. Each type is checked only against the
		// buffer read once from the file.
		final JcArrayList<JcFileTypeAnalysisResult> ret = new JcArrayList<>();
		try (final FileInputStream fis = new FileInputStream(pFile)) {
			final byte[] buf = new byte[sLoadBytes];
			fis.read(buf);
			for (JcEFileType type : pTypes) {
				if (type == null) continue;

				// FALSE by default, DEFAULT for a type with no detectors, TRUE when a detector
				// matches; a poorly defined type can never reach TRUE.
				JcETriState retState = JcETriState.FALSE;
				if (type.isPoorlyDefined()) retState = JcETriState.DEFAULT;
				if (type.doesContenMatch(buf)) retState = JcETriState.TRUE;

				if (retState != JcETriState.FALSE) {
					ret.add(new JcFileTypeAnalysisResult(type, retState));
					// Stops after adding the first result whose state equals the stop state. For
					// example, with stop state TRUE and types TXT then PNG on a PNG file, TXT is
					// added as DEFAULT, PNG as TRUE, and the loop ends. Passing FALSE never stops
					// early, because FALSE results are not added.
					if (retState == pStopWhenStateReched) break;
				}
			}
		}
		return ret;
	}

	// ===================
	// ---- CATEGORY ----
	// ===================
	public static JcArrayList<JcFileCategoryAnalysisResult> getMatchingCategories(File pFile, Collection<JcEFileCategory> pCategories, JcETriState pStopWhenStateReched) throws FileNotFoundException, IOException {
		// One verdict per category. A category's verdict is TRUE if any of its types matches by
		// content, DEFAULT if none match but one has no detectors, and it is omitted if neither
		// holds.
		final JcArrayList<JcFileCategoryAnalysisResult> ret = new JcArrayList<>();
		try (final FileInputStream fis = new FileInputStream(pFile)) {
			final byte[] buf = new byte[sLoadBytes];
			fis.read(buf);
			for (JcEFileCategory category : pCategories) {

				JcETriState retState = JcETriState.FALSE;
				for (JcEFileType type : category.getFileTypes()) {
					if (type == null) continue;
					// The guard keeps a TRUE found earlier in the same category from being
					// downgraded by a later poorly defined type.
					if (type.isPoorlyDefined() && retState != JcETriState.TRUE) retState = JcETriState.DEFAULT; // mark this category as most probably matching
					if (type.doesContenMatch(buf)) retState = JcETriState.TRUE;

					// Leaves only the inner loop, ending the scan of this category's types; the
					// remaining categories are still examined.
					if (retState == pStopWhenStateReched) break;
				}

				if (retState != JcETriState.FALSE) {
					ret.add(new JcFileCategoryAnalysisResult(category, retState));
				}
			}
		}
		return ret;
	}

	// #############################################
	// ######### IS MATCHING
	// #############################################

	// ===================
	// ---- SPECIAL ----
	// ===================

	public static JcETriState isExtensionMatchingContent(String pFileName) throws IOException {
		return JcEFileType.isExtensionMatchingContent(new File(pFileName));
	}

	public static JcETriState isExtensionMatchingContent(File pFile) throws IOException {
		// Looks up the extension among all constants by file name only.
		final JcEFileType ext = JcEFileType.getFileType_byExtension(pFile);
		// An unrecognized extension or one with no detectors gives DEFAULT, because there is
		// nothing to compare the content against.
		if (ext == null) return JcETriState.DEFAULT;
		if (ext.isPoorlyDefined()) return JcETriState.DEFAULT;
		else {
			// Tests the content against the extension's own type alone, so the result is either
			// that type or null.
			final JcEFileType cont = JcEFileType.getFileType_byContent(pFile, ext);
			if (cont == ext) return JcETriState.TRUE;
		}
		return JcETriState.FALSE;
	}

	public static JcETriState isExtensionCategoryMatchingContentCategory(String pFileName) throws IOException {
		return JcEFileType.isExtensionCategoryMatchingContentCategory(new File(pFileName));
	}

	/**
	 * Unlike the method above, the content may match any type related to the extension's type, so
	 * a file is accepted when it belongs to a sibling type with the same categories.
	 */
	public static JcETriState isExtensionCategoryMatchingContentCategory(File pFile) throws IOException {
		final JcEFileType ext = JcEFileType.getFileType_byExtension(pFile);
		if (ext == null) return JcETriState.DEFAULT;
		if (ext.isPoorlyDefined()) return JcETriState.DEFAULT;
		else {
			final HashSet<JcEFileType> options = ext.getRelatedFiletypes();
			// The related set is a HashSet, so when several related types match, which one is
			// found first is not fixed.
			final JcEFileType cont = JcEFileType.getFileType_byContent(pFile, options);
			// Arrays.equals compares the category arrays element by element and in order. A type
			// with the same categories listed in a different order, or with only some of them,
			// gives FALSE.
			if ((cont != null) && Arrays.equals(cont.mCategories, ext.mCategories)) return JcETriState.TRUE;
		}
		return JcETriState.FALSE;
	}

	// ===================
	// ---- CATEGORY ----
	// ===================

	public static JcETriState isOfCategory_byExtension(File pFile, JcEFileCategory pCategory) {
		JcEFileType[] types = pCategory.getFileTypes().toArray(new JcEFileType[0]);
		final JcEFileType ext = JcEFileType.getFileType_byExtension(pFile, types);
		// FALSE when the extension belongs to no type in the category; DEFAULT when it does but
		// that type has no detectors.
		if (ext == null) return JcETriState.FALSE;
		if (ext.isPoorlyDefined()) return JcETriState.DEFAULT;
		else return JcETriState.TRUE;
	}

	public static JcETriState isOfCategory_byContent(File pFile, JcEFileCategory pCategory) throws IOException {
		JcEFileType[] types = pCategory.getFileTypes().toArray(new JcEFileType[0]);
		// Only types of the category are tried, in the order the category returns them; null means
		// none of them matched the buffer.
		final JcEFileType cont = JcEFileType.getFileType_byContent(pFile, types );
		if (cont == null) return JcETriState.FALSE;
		if (cont.isPoorlyDefined()) return JcETriState.DEFAULT;
		else return JcETriState.TRUE;
	}

	public static JcETriState isOfCategory(File pFile, JcEFileCategory pCategory) throws IOException {
		JcEFileType[] types = pCategory.getFileTypes().toArray(new JcEFileType[0]);
		// The extension acts as a gate: a name outside the category gives FALSE without reading
		// the file.
		final JcEFileType ext = JcEFileType.getFileType_byExtension(pFile, types);
		if (ext == null) return JcETriState.FALSE;
		else {
			final JcEFileType cont = JcEFileType.getFileType_byContent(pFile, types );
			// TRUE only when some type of the category also matches by content. Otherwise, for
			// example when the extension fits but the bytes match none of the category's
			// detectors, the method falls through to DEFAULT.
			if ((cont != null) && (cont.isPoorlyDefined() == false)) return JcETriState.TRUE;
		}
		return JcETriState.DEFAULT;
	}

	// #############################################
	// ######### MAIN
	// #############################################

	public static void main(String[] pArgs) throws IOException {
		// Extensions to leave out of the report; each is lowercased below so it compares equal to
		// the lowercased extension of each file.
		final String[] ignoreExt = new String[] {"004", "003", "002", "cmdline",	"", "bugsense",	"108",	"Trashes",	"webloc",	"",	"library",	"","",	"0",	"1","",	"prefs",	"nomedia",	"mabackup","etag","local","conf~","info","","","crypt",	"obj",	"","thumbdata3--1967290299","","","gamedir",	"trashinfo","stackdump","header","index","svnProviderState","crypt8",""} ;
		final ArrayList<String> ignoreExtensions = new ArrayList<>();
		for (final String s : ignoreExt) {
			ignoreExtensions.add(s.toLowerCase());
		}
		// poorly defined types are ignored as well
		for (final JcEFileType t : values()) {
			if (t.isPoorlyDefined()) {
				for (final String ext : t.getExtensions()) {
					ignoreExtensions.add(ext);
				}
			}
		}

		System.out.println("Extensions set up.");
		System.out.println("Doing extensive tests now...");
		final String dirName = "X:\\Data\\Backup";
		final File dir = new File(dirName);

		// Collects the files to check from the directory; the second argument is passed as true.
		final JcList<File> files = JcFileFinder.findInDir(dir, true);
		int errorCounter = 0;
		for (final File f : files) {
			final String fileExtension = JcUFile.getFileExtension( f.getName()).toLowerCase();
			// Files without an extension trigger the debug helper before they are checked.
			if (fileExtension.equals("")) JcUDebug.setNextHaltEnabled();

			final JcEFileType ext = JcEFileType.getFileType_byExtension(f);
			final JcEFileType cont = JcEFileType.getFileType_byContent(f);

			boolean extOk = ext != null;
			boolean contOk = cont != null;
			boolean ignore = false;
			// A file whose content was recognized is skipped, so only files no detector accepted
			// can be printed.
			ignore |= contOk;
			ignore |= (f.getName().contains(".")) == false;
			ignore |= f.length() < 1;
			ignore |= f.toString().endsWith("~");
			ignore |= ignoreExtensions.contains(fileExtension);
			// Numeric extensions are tested on the raw extension, not the lowercased one.
			ignore |= JcUString.isNumeric (JcUFile.getFileExtension(f.getName()));
			if (ignore) continue;
			// Prints the extension lookup and the content lookup side by side; the content result
			// is always null here because recognized files were skipped above.
			System.out.println("*** File:\t"+		ext+"\t"+		cont+"\t"+
					f.getName());
			errorCounter++;
			// The counter is increased after printing, so 1001 files are listed before the message
			// and the break.
			if (errorCounter>1000) {
				System.out.println("MORE TO COME!");
				break;
			}
		}
		System.out.println("All done.");
	}

	public static void printFile(File pFile) {
		try (final FileInputStream fis = new FileInputStream(pFile)) {
			// Shows at most the first 200 bytes, independent of sLoadBytes.
			final byte[] buf = new byte[200];
			// read returns -1 for an empty file, so the loops below print nothing between the
			// markers.
			final int bytes = fis.read(buf);
			System.out.print("\tFILE CONT: @");
			for (int i=0;i<bytes;i++)System.out.print((char)buf[i]);
			System.out.println("@");

			System.out.print("\tFILE BUF: ");
			// Prints each byte as a signed value from -128 to 127, the same notation as the
			// negative numbers passed to detectors in the constants above.
			for (int i=0;i<bytes;i++)System.out.print(buf[i]+"\t");
			System.out.println();
			System.out.print("\tFILE CONT: ");
			for (int i=0;i<bytes;i++)System.out.print(((char)buf[i])+"\t");
			System.out.println();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
