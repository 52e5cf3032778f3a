/*
 * Tests the CSV classes. JcCsvParser reads a semicolon file with a header row and looks values up
 * by column name. JcCsvParser2 parses text or a file into a JcAutoArray2D indexed by column, then
 * row. JcCsvWriter output must round-trip through JcCsvParser2, and quoted fields may hold
 * separators, quotes and line breaks.
 */
package jc.lib.io.files.formats.csv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jc.lib.collection.array.JcAutoArray2D;
import jc.lib.io.JcUTestOutput;

class JcCsvTest {

	@TempDir Path mDir;

	@Test void testMainReadsTestCsv() throws Exception {
		// Test here is the csv package's own demo class, named in full to avoid a clash with
		// JUnit's Test annotation.
		final String s = JcUTestOutput.capture(() -> jc.lib.io.files.formats.csv.Test.main(new String[0]));
		assertTrue(s.contains("D -> 3"), s);
		assertTrue(s.contains("B: <Berlin, Mitte>"), s);
	}

	@Test void parserReadsColumnsByName() throws Exception {
		final File f = mDir.resolve("t.csv").toFile();
		// The header row is not returned by the iterator, so the two data lines give size 2; the
		// quoted notes hold an embedded separator and an embedded line break.
		Files.write(f.toPath(), "id;Name;Note\r\n1;Anna;\"a; b\"\r\n2;Bert;\"multi\nline\"\r\n".getBytes(StandardCharsets.UTF_8));
		final JcCsvParser p = new JcCsvParser(f);
		final ArrayList<String> lines = new ArrayList<>();
		for (final String l : p) lines.add(l);
		p.close();
		assertEquals(2, lines.size());
		// Column names match without regard to case: "ID" finds "id" and "note" finds "Note".
		assertEquals(1, p.getInt(lines.get(0), "ID"));
		assertEquals("a; b", p.getString(lines.get(0), "note"));
		assertEquals("multi\nline", p.getString(lines.get(1), "Note"));
		assertEquals("Bert", p.getString(lines.get(1), "Na")); // column found by its start
		assertNull(p.getString(lines.get(1), "missing"));
	}

	@Test void writerOutputIsReadBackByParser2() throws Exception {
		final JcCsvWriter w = new JcCsvWriter();
		w.addItem("name");
		w.addItem("quote");
		w.newLine();
		w.addItem("x;y");
		w.addItem("say \"hi\"");
		w.newLine();
		final File f = mDir.resolve("w.csv").toFile();
		Files.write(f.toPath(), w.toString().getBytes(StandardCharsets.UTF_8));
		// The writer starts with a "SEP=;" line, quotes every item and ends rows with CRLF.
		assertTrue(w.toString().startsWith("SEP=;\r\n\"name\";\"quote\"\r\n"), w.toString());

		final JcAutoArray2D<String> t = JcCsvParser2.parseFile(f.toString(), StandardCharsets.UTF_8);
		// JcCsvParser2 keeps the separator line as row 0, so the data row with "x;y" is row 2.
		assertEquals("SEP=", t.get(0, 0));
		assertEquals("quote", t.get(1, 1));
		assertEquals("x;y", t.get(0, 2));
		assertEquals("say \"hi\"", t.get(1, 2));
		// getMaxY is the last row index, 2 for three rows.
		assertEquals(2, t.getMaxY());
	}

	@Test void parser2KeepsQuotedSeparatorsAndLineBreaks() {
		// Commas separate fields here; the empty field between two commas comes back as null, and
		// the quoted line break keeps everything in row 0.
		final JcAutoArray2D<String> t = JcCsvParser2.parseText("a,\"b,c\",,\"d\ne\"");
		assertEquals("a", t.get(0, 0));
		assertEquals("b,c", t.get(1, 0));
		assertNull(t.get(2, 0));
		assertEquals("d\ne", t.get(3, 0));
		assertEquals(0, t.getMaxY());
	}

	@Test void writerRefusesLateSeparatorSetting() {
		final JcCsvWriter w = new JcCsvWriter();
		w.addItem(1L);
		// Once an item has been added, the separator-line setting can no longer change.
		assertThrows(IllegalStateException.class, () -> w.setWriteSeparatorLine(false));
	}
}
