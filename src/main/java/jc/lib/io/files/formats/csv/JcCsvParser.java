/*
 * Reads a whole CSV text from a stream at construction, guesses its quote and separator characters
 * from the text, splits it into logical lines (keeping line breaks inside quotes) and maps the
 * header's column names to indices. Iteration yields the data lines after the header. getString
 * splits a line on demand, caching the last split, and finds the column by exact name or by
 * prefix. The typed getters build on getString and return a sentinel when the cell equals a
 * registered no-value string. The static convert methods go the other way, joining fields into one
 * line.
 */
package jc.lib.io.files.formats.csv;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.TreeMap;

import jc.lib.lang.JcUFile;

/**
 * Speed optimized csv parser and writer<br>
 * This classes heavily relies on speed and laziness. Full compliance with every detail of the csv-format ist not targeted.<br>
 * Error messages therefore are not to be trusted.<br>
 * 
 * TODO: possible fixing existence of char 1 at the end of the header line <br>
 */
public class JcCsvParser implements Iterable<String> {
	// Lang/typ info TODO: maybe use properties for this?
	public static final String        POSSIBLE_LINE_BREAKS       [] = {"\r\n", "\r", "\n"};

	public static final String        CONVERT_LINE_BREAK_INTO       = "\n";

	public static final String        SAVE_LINE_BREAK               = "\r\n";
	public static final char          POSSIBLE_SEPARATORS        [] = {',', ';', '\t'};

	public static final char          POSSIBLE_QUOTES            [] = {'"', '\''};

	public static boolean             TRIM_SPACES                   = true;

	/**
	 * Wraps a field in quotes when it contains the separator or a newline, rejects fields holding
	 * the quote character, and joins the fields with the separator; e.g. convert(',', '"', "a",
	 * "b,c") gives a,"b,c".
	 */
	public static String convert(char pSeparator, char pQuote, String... pStrings) { // TODO: theoretically \n as separator is correct
		StringBuilder sb = new StringBuilder();

		for (String s : pStrings) {
			if (s.contains(pQuote + ""))
				throw new IllegalArgumentException("String " + s + "\ncontains quotation mark: " + pQuote);
			if (s.contains(pSeparator + "") || s.contains(pSeparator + "") || s.contains("\n"))
				s = pQuote + s + pQuote;
			sb.append(s + pSeparator);
		}
		// Drops the separator appended after the last field; with no strings the result is "".
		if (sb.length() > 0) {
			sb.setLength(sb.length() - 1);
		}
		return sb.toString();
	}

	public static String convert(String... pStrings) {
		return convert(POSSIBLE_SEPARATORS[0], POSSIBLE_QUOTES[0], pStrings);
	}

	/**
	 * Keys are trimmed, upper-cased header names; the TreeMap's sorted order decides which entry a
	 * prefix lookup in findColumnExt hits first.
	 */
	private final TreeMap<String, Integer> mIndexTable = new TreeMap<String, Integer>();
	private final LinkedList<String>       mNoValChars = new LinkedList<String>();

	private final String                   mText;
	private final String                   mLines[];
	private final char                     mQuoteChar;
	private final char                     mSeparatorChar;

	/**
	 * Compared by reference in getString, so the cached split is reused only for the identical
	 * String object.
	 */
	private String                         mCurrentLine  = null;

	private String[]                       mCurrentSplit;

	private final InputStream              mInputStream;

	public JcCsvParser(InputStream pInputStream) throws IOException {
		mInputStream = pInputStream;
		mText = readText(pInputStream);
		// Receives the full text but stops at its first line break; the first quote character
		// found there wins, otherwise '"' is used.
		mQuoteChar = getQuoteChar(mText);
		// Takes the first ',', ';' or tab found anywhere in the text, otherwise ','.
		mSeparatorChar = getSeparatorChar(mText);

		mLines = readLines(mText, mQuoteChar);
		if (mLines.length < 1) throw new IllegalStateException("File does not contain a header!");

		// process first line
		final String headerLine = mLines[0];
		readHeader(headerLine);

		// Makes empty cells count as missing values for the typed getters.
		addNoValCharacter(""); // TODO: check
	}

	public JcCsvParser(File pFile) throws IOException {
		this(new FileInputStream(pFile));
	}

	public JcCsvParser(String pFileName) throws IOException {
		this(new FileInputStream(pFileName));
	}

	public void close() {
		try {
			mInputStream.close();
		} catch (final IOException ignored) {}
	}

