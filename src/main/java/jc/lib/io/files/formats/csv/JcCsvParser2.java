/*
 * Reads a file, passes it through JcUString.toNLineBreak and scans it character by character into
 * a grid indexed by column x and row y. Outside quotes, commas and semicolons end a cell and line
 * breaks end a row; inside quotes they stay part of the cell.
 */
package jc.lib.io.files.formats.csv;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import jc.lib.collection.array.JcAutoArray2D;
import jc.lib.lang.JcUFile;
import jc.lib.lang.string.JcUString;

public final class JcCsvParser2 {

	public static JcAutoArray2D<String> parseFile(String pFileName) throws IOException {
		return parseFile(pFileName, Charset.defaultCharset());
	}

	public static JcAutoArray2D<String> parseFile(String pFileName, Charset pCharset) throws IOException {
		final String content = JcUString.toNLineBreak(JcUFile.readString(new File(pFileName), pCharset));
		return parseText(content);
	}

	public static JcAutoArray2D<String> parseText(final String pText) {
		final String text;
		// The added line break makes the final row's last cell get stored by the '\n' case.
		if (pText.endsWith("\n")) text = pText;
		else text = pText + "\n";
		final int len = text.length();
		boolean inString = false;
		char c, c2;
		String currentText = "";
		final JcAutoArray2D<String> data = new JcAutoArray2D<String>(1000, 50);
		int y = 0, x = 0;
		for (int i = 0; i < len; i++) {
			c = text.charAt(i);
			switch (c) {
			case '"':
				if (inString) {
					// text always ends with a line break, so the next char exists
					c2 = text.charAt(i + 1);
					if (c2 == '"') {
						// A doubled quote inside quoted text becomes one literal quote and i++
						// skips its partner, so "a""b" yields a"b.
						currentText += '"';
						i++;
					} else {
						inString = false;
					}
				} else inString = true;
				break;
			case '\r':
				// Outside quotes a carriage return is dropped; inside quotes it is kept in the
				// cell.
				if (inString) {
					currentText += c;
				}
				break;
			case '\n':
				if (inString) {
					currentText += c;
				} else {
					// Empty cells are stored as null, so a row a,,b gets null at x=1.
					data.set(x, y, currentText.length() < 1 ? null : currentText);
					currentText = "";
					y++;
					x = 0;
				}
				break;
			case ';':
			case ',':
				if (inString) {
					currentText += c;
				} else {
					data.set(x, y, currentText.length() < 1 ? null : currentText);
					currentText = "";
					x++;
				}
				break;
			default:
				currentText += c;
				break;
			}
		}
		return data;
	}

	private JcCsvParser2() {}
}
