package jc.lib.io.net.db.sql;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

/** Hides columns of a table's view; the model keeps them. */
class TableColumnManager {

	private final JTable mTable;

	TableColumnManager(final JTable pTable) {
		mTable = pTable;
	}

	/** Hides the column whose identifier (header name) is pColumnName; unknown names are ignored. */
	void hideColumn(final String pColumnName) {
		final TableColumnModel tcm = mTable.getColumnModel();
		for (int i = 0; i < tcm.getColumnCount(); i++) {
			if (pColumnName.equals(tcm.getColumn(i).getIdentifier())) {
				tcm.removeColumn(tcm.getColumn(i));
				return;
			}
		}
	}
}