	/**
	 * Includes the header line, so the number of data rows is one less.
	 */
	public int getCount() {
		return mLines.length;
	}

	/**
	 * 
	 * @param pLine Text line to read from
	 * @param pColumnName Column name (extended mode allowed)
	 * @return null if column id or line id was invalid
	 */
	public String getString(String pLine, String pColumnName) {
		// Lines handed out by the iterator are the same array elements, so repeated lookups on one
		// row split it only once.
		if (mCurrentLine != pLine) {
			mCurrentLine = pLine;
			mCurrentSplit = split(mCurrentLine);
		}

		// Header names are stored upper-cased, so lookups ignore case.
		final String tmpColName = pColumnName.toUpperCase();

		Integer columnIndex = mIndexTable.get(tmpColName);
		if (columnIndex == null) {
			// Falls back to a prefix match, e.g. "NA" finds a column named "NAME".
			columnIndex = findColumnExt(tmpColName);
			if (columnIndex == null) {
				System.err.println("Unknown column <" + tmpColName + ">");
				return null;
			}

		}
		final int colIndex = columnIndex;
		// Rows with fewer fields than the requested index yield null here.
		if (colIndex < 0 || mCurrentSplit.length <= colIndex) {
			System.err.println("bad index: " + colIndex + " in line " + pLine);
			return null;
		}
		final String ret = mCurrentSplit[colIndex];
		return ret;
	}

	/**
	 * Index 0 is the header line.
	 */
	public String getString(int pLineIndex, String pColumn) {
		final String line = mLines[pLineIndex];
		return getString(line, pColumn);
	}

	public float getByte(String pLine, String pColumn) {
		final String x = getString(pLine, pColumn);
		if (isNoValChar(x)) return -128;
		return Byte.parseByte(x);
	}

	public short getShort(String pLine, String pColumn) {
		final String x = getString(pLine, pColumn);
		if (isNoValChar(x)) return Short.MIN_VALUE;
		return Short.parseShort(x);
	}

	public int getInt(String pLine, String pColumn) {
		final String x = getString(pLine, pColumn);
		// Integer.MIN_VALUE marks a missing value, so it cannot be told apart from a real cell
		// holding that number.
		if (isNoValChar(x)) return Integer.MIN_VALUE;
		return Integer.parseInt(x);
	}

	public long getLong(String pLine, String pColumn) {
		final String x = getString(pLine, pColumn);
		if (isNoValChar(x)) return Long.MIN_VALUE;
		return Long.parseLong(x);
	}

	public float getFloat(String pLine, String pColumn) {
		final String x = getString(pLine, pColumn);
		if (isNoValChar(x)) return Float.NaN;
		return Float.parseFloat(x);
	}

	public double getDouble(String pLine, String pColumn) {
		final String x = getString(pLine, pColumn);
		if (isNoValChar(x)) return Double.NaN;
		return Double.parseDouble(x);
	}

	public boolean getBoolean(String pLine, String pColumn) {
		final String x = getString(pLine, pColumn);
		if (isNoValChar(x)) return false;
		// "1" counts as true; other text is true only if it equals "true" ignoring case.
		if ("1".equals(x)) return true;
		return Boolean.parseBoolean(x);
	}

	/**
	 * Treats '.', ',' and ';' inside the cell as delimiters; e.g. "1, 2.3" becomes [1, 2, 3] after
	 * trimming each part.
	 */
	public int[] getIntArray(String pLine, String pColumn) {
		String x = getString(pLine, pColumn);
		if (isNoValChar(x)) return null;
		final char to = ';';
		String tmp = x;
		tmp = tmp.replace('.', to);
		tmp = tmp.replace(',', to);

		tmp = tmp.replace(',', to);
		tmp = tmp.replace('.', to);
		final String[] arr = tmp.split(";");
		final int[] ret = new int[arr.length];
		for (int c = 0; c < arr.length; c++) {
			final String str = arr[c];
			final int val = Integer.parseInt(str.trim());
			ret[c] = val;
		}

		return ret;
	}

	public void addNoValCharacter(String pNoCharString) {
		mNoValChars.add(pNoCharString);
	}

	public boolean isNoValChar(String pTestString) {
		return mNoValChars.contains(pTestString);
	}

	@Override
	public Iterator<String> iterator() {
		// Each call starts a fresh pass just after the header line.
		return new CsvParserIterator(mLines);
	}

	TreeMap<String, Integer> getInternalTable() {
		return mIndexTable;
	}

	private static String readText(InputStream pInputStream) throws IOException {
		final String text = JcUFile.loadString(pInputStream);
		return text;
	}

