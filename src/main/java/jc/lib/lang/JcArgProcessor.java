/*
 * Parses "tag" and "tag=value" style command-line arguments through static helpers that scan an
 * argument array. Instances hold one array and forward each call to those helpers. A static list
 * of tag and description pairs, filled by addOption in insertion order, drives the usage text that
 * printOptions prints.
 */
package jc.lib.lang;

import java.io.PrintStream;
import java.util.LinkedList;

import jc.lib.collection.tuples.JcPair;
import jc.lib.lang.string.JcUStringTable;
import jc.lib.lang.variable.JcVariable;
import jc.lib.lang.variable.JcVariableType;

public class JcArgProcessor {

	/**
	 * Shared by every caller and instance; entries are never removed and duplicates are kept.
	 */
	private static final LinkedList<JcPair<String, String>> sItems = new LinkedList<>();

	public static void addOption(String pTag, String pDescription) {
		final JcPair<String, String> p = new JcPair<>(pTag, pDescription);
		sItems.add(p);
	}

	public static void printOptions(String pCommand, PrintStream pWriteTo) {
		final StringBuilder sb = new StringBuilder();
		// No separator follows the command, so the default "Parameters: " relies on its own
		// trailing space to give "Parameters: [a] [b] ".
		sb.append(pCommand);
		for (final JcPair<String, String> p: sItems)
			sb.append('[' + p.getKey() + "] ");
		sb.append("\n");
		pWriteTo.print(sb.toString());
		sb.setLength(0);
		for (final JcPair<String, String> p: sItems)
			sb.append(p.getKey() + "\t" + p.getValue() + "\n");
		pWriteTo.print(JcUStringTable.formatAsTable(sb.toString(), "\t"));
	}

	public static void printOptions(String pCommand) {
		printOptions(pCommand, System.out);
	}
	public static void printOptions() {
		printOptions("Parameters: ");
	}

	public static boolean contains(String[] pArgs, String pTag) {
		for(final String arg: pArgs) {
			// Matches on substrings, so the tag "-v" also matches "--verbose"; a null element
			// throws.
			if (arg.contains(pTag)) {
				return true;
			}
		}
		return false;
	}
	public static boolean containsFull(String[] pArgs, String pTag) {
		for(final String arg: pArgs)
			if (arg.equals(pTag))
				return true;
		return false;
	}

	public static JcVariable getValue(String[] pArgs, String pTag, String pDefault) {
		if (pTag == null || pTag.isEmpty())
			return new JcVariable(JcVariableType.VARIANT);
		// The first argument starting with "tag=" wins, and everything after that prefix is its
		// value. With tag "port", "port=80=x" gives "80=x" and "port=" gives an empty string.
		final String check = pTag + '=';
		for(final String arg: pArgs) {
			if (arg.startsWith(check)) {
				final String content = arg.substring(check.length());
				return new JcVariable(content);
			}
		}
		return new JcVariable(pDefault);
	}

	public static JcVariable getValue(String[] pArgs, String pTag) {
		return getValue(pArgs, pTag, null);
	}

	public static JcVariable getValue_throwEx(String[] pArgs, String pTag) {
		final JcVariable ret = getValue(pArgs, pTag, null);
		// Because the default is null, a missing "tag=" argument reaches this check with a
		// variable built from null.
		if (ret.getValue() == null)
			throw new IllegalArgumentException("String " + pTag + " does not have an assigned value, but is tag only! Check if you specified " + pTag + "=xxx");
		return ret;
	}

	//////////////////////////////////////////////////
	/////////////////   Instance   ///////////////////
	//////////////////////////////////////////////////

	private final String[] mArgs;

	public JcArgProcessor(String... pArgs) {
		// Keeps the array reference itself, so later changes to the caller's array are seen here.
		mArgs = pArgs;
	}

	public boolean contains(String pString) {
		return contains(mArgs, pString);
	}

	public boolean containsFull(String pString) {
		return containsFull(mArgs, pString);
	}

	public JcVariable getValue(String pTag, String pDefault) {
		return getValue(mArgs, pTag, pDefault);
	}

	public JcVariable getValue(String pTag) {
		return getValue(mArgs, pTag);
	}

	/**
	 * The caller builds the throwable in advance; the generic type lets checked exception types
	 * propagate without being wrapped.
	 */
	public <Ex extends Throwable> JcVariable getValueOrThrow(String pTag, Ex pThrowable) throws Ex {
		final JcVariable ret = getValue(mArgs, pTag);
		if (ret == null || ret.isNull())
			throw pThrowable;
		return ret;
	}


}
