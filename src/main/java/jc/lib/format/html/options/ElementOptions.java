/*
 * Accumulates HTML attributes as text of the form name='value', each preceded by a space, for an
 * element's opening tag.
 */
package jc.lib.format.html.options;

import jc.lib.io.textencoded.html.JcUHtml;
import jc.lib.lang.string.JcUString;

public class ElementOptions {
	private final StringBuilder	mSB	= new StringBuilder();

	public ElementOptions() {
		reset();
	}

	public void reset() {
		mSB.setLength(0);
	}

	public void addOption(final String pTitle, final Object pValue) {
		// Null values are dropped; other values are HTML-escaped.
		if (pValue != null) {
			mSB.append(" " + pTitle + "='" + JcUHtml.escapeHTML("" + pValue) + "'");
		}
	}
	public void addOption(final String pTitle, final int pValue, final int pDefault) {
		// Values equal to the default are omitted; other values go through the object overload as
		// text.
		if (pValue != pDefault) {
			addOption(pTitle, "" + pValue);
		}
	}

	@Override
	public String toString() {
		final String ret = mSB.toString();
		if (JcUString.isValid(ret)) return "" + ret;
		return "";
	}
}