	/**
	 * Normalizes "\r\n" before "\r" so a CRLF becomes one break rather than two, then cuts at '\n'
	 * only outside quotes. Quote characters stay in the line text for split to handle. A final
	 * break adds no empty line, but blank lines in between become empty strings.
	 */
	private static String[] readLines(String pText, char pQuoteChar) {
		String tmp = pText;
		for (final String lineBreak : POSSIBLE_LINE_BREAKS) {
			if (lineBreak.equals(CONVERT_LINE_BREAK_INTO)) continue;
			tmp = tmp.replace(lineBreak, CONVERT_LINE_BREAK_INTO);
		}

		final LinkedList<String> list = new LinkedList<String>();
		boolean inQuote = false;
		final StringBuilder sb = new StringBuilder();
		for (int c = 0; c < tmp.length(); c++) {
			final char ch = tmp.charAt(c);
			if (ch == pQuoteChar) {
				inQuote = !inQuote;
				sb.append(ch);
			} else if (inQuote || !(CONVERT_LINE_BREAK_INTO.equals(ch + ""))) sb.append(ch);
			else {
				list.add(sb.toString());
				sb.setLength(0);
			}
		}
		// last line may not contain crlf
		if (sb.toString().length() > 0) {
			list.add(sb.toString());
		}

		String[] ret = new String[list.size()];
		ret = list.toArray(ret);
		return ret;
	}

	private static char getQuoteChar(String pHeaderLine) {
		for (int i = 0; i < pHeaderLine.length(); i++) {
			final char c = pHeaderLine.charAt(i);
			if (c == '\r' || c == '\n') break;
			for (final char possibleChar : POSSIBLE_QUOTES) {
				if (c == possibleChar) return c;
			}

		}
		return POSSIBLE_QUOTES[0];
	}

	/**
	 * Scans from the start of the text, so a separator character in the header decides.
	 */
	private static char getSeparatorChar(String pText) {
		for (int i = 0; i < pText.length(); i++) {
			final char c = pText.charAt(i);
			for (final char possibleChar : POSSIBLE_SEPARATORS) {
				if (c == possibleChar) return c;
			}
		}
		return POSSIBLE_SEPARATORS[0];
	}

	/**
	 * Drops quote characters and cuts names at unquoted separators. A repeated name keeps the
	 * later index, and an empty trailing name after a final separator is not registered.
	 */
	private void readHeader(String pHeaderLine) {
		final StringBuilder sb = new StringBuilder();
		boolean inQuote = false;
		int index = 0;
		for (int i = 0; i < pHeaderLine.length(); i++) {
			final char c = pHeaderLine.charAt(i);
			if (c == mQuoteChar) {
				inQuote = !inQuote;
			} else if (c == mSeparatorChar && !inQuote) {
				final String columnName = sb.toString().trim().toUpperCase();
				sb.setLength(0);

				final Integer iv = new Integer(index++);
				mIndexTable.put(columnName, iv);

			} else {
				sb.append(c);
			}

		}
		if (sb.length() > 0) {
			final String columnName = sb.toString().trim().toUpperCase();
			final Integer iv = new Integer(index++);
			mIndexTable.put(columnName, iv);
		}
	}

	/**
	 * Appending one separator lets the last field be flushed by the same branch as the others;
	 * quote characters are removed and fields are not trimmed, e.g. a,"b,c", gives ["a", "b,c",
	 * ""].
	 */
	private String[] split(String pCurrentLine) {
		final LinkedList<String> list = new LinkedList<String>();
		final StringBuilder sb = new StringBuilder();
		final String line = pCurrentLine + mSeparatorChar;
		boolean inQuote = false;
		for (int c = 0; c < line.length(); c++) {
			final char ch = line.charAt(c);
			if (ch == mQuoteChar) {
				inQuote = !inQuote;
			} else if (ch == mSeparatorChar && !inQuote) {
				final String l = sb.toString();
				sb.setLength(0);
				list.add(l);
			} else sb.append(ch);
		}

		String[] ret = new String[list.size()];
		ret = list.toArray(ret);
		return ret;
	}

	/**
	 * Returns the first key in ascending order that starts with the given text, or null if none
	 * does.
	 */
	private Integer findColumnExt(String pColName) {
		for (Map.Entry<String, Integer> e : mIndexTable.entrySet()) {
			if (e.getKey().startsWith(pColName)) {
				return e.getValue();
			}

		}
		return null;
	}
}
