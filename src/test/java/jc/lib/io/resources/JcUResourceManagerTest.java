/*
 * Checks resource lookup in two settings: resources compiled into the build, and a jar written
 * during the test. Listing returns the bare entry names under a directory. Opening resolves a path
 * relative to a class's package, and getUrl resolves a full path. The jar test loads a class
 * through a loader with no parent, so listing and extraction have to read that jar. In that jar,
 * only entries carrying a .jcres marker are extracted, with different handling for files that
 * already exist.
 */
package jc.lib.io.resources;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jc.lib.io.stream.JcNullOutputStream;
import jc.lib.io.textencoded.javascript.JScript;

class JcUResourceManagerTest {

	/**
	 * Package path of the JavaScript snippets, with the trailing slash used both for listing and
	 * for building a full resource path.
	 */
	private static final String IMPL = "jc/lib/io/textencoded/javascript/impl/";

	@TempDir Path mDir;

	@Test void resourceOfTheBuildIsListedAndOpened() throws Exception {
		// The listing holds bare file names, so the name is matched without its directory.
		assertTrue(Arrays.asList(JcUResourceManager.getResourceListing(JScript.class, IMPL)).contains("checkbox_selectAll.js"));
		// The path is relative to JScript's package, which is the directory that IMPL names.
		try (InputStream in = JcUResourceManager.openRelative(JScript.class, "impl/checkbox_selectAll.js")) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("function checkbox_selectAll("));
		}
		assertTrue(JcUResourceManager.getUrl(IMPL + "checkbox_selectAll.js").toString().endsWith("checkbox_selectAll.js"));
	}

	/**
	 * Adds one complete jar entry; each entry is closed before the next one is started.
	 */
	private static void put(final JarOutputStream pJar, final String pName, final byte[] pData) throws Exception {
		pJar.putNextEntry(new JarEntry(pName));
		pJar.write(pData);
		pJar.closeEntry();
	}

	/** a jar as the product ships it: a class and resources marked for extraction */
	@Test void markedResourcesAreExtractedFromAJar() throws Exception {
		// Class-file path of JcNullOutputStream, copied into the jar so that the jar has a class
		// to load and to list resources from.
		final String cls = JcNullOutputStream.class.getName().replace('.', '/') + ".class";
		final File jar = mDir.resolve("app.jar").toFile();
		try (JarOutputStream j = new JarOutputStream(new FileOutputStream(jar)); InputStream c = JcNullOutputStream.class.getClassLoader().getResourceAsStream(cls)) {
			put(j, cls, c.readAllBytes());
			// An explicit directory entry; it shows up in the listing below alongside the files.
			put(j, "res/", new byte[0]);
			put(j, "res/always.txt.jcres.always", "fresh".getBytes());
			put(j, "res/never.txt.jcres.never", "fresh".getBytes());
			put(j, "res/plain.txt", "plain".getBytes());
		}
		final File out = mDir.resolve("out").toFile();
		assertTrue(out.mkdir());
		// Pre-existing target for the .jcres.never entry, used to check that its content "kept"
		// survives extraction.
		Files.write(new File(out, "never.txt").toPath(), "kept".getBytes());
		// A null parent means the class comes from the jar and not from the test class path.
		try (URLClassLoader cl = new URLClassLoader(new URL[] { jar.toURI().toURL() }, null)) {
			final Class<?> appClass = cl.loadClass(JcNullOutputStream.class.getName());
			assertEquals(new HashSet<>(Arrays.asList("res/", "res/always.txt.jcres.always", "res/never.txt.jcres.never", "res/plain.txt")),
					new HashSet<>(Arrays.asList(JcUResourceManager.getResourceListing(appClass, "res/"))));
			// Per the assertions below, the .jcres.always entry is written as always.txt. The
			// .jcres.never entry leaves the existing never.txt untouched. The unmarked plain.txt
			// is not written at all.
			JcUResourceManager.extractResources(appClass, "res/", out + "/", "res/");
		}
		assertArrayEquals("fresh".getBytes(), Files.readAllBytes(new File(out, "always.txt").toPath()));
		assertArrayEquals("kept".getBytes(), Files.readAllBytes(new File(out, "never.txt").toPath()));
		assertFalse(new File(out, "plain.txt").exists());
	}
}
