/*
 * Tests INI reading. JcIniFile parses a JcLineBuffer into sections, and keys before any header go
 * under "NO_SECTION". A lookup with "ANY_SECTION" finds a key in whichever section holds it,
 * section names match without case, and lines ending in a backslash are joined with line breaks.
 * parse must run before get. JcIniFileParser reads flat key=value files with typed getters and
 * defaults.
 */
package jc.lib.io.files.formats.ini;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jc.lib.io.files.formats.JcLineBuffer;
import jc.lib.io.JcUTestOutput;

class JcIniFileTest {

	@TempDir Path mDir;

	private File write(final String pText) throws Exception {
		final File f = mDir.resolve("test.ini").toFile();
		Files.write(f.toPath(), pText.getBytes(StandardCharsets.UTF_8));
		return f;
	}

	@Test void mainPrintsSectionsAndMultiLineValues() throws Exception {
		final String s = JcUTestOutput.capture(() -> JcIniFile.main(new String[0]));
		// The demo output separates key, section and value with tabs.
		assertTrue(s.contains("a:\t[secBeverages]:\tBier"), s);
		assertTrue(s.contains("ml:\tNO:\tstart_to_\nend and more"), s);
	}

	@Test void iniFileReadsSectionsKeysAndMultiLineValues() throws Exception {
		// The ";" line is a comment and is ignored; motd spans three lines joined by backslashes.
		final File f = write("; comment\nname=top\n[Server]\nhost=localhost\nmotd=first\\\nsecond\\\nthird\n[Client]\nname=c1\n");
		final JcIniFile ini = new JcIniFile(new JcLineBuffer(f)).parse();
		assertEquals("top", ini.get("NO_SECTION", "name"));
		assertEquals("c1", ini.get("[client]", "name"));
		assertEquals("localhost", ini.get("[Server]", "host"));
		assertEquals("first\nsecond\nthird", ini.get("[server]", "motd"));
		assertEquals("localhost", ini.get("ANY_SECTION", "host"));
		// Three sections: the implicit NO_SECTION plus Server and Client.
		assertEquals(3, ini.getSections().size());
	}

	@Test void missingKeyOrSectionGivesNull() throws Exception {
		final JcIniFile ini = new JcIniFile(new JcLineBuffer(write("[a]\nx=1\n"))).parse();
		assertNull(ini.get("[a]", "y"));
		assertNull(ini.get("[b]", "x"));
		// ANY_SECTION gives null when no section has the key.
		assertNull(ini.get("ANY_SECTION", "y"));
	}

	@Test void repeatedSectionKeepsEarlierKeys() throws Exception {
		// Reopening [a] after [b] adds to the first [a] instead of replacing it, so both x and z
		// are found.
		final JcIniFile ini = new JcIniFile(new JcLineBuffer(write("[a]\nx=1\n[b]\ny=2\n[a]\nz=3\n"))).parse();
		assertEquals("1", ini.get("[a]", "x"));
		assertEquals("3", ini.get("[a]", "z"));
	}

	@Test void unclosedSectionAndUnparsedFileAreErrors() throws Exception {
		final JcIniFile bad = new JcIniFile(new JcLineBuffer(write("x=1\n[open\n")));
		// "[open" has no closing bracket, which parse rejects with IllegalStateException.
		assertThrows(IllegalStateException.class, bad::parse);
		// Both parse without input and get before parse throw IllegalStateException.
		assertThrows(IllegalStateException.class, () -> new JcIniFile().parse());
		assertThrows(IllegalStateException.class, () -> new JcIniFile(new JcLineBuffer("a=b")).get(null, "a"));
	}

	@Test void parserReadsVariablesOfAFile() throws Exception {
		// The key "Port " has a trailing space, and the list has spaces around b; lookups ignore
		// case, and with the true flag " b " comes back as "b".
		final JcIniFileParser p = new JcIniFileParser(write("Port =8080\nnames=a, b ,c\ndebug=true\n"));
		assertEquals(8080, p.getInt("port", 1));
		assertEquals("8080", p.getString("PORT"));
		assertTrue(p.getBoolean("debug", false));
		assertEquals("b", p.getStringArr("names", ",", true)[1]);
		assertEquals(7, p.getInt("missing", 7));
		assertNull(p.getString("missing"));
		// ensureContent returns a template line for each given key missing from the file, here
		// "missing=[value]\n", and null when all are present.
		assertEquals("missing=[value]\n", p.ensureContent("port", "missing"));
		assertNull(p.ensureContent("port", "debug"));
	}

}
