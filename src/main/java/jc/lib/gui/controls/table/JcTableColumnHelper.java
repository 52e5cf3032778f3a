package jc.lib.gui.controls.table;

import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class JcTableColumnHelper {
	/** Convenience method
	 * @return all columns that were removed, in order */
	public static TableColumn[] removeAllColumns(TableColumnModel pModel) {
		TableColumn[] ret = new TableColumn[pModel.getColumnCount()];
		for (int i = pModel.getColumnCount() - 1; i >= 0; i--) {
			TableColumn col = pModel.getColumn(i);
			ret[i] = col;
			pModel.removeColumn(col);
		}

		return ret;
	}

}
