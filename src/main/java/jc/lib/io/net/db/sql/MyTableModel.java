/*
 * Table model that serves cells straight from a vector of row vectors and a vector of column
 * names. It reports every column as String and every cell as editable, and getValueAt prints each
 * access to standard output.
 */
package jc.lib.io.net.db.sql;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

class MyTableModel extends AbstractTableModel {

	private static final long serialVersionUID = -2343415203348186877L;
	private final Vector<Vector<Object>> mTableData;
	private final Vector<String> mColumnNames;

	/**
	 * Keeps the given vectors without copying, so later changes to them show on the next read; the
	 * model fires no change events itself.
	 */
	public MyTableModel(Vector<Vector<Object>> pTableData, Vector<String> pColumnNames) {
		mTableData = pTableData;
		mColumnNames = pColumnNames;
	}

	@Override
	public int getColumnCount() {
		return mColumnNames.size();
	}

	@Override
	public int getRowCount() {
		return mTableData.size();
	}

	@Override
	public Object getValueAt(int pY, int pX) {
		System.out.println("MyTableModel.getValueAt(" + pX + ", " + pY + ")");
		Vector<Object> row = mTableData.get(pY);
		Object value = row.get(pX);
		return value;
	}

	@Override
	public String getColumnName(int pColumn) {
		return mColumnNames.get(pColumn);
	}

	@Override
	public Class<?> getColumnClass(int pColumnIndex) {
		return String.class;
	}

	@Override
	public boolean isCellEditable(int pRowIndex, int pColumnIndex) {
		return true;
	}

}
