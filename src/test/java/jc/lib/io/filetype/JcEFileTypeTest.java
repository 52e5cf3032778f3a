/*
 * Checks file type detection by name, by content, and by both together. The helpers write
 * temporary files into mDir: png writes a real 4 by 3 image through ImageIO, zip writes an archive
 * with one entry, and text writes UTF-8 bytes. Each file gets a name chosen to agree or clash with
 * its content. Answers that can stay undecided come back as JcETriState.
 */
package jc.lib.io.filetype;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jc.lib.lang.JcETriState;

class JcEFileTypeTest {

	/**
	 * JUnit supplies a fresh directory, so files of the same name in different tests do not clash.
	 */
	@TempDir Path mDir;

	private File png(final String pName) throws Exception {
		final File f = mDir.resolve(pName).toFile();
		ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", f);
		return f;
	}

	private File zip(final String pName) throws Exception {
		final File f = mDir.resolve(pName).toFile();
		try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(f))) {
			zos.putNextEntry(new ZipEntry("x.txt"));
			zos.write(1);
		}
		return f;
	}

	private File text(final String pName, final String pText) throws Exception {
		final File f = mDir.resolve(pName).toFile();
		Files.write(f.toPath(), pText.getBytes(StandardCharsets.UTF_8));
		return f;
	}

	@Test void typeByName() {
		// Extensions match regardless of case, only the last extension of a.tar.gz counts, htm
		// maps to HTML, and a name without a dot yields null.
		assertEquals(JcEFileType.PNG, JcEFileType.getFileType_byExtension("Picture.PNG"));
		assertEquals(JcEFileType.GZ, JcEFileType.getFileType_byExtension("a.tar.gz"));
		assertEquals(JcEFileType.HTML, JcEFileType.getFileType_byExtension(new File("index.htm")));
		assertNull(JcEFileType.getFileType_byExtension("noext"));
		assertTrue(JcEFileType.MP3.isCategory(JcEFileCategory.MEDIA));
	}

	@Test void typeByContentOfPngZipAndText() throws Exception {
		// Content decides here, so a PNG stored under .bin is still found as PNG.
		assertEquals(JcEFileType.PNG, JcEFileType.getFileType_byContent(png("pic.bin")));
		assertEquals(JcEFileType.ZIP, JcEFileType.getFileType_byContent(zip("z.dat")));
		assertNull(JcEFileType.getFileType_byContent(text("t.txt", "just some words")));
		// Plain words give no type, while a file without any extension that starts with an HTML
		// doctype is found as HTML.
		assertEquals(JcEFileType.HTML, JcEFileType.getFileType_byContent(text("p", "<!DOCTYPE html>\n<HTML><body>x</body></HTML>")));
	}

	@Test void extensionDecidesBetweenTypesOfSameContent() throws Exception {
		// The two files have the same bytes: the jar name turns ZIP content into JAR, and without
		// an extension the content type ZIP stands.
		assertEquals(JcEFileType.JAR, JcEFileType.getFileType(zip("lib.jar")));
		assertEquals(JcEFileType.ZIP, JcEFileType.getFileType(zip("lib")));
	}

	@Test void extensionCheckedAgainstContent() throws Exception {
		assertEquals(JcETriState.TRUE, JcEFileType.isExtensionMatchingContent(png("ok.png")));
		// The same undetected kind of content gives FALSE under a png name and DEFAULT under a txt
		// name.
		assertEquals(JcETriState.FALSE, JcEFileType.isExtensionMatchingContent(text("fake.png", "not a picture")));
		assertEquals(JcETriState.DEFAULT, JcEFileType.isExtensionMatchingContent(text("notes.txt", "x")));
		assertEquals(JcETriState.TRUE, JcEFileType.isOfCategory_byContent(png("c.bin"), JcEFileCategory.IMAGE));
	}

	@Test void categoryOfContentComparedWithTheExtensionsCategory() throws Exception {
		// The content is PNG and the name says jpg; the types differ, but both fall in the image
		// category, so the result is TRUE.
		assertEquals(JcETriState.TRUE, JcEFileType.isExtensionCategoryMatchingContentCategory(png("photo.jpg")));
		// The first entry of the returned list belongs to the one category asked for.
		assertEquals(JcETriState.TRUE, JcEFileType.getMatchingCategories(png("p.bin"), Arrays.asList(JcEFileCategory.IMAGE), null).get(0).mMatch);
	}

	@Test void truncatedOrWrongMagicIsNotDetected() throws Exception {
		final byte[] pngBytes = Files.readAllBytes(png("full.png").toPath());
		final File truncated = mDir.resolve("cut.png").toFile();
		// The first four bytes alone are not enough for the content to be found as PNG.
		Files.write(truncated.toPath(), Arrays.copyOf(pngBytes, 4));
		assertNull(JcEFileType.getFileType_byContent(truncated));
		final byte[] wrong = pngBytes.clone();
		// Changing the second byte alone is enough to stop detection.
		wrong[1] = 'X';
		Files.write(truncated.toPath(), wrong);
		assertNull(JcEFileType.getFileType_byContent(truncated));
		// Under a png name, this unrecognised content counts as a mismatch.
		assertEquals(JcETriState.FALSE, JcEFileType.isExtensionMatchingContent(truncated));
		// An empty file yields null even under a zip name.
		assertNull(JcEFileType.getFileType_byContent(text("empty.zip", "")));
	}
}
