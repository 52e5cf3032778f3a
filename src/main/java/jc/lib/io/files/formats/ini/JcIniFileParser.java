/*
 * Indexes the lines of a flat "name = value" text so that single values can be read by
 * case-insensitive name and converted to int, boolean or string arrays. The constructor chain
 * turns bytes, a file or text into a line array. It then records the trimmed, lowercased name and
 * line index for each line where JcUString.left yields a name. Every getter goes through
 * findVariableLine and getString. Section headers get no special treatment.
 */
package jc.lib.io.files.formats.ini;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;

import jc.lib.lang.JcUFile;
import jc.lib.lang.enums.JcESearchDirection;
import jc.lib.lang.exception.clientside.parameter.JcXParameterNullException;
import jc.lib.lang.string.JcUString;

/** Zeilenweise?
	Dokument:
	+ <byte> || <File> || <String> <value-seperator>
	+ Liste von Zeilen
	 */
public final class JcIniFileParser {

	private static final String DEFAULT_VARIABLE_VALUE_SEPARATOR = "=";

	/**
	 * The array passed in is stored as given, and getLinesCopy hands out a copy of it.
	 */
	private final String[] mLines;
	private final String mSeparator;
	private final HashMap<String, Integer> mVarNameLc2LineMap = new HashMap<>();

	public JcIniFileParser(String[] pLines, String pVariableValueSeparator) {
		mLines = pLines;
		mSeparator = pVariableValueSeparator;
		{// Find Variable names
			String line;
			for (int lineIndex = 0; lineIndex < pLines.length; lineIndex++) {
				line = pLines[lineIndex]; // "Var = Value"
				final String varName = JcUString.left(line, pVariableValueSeparator, JcESearchDirection.RIGHT, true); // "Var"
				if (varName != null) {
					final String varNameLc = varName.trim().toLowerCase(); // "var"
					// Later lines overwrite earlier ones, so the last definition of a name wins.
					mVarNameLc2LineMap.put(varNameLc, lineIndex);
				}
			}
		}
	}

	public JcIniFileParser(String pText, String pVariableValueSeparator) {
		this(JcUString.toLines(pText), pVariableValueSeparator);
	}

	public JcIniFileParser(String pText) {
		this(pText, DEFAULT_VARIABLE_VALUE_SEPARATOR);
	}

	public JcIniFileParser(File pFile, String pVariableValueSeparator) throws IOException {
		this(JcUFile.loadString(pFile), pVariableValueSeparator);
	}

	public JcIniFileParser(File pFile) throws IOException {
		this(pFile, DEFAULT_VARIABLE_VALUE_SEPARATOR);
	}

	public JcIniFileParser(byte[] pBytes, String pVariableValueSeparator) {
		// new String(byte[]) decodes using the platform default charset.
		this(new String(pBytes), pVariableValueSeparator);
	}

	public JcIniFileParser(byte[] pBytes) {
		this(pBytes, DEFAULT_VARIABLE_VALUE_SEPARATOR);
	}

	public String[] getLinesCopy() {
		return Arrays.copyOf(mLines, mLines.length);
	}

	public String getSeparator() {
		return mSeparator;
	}

	/** @return pTag = Inhalt
	 *          oder <br>
	 *          null wenn pTag nicht existiert / Abbruch der Verarbeitung */
	public String getString(String pTag) {
		final int index = findVariableLine(pTag);
		if (index < 0) { return null; }
		final String line = mLines[index];
		// Uses the same regex split with limit 2, so "path = a=b" returns "a=b". A line without a
		// separator yields null.
		final String[] sa = line.split(mSeparator, 2);
		if (sa.length < 2) { return null; }
		final String tmp = sa[1].trim();
		return tmp;
	}

	public int getInt(String pTag, int pDefault) {
		final String tmp = getString(pTag);
		if (tmp == null) { return pDefault; }
		// A value that is present but not numeric throws NumberFormatException instead of
		// returning the default.
		return Integer.parseInt(tmp);
	}

	public int getInt(final String pTag) {
		final String tmp = getString(pTag);
		// A missing tag passes null to parseInt, which throws NumberFormatException.
		return Integer.parseInt(tmp);
	}

	public boolean getBoolean(String pTag, boolean pDefault) {
		final String tmp = getString(pTag);
		if (tmp == null) { return pDefault; }
		// Any value other than "true", in any letter case, yields false.
		return Boolean.parseBoolean(tmp);
	}

	/** Splits the value of pTag at pItemSeparator, optionally trimming each item.
	 * @return null wenn pTag nicht existiert */
	public String[] getStringArr(String pTag, final String pItemSeparator, boolean pTrim) {
		final String tmp = getString(pTag);
		if (tmp == null) { return null; }
		// The item separator is a regular expression, and split drops trailing empty items, so
		// "a,b," gives two items.
		final String[] items = tmp.split(pItemSeparator);
		if (!pTrim) { return items; }

		final String[] ret = new String[items.length];
		for (int i = 0; i < items.length; i++) {
			final String cur = items[i];
			ret[i] = cur.trim();
		}
		return ret;
	}

	/** @param pOptions "Variablenname"
	 * @return null = alle im dokument
	 * <br>
	 *              String = fehlende Optionen zur ausgab*/
	public String ensureContent(String... pOptions) {
		String missingList = "";
		for (final String option : pOptions) {
			final String tmp = getString(option);
			if (tmp == null) {
				// Each missing option adds a template line such as "port=[value]", so the result
				// lists what must be added.
				missingList += option + mSeparator + "[value]" + "\n";
			}
		}
		if (missingList.length() < 1) { return null; }
		return missingList;
	}

	/**
	 *
	 * @param pVariableName Variablen Name
	 * @return Zeilen Index
	 */
	public int findVariableLine(final String pVariableName) {
		JcXParameterNullException.ensureNotNull_silent(pVariableName);
		// The name is lowercased but not trimmed, so surrounding spaces in pVariableName miss the
		// stored trimmed key.
		final Integer index = mVarNameLc2LineMap.get(pVariableName.toLowerCase());
		if (index == null) { return -1; }
		return index;
	}
}
