package jc.lib.format.html.elements;

import jc.lib.format.html.enums.TableCellAlign;
import jc.lib.format.html.options.ElementOptions;
import jc.lib.format.html.options.EnclosingElement;

public class TableRow implements EnclosingElement<TableCell> {
	private TableCellAlign		mAlign;
	private String					mContent;

	public TableRow() {
		mAlign = null;
	}

	@Override
	public void addContent(final TableCell pContent) {

	}

	public TableRow setAlign(final TableCellAlign pAlign) {
		mAlign = pAlign;
		return this;
	}

	@Override
	public String toString() {
		return "\t\t<td" + getOptions() + ">" + mContent + "</td>\n";
	}

	@Override
	public String getOptions() {
		final ElementOptions o = new ElementOptions();
		o.addOption("align", mAlign);
		return o.toString();
	}
}
