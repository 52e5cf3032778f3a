/*
 * Pairs a text attribute set, built in a StyleContext, with a keyword list. getKeywordString joins
 * the keywords into a bracketed, bar-separated string, cached until addKeywords or setKeywords
 * changes the list.
 */
package jc.lib.gui.panel.editing.styles;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.text.AttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

public class TextStyleDef {
	private final ArrayList<String>	mKeywords		= new ArrayList<>();
	/**
	 * Declared before mStyleAttribute because that field's initializer reads it.
	 */
	private StyleContext			mStyleContext	= StyleContext.getDefaultStyleContext();
	private AttributeSet			mStyleAttribute	= this.mStyleContext.getEmptySet();
	private String					mKeywordString	= null;

	public TextStyleDef() {}

	/**
	 * Only non-null colours, true flags and a positive font size become attributes. addAttribute
	 * returns a new set each time, hence the reassignment.
	 */
	public TextStyleDef(final Color pForeColor, final Color pBackColor, final boolean pBold, final boolean pItalic, final int pFontSize, final String... pKeywords) {
		if (pForeColor != null) {
			this.mStyleAttribute = this.mStyleContext.addAttribute(this.mStyleAttribute, StyleConstants.Foreground, pForeColor);
		}
		if (pBackColor != null) {
			this.mStyleAttribute = this.mStyleContext.addAttribute(this.mStyleAttribute, StyleConstants.Background, pBackColor);
		}
		if (pBold) {
			this.mStyleAttribute = this.mStyleContext.addAttribute(this.mStyleAttribute, StyleConstants.Bold, Boolean.TRUE);
		}
		if (pItalic) {
			this.mStyleAttribute = this.mStyleContext.addAttribute(this.mStyleAttribute, StyleConstants.Italic, Boolean.TRUE);
		}
		if (pFontSize > 0) {
			this.mStyleAttribute = this.mStyleContext.addAttribute(this.mStyleAttribute, StyleConstants.Size, pFontSize);
		}
		this.setKeywords(pKeywords);
	}

	public TextStyleDef addKeywords(final String... pKeywords) {
		// Clearing the cache first makes the next getKeywordString rebuild from the updated list.
		this.mKeywordString = null;
		for (final String kw : pKeywords) {
			this.mKeywords.add(kw);
		}
		return this;
	}

	public TextStyleDef setKeywords(final String... pKeywords) {
		this.mKeywords.clear();
		this.addKeywords(pKeywords);
		return this;
	}

	/**
	 * Affects only later additions; the attribute set already built is kept as it is.
	 */
	public TextStyleDef setStyleContext(final StyleContext pStyleContext) {
		this.mStyleContext = pStyleContext;
		return this;
	}

	public StyleContext getStyleContext() {
		return this.mStyleContext;
	}

	public TextStyleDef addStyleContextFeature(final Object pName, final Object pValue) {
		this.mStyleAttribute = this.mStyleContext.addAttribute(this.mStyleAttribute, pName, pValue);
		return this;
	}

	public AttributeSet getStyleAttribute() {
		return this.mStyleAttribute;
	}

	/**
	 * For keywords "if" and "else" the builder holds "(if|else|" before the last bar is removed,
	 * giving "(if|else)". An empty list gives "()". Keywords are inserted verbatim, without
	 * escaping.
	 */
	public String getKeywordString() {
		if (this.mKeywordString == null) {
			final StringBuilder sb = new StringBuilder("");
			sb.append("(");
			for (final String keyword : this.mKeywords) {
				sb.append(keyword).append("|");
			}
			// drop the trailing separator, but never the opening bracket
			if (!this.mKeywords.isEmpty()) sb.deleteCharAt(sb.length() - 1);
			sb.append(")");
			this.mKeywordString = sb.toString();
		}
		return this.mKeywordString;
	}
}
