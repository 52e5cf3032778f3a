/*
 * Base validator that checks text against a subclass regex and, by default, leaves text unchanged
 * on correction. Subclasses supply getPattern() and may override correction.
 */
package jc.lib.gui.controls.valuable.impl;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jc.lib.gui.controls.valuable.ITextValidator;

public abstract class PatternValidator implements ITextValidator {

	@Override
	public String iTextValidator_correct (final String pString) {
		return pString;
	}

	@Override
	public boolean iTextValidator_isValid (final String pString) {
		final String pattern = getPattern();
		// Compiles the pattern on every call; matches() requires the whole string to fit, not just
		// a substring.
		final Pattern regex = Pattern.compile (pattern);
		final Matcher matcher = regex.matcher (pString);
		final boolean matches = matcher.matches();
		return matches;
	}

	protected abstract String getPattern();
}
