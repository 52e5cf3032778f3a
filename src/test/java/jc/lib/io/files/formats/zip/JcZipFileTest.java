/*
 * Tests JcZipFile. It loads a zip archive into an in-memory JcRamFileSystem keyed by entry path,
 * optionally only the entries matching given patterns. It also unpacks a gzip file into one
 * JcRamFile. Loaded files detect their charset from an XML declaration and use UTF-8 when there is
 * none.
 */
package jc.lib.io.files.formats.zip;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jc.lib.io.files.ram.JcRamFile;
import jc.lib.io.files.ram.JcRamFileSystem;

class JcZipFileTest {

	/**
	 * The umlauts lie outside ASCII, so the declared ISO-8859-1 charset decides whether they are
	 * read back right.
	 */
	private static final String XML = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><a>\u00E4\u00F6\u00FC</a>";

	@TempDir Path mDir;

	/**
	 * Builds three entries: plain text, an XML file encoded in ISO-8859-1 to match its
	 * declaration, and UTF-8 text without a declaration.
	 */
	private Path makeZip() throws IOException {
		final Path zip = mDir.resolve("test.zip");
		try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zip.toFile()))) {
			zos.putNextEntry(new ZipEntry("a.txt"));
			zos.write("hello".getBytes(StandardCharsets.UTF_8));
			zos.putNextEntry(new ZipEntry("dir/b.xml"));
			zos.write(XML.getBytes(StandardCharsets.ISO_8859_1));
			zos.putNextEntry(new ZipEntry("dir/c.txt"));
			zos.write("\u00E4".getBytes(StandardCharsets.UTF_8));
		}
		return zip;
	}

	@Test void zipIsLoadedIntoRamFileSystem() throws Exception {
		final JcRamFileSystem fs = JcZipFile.loadZipFile(makeZip());
		assertEquals(3, fs.getFileMap().size());
		assertArrayEquals("hello".getBytes(), fs.getFile("a.txt").getContents());
		final JcRamFile xml = fs.getFile_throwEx("dir/b.xml");
		// The charset comes from the XML declaration, and the decoded string equals the original
		// text.
		assertEquals("ISO-8859-1", xml.detectCharset());
		assertEquals(XML, xml.toString_detectCharset(true));
		// After toString_detectCharset(true), getContents is null, so with true the raw bytes are
		// no longer held after decoding.
		assertNull(xml.getContents());
		assertEquals("\u00E4", fs.getFile("dir/c.txt").toString_detectCharset(false)); // no declaration: UTF-8
	}

	@Test void onlyRequestedFilesAreLoaded() throws Exception {
		final Path zip = makeZip();
		final JcRamFileSystem fs = JcZipFile.loadZipFile(zip, "dir/*");
		assertFalse(fs.existsFile("a.txt"));
		assertTrue(fs.existsFile("dir/b.xml") && fs.existsFile("dir/c.txt"));
		assertEquals(1, JcZipFile.loadZipFile(zip, "a.txt").getFileMap().size());
		// A null pattern array is refused.
		assertThrows(IllegalArgumentException.class, () -> JcZipFile.loadZipFile(zip, (String[]) null));
		assertThrows(FileNotFoundException.class, () -> fs.getFile_throwEx("a.txt"));
	}

	@Test void gzipIsLoadedAsRamFile() throws Exception {
		final Path gz = mDir.resolve("data.txt.gz");
		try (GZIPOutputStream out = new GZIPOutputStream(new FileOutputStream(gz.toFile()))) {
			out.write("zipped text".getBytes(StandardCharsets.UTF_8));
		}
		final JcRamFile f = JcZipFile.loadGZipFile(gz.toString());
		// The RAM file's name is the archive path without ".gz".
		assertEquals(mDir.resolve("data.txt").toString(), f.mName);
		assertEquals("zipped text", f.toString("UTF-8", false));
	}

	@Test void wrongFormatsFail() throws Exception {
		final Path notGz = mDir.resolve("plain.gz");
		Files.write(notGz, "no gzip".getBytes());
		assertThrows(IOException.class, () -> JcZipFile.loadGZipFile(notGz.toString()));
		// A file that is not a zip gives an empty system rather than an error, a missing file is
		// an IOException, and loadGZipFile rejects the non-gzip file.
		assertEquals(0, JcZipFile.loadZipFile(notGz).getFileMap().size());
		assertThrows(IOException.class, () -> JcZipFile.loadZipFile(mDir.resolve("missing.zip")));
	}
}
