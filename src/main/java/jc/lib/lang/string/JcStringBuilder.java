/*
 * Joins strings with a separator that is written only between two consecutive items, never before
 * the first or after the last. Instances wrap a StringBuilder and a flag: appendItem writes the
 * separator when the previous append was also an item, while appendText and appendTextLine clear
 * the flag so free text is not separated from its neighbours. The static helpers create one
 * instance per call, turn each element of an iterable or array into a string and feed it through
 * appendItem; they differ only in how they treat null and empty input.
 */
package jc.lib.lang.string;

import jc.lib.lang.JcULambda;

public class JcStringBuilder {

	/*
	 * Statics
	 */
	public static final String INDICATE_NULL = "[ LIST = null ]";
	public static final String INDICATE_EMPTY = "[ LIST is empty ]";

	/**
	 * Returns pReturnForNull for a null iterable and pReturnForEmpty when it yields no element;
	 * otherwise each element goes through pResolver, so ", " with [a, b] gives "a, b".
	 * Concatenating "" makes a null from the resolver appear as "null".
	 */
	public static <Tin> String buildFromIterable(final String pSeparator, final Iterable<Tin> pItems, final JcULambda.JcLambda_TrU<Tin, String> pResolver, final String pReturnForNull,
			final String pReturnForEmpty) {
		if (pItems == null) { return pReturnForNull; }
		boolean empty = true;
		final JcStringBuilder sb = new JcStringBuilder(pSeparator);
		for (final Tin i : pItems) {
			final String title = pResolver.run(i);
			sb.appendItem(title + "");
			empty = false;
		}
		if (empty) { return pReturnForEmpty; }
		return sb.toString();
	}

	public static <Tin> String buildFromIterable(final String pSeparator, final Iterable<Tin> pItems, final JcULambda.JcLambda_TrU<Tin, String> pResolver) {
		// A null iterable gives null and an empty one gives an empty string.
		return buildFromIterable(pSeparator, pItems, pResolver, null, "");
	}

	public static <Tin> String buildFromIterable(final String pSeparator, final Iterable<Tin> pItems, final String pReturnForNull, final String pReturnForEmpty) {
		final JcULambda.JcLambda_TrU<Tin, String> pResolver = new JcULambda.JcDefaultResolver<>();
		return buildFromIterable(pSeparator, pItems, pResolver, pReturnForNull, pReturnForEmpty);
	}

	public static <Tin> String buildFromIterable(final String pSeparator, final Iterable<Tin> pItems) {
		return buildFromIterable(pSeparator, pItems, null, "");
	}

	/**
	 * A null array gives null; an empty one gives an empty string because nothing was appended.
	 */
	public static String buildFromIntArray(final String pSeparator, final int[] pItems) {
		if (pItems == null) { return null; }
		final JcStringBuilder sb = new JcStringBuilder(pSeparator);
		for (final int i : pItems) {
			sb.appendItem(i + "");
		}
		return sb.toString();
	}

	@SafeVarargs
	public static String buildFromArray(final String pSeparator, final byte... pItems) {
		if (pItems == null) { return null; }
		if (pItems.length < 1) { return ""; }
		final JcStringBuilder sb = new JcStringBuilder(pSeparator);
		for (final byte i : pItems) {
			sb.appendItem(i + "");
		}
		return sb.toString();
	}

	@SafeVarargs
	public static String buildFromArray(final String pSeparator, final short... pItems) {
		if (pItems == null) { return null; }
		if (pItems.length < 1) { return ""; }
		final JcStringBuilder sb = new JcStringBuilder(pSeparator);
		for (final short i : pItems) {
			sb.appendItem(i + "");
		}
		return sb.toString();
	}

	@SafeVarargs
	public static String buildFromArray(final String pSeparator, final int... pItems) {
		if (pItems == null) { return null; }
		if (pItems.length < 1) { return ""; }
		final JcStringBuilder sb = new JcStringBuilder(pSeparator);
		for (final int i : pItems) {
			sb.appendItem(i + "");
		}
		return sb.toString();
	}

	@SafeVarargs
	public static String buildFromArray(final String pSeparator, final long... pItems) {
		if (pItems == null) { return null; }
		if (pItems.length < 1) { return ""; }
		final JcStringBuilder sb = new JcStringBuilder(pSeparator);
		for (final long i : pItems) {
			sb.appendItem(i + "");
		}
		return sb.toString();
	}

