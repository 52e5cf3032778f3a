/*
 * Builds the markup for a table row by joining the string form of each added cell inside tr tags,
 * with an align attribute written through ElementOptions.
 */
package jc.lib.format.html.elements;

import jc.lib.format.html.enums.TableCellAlign;
import jc.lib.format.html.options.ElementOptions;
import jc.lib.format.html.options.EnclosingElement;

public class TableRow implements EnclosingElement<TableCell> {
	private TableCellAlign		mAlign;
	private String					mContent;

	public TableRow() {
		mAlign = null;
		mContent = "";
	}

	@Override
	public void addContent(final TableCell pContent) {
		// Each cell's own string form is appended in the order the cells are added.
		mContent += pContent;
	}

	public TableRow setAlign(final TableCellAlign pAlign) {
		mAlign = pAlign;
		return this;
	}

	@Override
	public String toString() {
		return "\t<tr" + getOptions() + ">\n" + mContent + "\t</tr>\n";
	}

	@Override
	public String getOptions() {
		// A null alignment, which is the default set by the constructor, is still passed to
		// ElementOptions.
		final ElementOptions o = new ElementOptions();
		o.addOption("align", mAlign);
		return o.toString();
	}
}
