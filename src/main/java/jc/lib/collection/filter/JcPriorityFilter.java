package jc.lib.collection.filter;

import jc.lib.collection.list.JcList;
import jc.lib.lang.string.JcUString;

/** This class filters roughly by comparing the beginning of string with the filter. Items that
 * do not start with the filter are additionally filtered by 'contains' and appended after.
 * This filter expects toLower or toUpper strings to compare, case insensitive by default. */
public class JcPriorityFilter <T> implements JcIFilter<T> {

		private final String mFilterString;
		private boolean mCaseInSensitive;

		/** This filter expects toLower or toUpper strings to compare, case insensitive by default. */
		public JcPriorityFilter(final String pFilterString, final boolean pCaseInSensitive) {
			this.mCaseInSensitive = pCaseInSensitive;
			if (pCaseInSensitive) this.mFilterString = pFilterString.toUpperCase().toLowerCase();
			else this.mFilterString = pFilterString;
		}

		public JcPriorityFilter(final String pFilterString) {
			this(pFilterString, true);
		}

		@Override
		public JcList<T> filter(final Iterable<T> pList) {
			// Working copy of the input; the second pass walks what remains in it, so prefix
			// matches come first in the result, followed by contains-only matches.
			final JcList <T> todo = new JcList <> (pList);
			final JcList <T> filtered = new JcList <>();

			for (final T n : todo) {
				final boolean add;
				if (n == null) {
					// Null items match only a null or empty filter. A null filter can only reach
					// here when case-sensitive, because the constructor lowercases it otherwise.
					add = this.mFilterString == null || this.mFilterString.length() < 1;
				} else {
					final String s = this.mCaseInSensitive ? JcUString.toLower(n) : n.toString();
					add = JcUString.startsWith (s, this.mFilterString);
				}
				if (add) {
					filtered.addItem(n);
					todo.removeItem(n);
				}
			}
			for (final T n : todo) {
				// Nulls were settled by the prefix pass and never match by contains.
				if (n == null) continue;
				final String s = this.mCaseInSensitive ? n.toString().toLowerCase() : n.toString();
				if (s.contains (this.mFilterString)) filtered.addItem(n);
			}
			return filtered;
		}
}