	@SafeVarargs
	public static String buildFromArray(final String pSeparator, final float... pItems) {
		if (pItems == null) { return null; }
		if (pItems.length < 1) { return ""; }
		final JcStringBuilder sb = new JcStringBuilder(pSeparator);
		for (final float i : pItems) {
			sb.appendItem(i + "");
		}
		return sb.toString();
	}

	@SafeVarargs
	public static String buildFromArray(final String pSeparator, final double... pItems) {
		if (pItems == null) { return null; }
		if (pItems.length < 1) { return ""; }
		final JcStringBuilder sb = new JcStringBuilder(pSeparator);
		for (final double i : pItems) {
			sb.appendItem(i + "");
		}
		return sb.toString();
	}

	@SafeVarargs
	public static String buildFromArray(final String pSeparator, final char... pItems) {
		if (pItems == null) { return null; }
		if (pItems.length < 1) { return ""; }
		final JcStringBuilder sb = new JcStringBuilder(pSeparator);
		for (final char i : pItems) {
			// Concatenation yields the character itself, not its numeric code.
			sb.appendItem(i + "");
		}
		return sb.toString();
	}

	@SafeVarargs
	public static String buildFromArray(final String pSeparator, final boolean... pItems) {
		if (pItems == null) { return null; }
		if (pItems.length < 1) { return ""; }
		final JcStringBuilder sb = new JcStringBuilder(pSeparator);
		for (final boolean i : pItems) {
			sb.appendItem(i + "");
		}
		return sb.toString();
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@SafeVarargs
	public static String buildFromArray(final String pSeparator, final Object... pItems) {
		return buildFromArray(pSeparator, new JcULambda.JcDefaultResolver(), pItems);
	}

	@SafeVarargs
	public static String buildFromArray(final String pSeparator, final String... pItems) {
		// The cast sends the call to the Object... overload; without it the String... overload
		// would be chosen again and recurse endlessly.
		return buildFromArray(pSeparator, (Object[]) pItems);
	}

	@SafeVarargs
	public static String buildFromArray(final String pSeparator, final JcULambda.JcLambda_TrU<Object, String> pResolver, final Object... pItems) {
		if (pItems == null) { return null; }
		final JcStringBuilder sb = new JcStringBuilder(pSeparator);
		for (final Object item : pItems) {
			final String title = pResolver.run(item);
			sb.appendItem(title.toString());
		}
		return sb.toString();
	}

	@SafeVarargs
	public static <T> String buildFromArrayGen(final String pSeparator, final JcULambda.JcLambda_TrU<T, String> pResolver, final T... pItems) {
		if (pItems == null) { return null; }
		final JcStringBuilder sb = new JcStringBuilder(pSeparator);
		for (final T item : pItems) {
			final String title = pResolver.run(item);
			sb.appendItem(title.toString());
		}
		return sb.toString();
	}

	/**
	 * Iterable counterpart of buildFromArrayGen: null input gives null and an empty iterable gives
	 * "", with no substitute strings.
	 */
	public static <T> String buildFromArrayGen2(final String pSeparator, final JcULambda.JcLambda_TrU<T, String> pResolver, final Iterable<T> pItems) {
		if (pItems == null) { return null; }
		final JcStringBuilder sb = new JcStringBuilder(pSeparator);
		for (final T i : pItems) {
			final String title = pResolver.run(i);
			sb.appendItem(title.toString());
		}
		return sb.toString();
	}

	/*
	 * Non statics
	 */
	private final StringBuilder mSB = new StringBuilder();
	private final String mSeparator;

	public JcStringBuilder(final String pSeparator) {
		mSeparator = pSeparator;
	}

	/**
	 * Counts separators and free text too, not just items.
	 */
	public int length() {
		return mSB.length();
	}

	/**
	 * Returns the live buffer; appending to it directly leaves mLastAdditionWasItem unchanged, so
	 * the next appendItem decides on the separator as if that text were absent.
	 */
	public StringBuilder getInternalStringbuilder() {
		return mSB;
	}

	/**
	 * With separator ", ", the calls appendItem a, appendItem b, appendText ":", appendItem c
	 * produce "a, b:c".
	 */
	private boolean mLastAdditionWasItem = false;

	public void appendItem(final String pItem) {
		if (mLastAdditionWasItem) {
			mSB.append(mSeparator);
		}
		mSB.append(pItem);
		mLastAdditionWasItem = true;
	}

	public void appendText(final String pString) {
		mSB.append(pString);
		mLastAdditionWasItem = false;
	}

	public void appendTextLine(final String pString) {
		mSB.append(pString + "\n");
		mLastAdditionWasItem = false;
	}

	@Override
	public String toString() {
		return mSB.toString();
	}

}
