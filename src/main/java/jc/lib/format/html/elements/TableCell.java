/*
 * Holds one table cell's content and attributes and renders it as a single HTML cell. Most setters
 * return the cell for chaining, and getOptions turns the fields into the attribute text.
 */
package jc.lib.format.html.elements;

import jc.lib.format.html.JcHtmlBuilder;
import jc.lib.format.html.enums.TableCellAlign;
import jc.lib.format.html.options.ContainingElement;
import jc.lib.format.html.options.ElementOptions;

public class TableCell implements ContainingElement {
	/**
	 * Spans start at 1 and width at 0, the values that getOptions leaves out.
	 */
	private int					mRowSpan	= 1, mColSpan = 1;
	private TableCellAlign		mAlign;
	private String				mContent;
	private int mWidth;
	private String mStyle;
	private String mClass;

	public TableCell() {
		mAlign = null;
	}

	public TableCell(final String pContent) {
		this();
		setContent(pContent);
	}

	public TableCell setRowSpan(final int pRowSpan) {
		mRowSpan = pRowSpan;
		return this;
	}

	public int getRowSpan() {
		return mRowSpan;
	}

	public TableCell setColSpan(final int pColSpan) {
		mColSpan = pColSpan;
		return this;
	}

	public int getColSpan() {
		return mColSpan;
	}

	public TableCell setAlign(final TableCellAlign pAlign) {
		mAlign = pAlign;
		return this;
	}

	@Override
	public void setContent(final String pContent) {
		mContent = pContent;
	}

	@Override
	public String getContent() {
		return mContent;
	}

	@Override
	public String toString() {
		return new JcHtmlBuilder(false).addTableCell(getContent(), getOptions()).toString();
	}

	/**
	 * Only set or non-default attributes appear, so a cell with colspan 2 and nothing else yields
	 * the colspan attribute alone.
	 */
	@Override
	public String getOptions() {
		final ElementOptions o = new ElementOptions();
		o.addOption("align", mAlign);
		o.addOption("rowspan", mRowSpan, 1);
		o.addOption("colspan", mColSpan, 1);
		o.addOption("width", mWidth, 0);
		o.addOption("style", mStyle);
		o.addOption("class", mClass);
		return o.toString();
	}

	public TableCell setWidth(final int pWidth) {
		mWidth = pWidth;
		return this;
	}

	public TableCell setStyle(final String pStyle) {
		mStyle = pStyle;
		return this;
	}

	/**
	 * Unlike most setters, this one returns nothing and cannot be chained.
	 */
	public void setClass(final String pClass) {
		mClass = pClass;
	}
}
